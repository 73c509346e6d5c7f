/*
 * Connects the subject, total, obtained and grade TextViews of a result row's holder to the views
 * with the same ids in the row layout, and releases them on unbind. Each lookup fails at bind time
 * if its id is missing from the layout or is not a TextView.
 */
package com.garderio.sahjanadstudent.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garderio.sahjanadstudent.R;

public final class FinalResultAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FinalResultAdapter.ViewHolder target;

  @UiThread
  public FinalResultAdapter$ViewHolder_ViewBinding(FinalResultAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.tv_subject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tv_subject'", TextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.tv_obtain = Utils.findRequiredViewAsType(source, R.id.tv_obtain, "field 'tv_obtain'", TextView.class);
    target.tv_grade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tv_grade'", TextView.class);
  }

  @Override
  public void unbind() {
    FinalResultAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a repeat call is an error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_subject = null;
    target.tv_total = null;
    target.tv_obtain = null;
    target.tv_grade = null;
  }
}
