/*
 * Connects GalleryImageFragment's rv_galleryimagelst field to the RecyclerView with that id inside
 * the given view, and nulls the field again on unbind.
 */
package com.garderio.sahjanadstudent.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garderio.sahjanadstudent.R;

public class GalleryImageFragment_ViewBinding implements Unbinder {
  private GalleryImageFragment target;

  @UiThread
  public GalleryImageFragment_ViewBinding(GalleryImageFragment target, View source) {
    this.target = target;

    // The lookup throws if the view has no child with this id or the child is not a RecyclerView.
    target.rv_galleryimagelst = Utils.findRequiredViewAsType(source, R.id.rv_galleryimagelst, "field 'rv_galleryimagelst'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryImageFragment target = this.target;
    // Nulling target on the first call makes a second unbind throw instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_galleryimagelst = null;
  }
}
