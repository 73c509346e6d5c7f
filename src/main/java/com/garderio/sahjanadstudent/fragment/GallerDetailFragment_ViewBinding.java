/*
 * Binds GallerDetailFragment's title, tile and label views from its inflated layout and wires both
 * tiles to the fragment's click method; unbind reverses this. Each tile's listener is a
 * DebouncingOnClickListener, which drops rapid repeat taps. The tile views are kept in private
 * fields so unbind can detach those listeners. A missing id or a wrong view type throws during
 * binding.
 */
package com.garderio.sahjanadstudent.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garderio.sahjanadstudent.R;

public class GallerDetailFragment_ViewBinding implements Unbinder {
  private GallerDetailFragment target;

  private View llImgesView;

  private View llVideoView;

  @UiThread
  public GallerDetailFragment_ViewBinding(final GallerDetailFragment target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    View view;
    // Looked up once as a plain View so the same reference can be cast to the field type, kept for
    // unbind and given the listener; the message names both the field and the method that need it.
    view = Utils.findRequiredView(source, R.id.ll_imges, "field 'll_imges' and method 'click'");
    target.ll_imges = Utils.castView(view, R.id.ll_imges, "field 'll_imges'", LinearLayout.class);
    llImgesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view on; click switches on its id to choose images or videos.
        target.click(p0);
      }
    });
    target.tv_image = Utils.findRequiredViewAsType(source, R.id.tv_image, "field 'tv_image'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_video, "field 'll_video' and method 'click'");
    target.ll_video = Utils.castView(view, R.id.ll_video, "field 'll_video'", LinearLayout.class);
    llVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.tv_video = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tv_video'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GallerDetailFragment target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.ll_imges = null;
    target.tv_image = null;
    target.ll_video = null;
    target.tv_video = null;

    // Removing the listeners stops the tiles from calling into the fragment after unbinding.
    llImgesView.setOnClickListener(null);
    llImgesView = null;
    llVideoView.setOnClickListener(null);
    llVideoView = null;
  }
}
