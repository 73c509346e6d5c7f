/*
 * Binds the fragment's grid RecyclerView from the inflated layout and clears it again on unbind.
 * The constructor fails if the id is missing or the view is not a RecyclerView. unbind drops the
 * target first, so a second call throws IllegalStateException.
 */
package com.garderio.sahjanadstudent.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garderio.sahjanadstudent.R;

public class GalleryVideoFragment_ViewBinding implements Unbinder {
  private GalleryVideoFragment target;

  @UiThread
  public GalleryVideoFragment_ViewBinding(GalleryVideoFragment target, View source) {
    this.target = target;

    target.rv_galleryvideo = Utils.findRequiredViewAsType(source, R.id.rv_galleryvideo, "field 'rv_galleryvideo'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryVideoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_galleryvideo = null;
  }
}
