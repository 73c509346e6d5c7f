/*
 * Connects a leave-list row holder to the views in its row layout, and later releases them. The
 * constructor finds each of the four TextViews by id and stores it in the matching holder field.
 * unbind clears them again.
 */
package com.garderio.sahjanadstudent.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garderio.sahjanadstudent.R;

public final class LeaveListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LeaveListAdapter.ViewHolder target;

  @UiThread
  public LeaveListAdapter$ViewHolder_ViewBinding(LeaveListAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the view is missing or is not
    // a TextView.
    target.tv_leavetype = Utils.findRequiredViewAsType(source, R.id.tv_leavetype, "field 'tv_leavetype'", TextView.class);
    target.tv_startdate = Utils.findRequiredViewAsType(source, R.id.tv_startdate, "field 'tv_startdate'", TextView.class);
    target.tv_enddate = Utils.findRequiredViewAsType(source, R.id.tv_enddate, "field 'tv_enddate'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
  }

  @Override
  public void unbind() {
    LeaveListAdapter.ViewHolder target = this.target;
    // The target is nulled before the fields are cleared, so any second unbind throws here and
    // each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_leavetype = null;
    target.tv_startdate = null;
    target.tv_enddate = null;
    target.tv_status = null;
  }
}
