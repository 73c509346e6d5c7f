/*
 * Binds the one text view of a DocumentAdapter row into its holder when constructed and clears it
 * in unbind, which throws IllegalStateException if called a second time.
 */
package com.garderio.sahjanadstudent.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garderio.sahjanadstudent.R;

public class DocumentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DocumentAdapter.ViewHolder target;

  @UiThread
  public DocumentAdapter$ViewHolder_ViewBinding(DocumentAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the inflated row has no view with this id or that view is not a TextView.
    target.tv_docuument = Utils.findRequiredViewAsType(source, R.id.tv_docuument, "field 'tv_docuument'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocumentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_docuument = null;
  }
}
