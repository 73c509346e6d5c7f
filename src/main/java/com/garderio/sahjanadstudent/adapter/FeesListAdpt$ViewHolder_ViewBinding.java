/*
 * Binds the five TextViews of a fee row's holder to the views with matching ids inside the row
 * view, and clears them again on unbind. The constructor writes straight into the holder's fields,
 * so those fields cannot be private. Unbind then drops both the stored target and each field.
 */
package com.garderio.sahjanadstudent.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garderio.sahjanadstudent.R;

public final class FeesListAdpt$ViewHolder_ViewBinding implements Unbinder {
  private FeesListAdpt.ViewHolder target;

  @UiThread
  public FeesListAdpt$ViewHolder_ViewBinding(FeesListAdpt.ViewHolder target, View source) {
    this.target = target;

    target.tv_feestype = Utils.findRequiredViewAsType(source, R.id.tv_feestype, "field 'tv_feestype'", TextView.class);
    target.tv_duedate = Utils.findRequiredViewAsType(source, R.id.tv_duedate, "field 'tv_duedate'", TextView.class);
    target.tv_paidamt = Utils.findRequiredViewAsType(source, R.id.tv_paidamt, "field 'tv_paidamt'", TextView.class);
    target.tv_totalamt = Utils.findRequiredViewAsType(source, R.id.tv_totalamt, "field 'tv_totalamt'", TextView.class);
    target.tv_dueamt = Utils.findRequiredViewAsType(source, R.id.tv_dueamt, "field 'tv_dueamt'", TextView.class);
  }

  @Override
  public void unbind() {
    FeesListAdpt.ViewHolder target = this.target;
    // A second unbind finds the target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_feestype = null;
    target.tv_duedate = null;
    target.tv_paidamt = null;
    target.tv_totalamt = null;
    target.tv_dueamt = null;
  }
}
