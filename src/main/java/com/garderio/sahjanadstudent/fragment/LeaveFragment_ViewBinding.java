/*
 * Looks up six views by id in the inflated leave layout and stores them in LeaveFragment's
 * package-visible fields. On unbind it sets them all back to null, so the fragment holds no view
 * after onDestroyView.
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

public class LeaveFragment_ViewBinding implements Unbinder {
  private LeaveFragment target;

  @UiThread
  public LeaveFragment_ViewBinding(LeaveFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the layout lacks the id or the view is
    // of another type.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_leavetype = Utils.findRequiredViewAsType(source, R.id.tv_leavetype, "field 'tv_leavetype'", TextView.class);
    target.tv_startdate = Utils.findRequiredViewAsType(source, R.id.tv_startdate, "field 'tv_startdate'", TextView.class);
    target.tv_enddate = Utils.findRequiredViewAsType(source, R.id.tv_enddate, "field 'tv_enddate'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.rv_leavelist = Utils.findRequiredViewAsType(source, R.id.rv_leavelist, "field 'rv_leavelist'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_leavetype = null;
    target.tv_startdate = null;
    target.tv_enddate = null;
    target.tv_status = null;
    target.rv_leavelist = null;
  }
}
