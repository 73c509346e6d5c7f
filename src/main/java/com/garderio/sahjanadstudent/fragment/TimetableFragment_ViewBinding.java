/*
 * Connects TimetableFragment's six @BindView fields to the views in its inflated layout, and nulls
 * them again in unbind.
 */
package com.garderio.sahjanadstudent.fragment;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garderio.sahjanadstudent.R;

public class TimetableFragment_ViewBinding implements Unbinder {
  private TimetableFragment target;

  @UiThread
  public TimetableFragment_ViewBinding(TimetableFragment target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_examtype = Utils.findRequiredViewAsType(source, R.id.tv_examtype, "field 'tv_examtype'", TextView.class);
    target.sp_examtype = Utils.findRequiredViewAsType(source, R.id.sp_examtype, "field 'sp_examtype'", Spinner.class);
    target.tv_month = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tv_month'", TextView.class);
    target.sp_month = Utils.findRequiredViewAsType(source, R.id.sp_month, "field 'sp_month'", Spinner.class);
    target.rv_timetable = Utils.findRequiredViewAsType(source, R.id.rv_timetable, "field 'rv_timetable'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimetableFragment target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later call hits the check above.
    this.target = null;

    target.tv_title = null;
    target.tv_examtype = null;
    target.sp_examtype = null;
    target.tv_month = null;
    target.sp_month = null;
    target.rv_timetable = null;
  }
}
