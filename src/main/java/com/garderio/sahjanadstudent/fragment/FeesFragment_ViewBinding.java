/*
 * Binds FeesFragment's two choice rows and three labels from its inflated layout. On unbind it
 * nulls them and drops the fragment reference, so a second unbind throws IllegalStateException.
 */
package com.garderio.sahjanadstudent.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garderio.sahjanadstudent.R;

public class FeesFragment_ViewBinding implements Unbinder {
  private FeesFragment target;

  @UiThread
  public FeesFragment_ViewBinding(FeesFragment target, View source) {
    this.target = target;

    // Each id must be present under source with the stated view class, or the lookup fails and
    // names the field.
    target.ll_pay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'll_pay'", LinearLayout.class);
    target.ll_feesdetail = Utils.findRequiredViewAsType(source, R.id.ll_feesdetail, "field 'll_feesdetail'", LinearLayout.class);
    target.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_feesdetail = Utils.findRequiredViewAsType(source, R.id.tv_feesdetail, "field 'tv_feesdetail'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the null check above catches a repeated unbind.
    this.target = null;

    target.ll_pay = null;
    target.ll_feesdetail = null;
    target.tv_pay = null;
    target.tv_title = null;
    target.tv_feesdetail = null;
  }
}
