/*
 * Connects UnitTestFragment's ten @BindView fields to the views of its inflated layout: the title,
 * the exam and month labels and spinners, the result list, and the four column headers. unbind
 * later nulls the same ten fields so the fragment stops pointing at views that are gone.
 * UnitTestFragment keeps the Unbinder from ButterKnife.bind and calls unbind from onDestroyView.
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

public class UnitTestFragment_ViewBinding implements Unbinder {
  private UnitTestFragment target;

  @UiThread
  public UnitTestFragment_ViewBinding(UnitTestFragment target, View source) {
    this.target = target;

    // These assignments write straight into the fragment's package-private fields, so the fields
    // can't be private.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_examtype = Utils.findRequiredViewAsType(source, R.id.tv_examtype, "field 'tv_examtype'", TextView.class);
    target.sp_examtype = Utils.findRequiredViewAsType(source, R.id.sp_examtype, "field 'sp_examtype'", Spinner.class);
    target.rv_unittest = Utils.findRequiredViewAsType(source, R.id.rv_unittest, "field 'rv_unittest'", RecyclerView.class);
    target.tv_month = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tv_month'", TextView.class);
    target.sp_month = Utils.findRequiredViewAsType(source, R.id.sp_month, "field 'sp_month'", Spinner.class);
    target.tv_subject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tv_subject'", TextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.tv_obtain = Utils.findRequiredViewAsType(source, R.id.tv_obtain, "field 'tv_obtain'", TextView.class);
    target.tv_grade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tv_grade'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnitTestFragment target = this.target;
    // A second call throws here, so unbind may run only once for each bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so any repeat call hits the check above.
    this.target = null;

    // The views are released, but the fragment's lists, adapters and request state stay as they
    // are.
    target.tv_title = null;
    target.tv_examtype = null;
    target.sp_examtype = null;
    target.rv_unittest = null;
    target.tv_month = null;
    target.sp_month = null;
    target.tv_subject = null;
    target.tv_total = null;
    target.tv_obtain = null;
    target.tv_grade = null;
  }
}
