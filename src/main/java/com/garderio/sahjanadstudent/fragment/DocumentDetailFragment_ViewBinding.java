/*
 * Binds DocumentDetailFragment's view fields to its inflated layout and clears them again. The
 * constructor stores each view found by id. unbind nulls the fields, so the fragment stops
 * referencing views that are being destroyed. A binding can be unbound only once.
 */
package com.garderio.sahjanadstudent.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garderio.sahjanadstudent.R;

/**
 * Binds DocumentDetailFragment's title, image and delete button by id; a missing id or another view
 * type throws at bind time.
 */
public class DocumentDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set while bound; unbind nulls it first and treats a null value as already unbound.
   */
  private DocumentDetailFragment target;

  @UiThread
  public DocumentDetailFragment_ViewBinding(DocumentDetailFragment target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_document = Utils.findRequiredViewAsType(source, R.id.iv_document, "field 'iv_document'", ImageView.class);
    target.btn_delete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btn_delete'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocumentDetailFragment target = this.target;
    // Reaching this means unbind already ran for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.iv_document = null;
    target.btn_delete = null;
  }
}
