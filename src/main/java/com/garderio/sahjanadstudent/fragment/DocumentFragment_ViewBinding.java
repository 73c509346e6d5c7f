/*
 * Connects DocumentFragment's title and list fields to the views of the inflated layout, then
 * clears them again. The constructor looks up each id in the source view as the required type, so
 * a layout without one of them fails binding. unbind nulls both fields and drops the fragment
 * reference, so a second call throws IllegalStateException.
 */
package com.garderio.sahjanadstudent.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garderio.sahjanadstudent.R;

public class DocumentFragment_ViewBinding implements Unbinder {
  private DocumentFragment target;

  @UiThread
  public DocumentFragment_ViewBinding(DocumentFragment target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rv_documentlist = Utils.findRequiredViewAsType(source, R.id.rv_documentlist, "field 'rv_documentlist'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocumentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rv_documentlist = null;
  }
}
