/*
 * Copies the views with ids tiv and iv_share from an ImageDetailFragment's inflated layout into
 * its fields, and sets them back to null on unbind. A binding can be cleared once; a second unbind
 * throws IllegalStateException.
 */
package com.garderio.sahjanadstudent.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.customView.TouchImageView1;

public class ImageDetailFragment_ViewBinding implements Unbinder {
  private ImageDetailFragment target;

  @UiThread
  public ImageDetailFragment_ViewBinding(ImageDetailFragment target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the layout has no view with this
    // id, or the view is of another type.
    target.tiv = Utils.findRequiredViewAsType(source, R.id.tiv, "field 'tiv'", TouchImageView1.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tiv = null;
    target.iv_share = null;
  }
}
