/*
 * Connects an AddLeaveFragment to its inflated layout. The constructor looks up each view by id
 * and stores it in the fragment's fields. unbind sets those fields back to null, so the fragment
 * keeps no views after its layout is torn down. The target reference doubles as the bound flag: it
 * is set while bound and null after the first unbind.
 */
package com.garderio.sahjanadstudent.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garderio.sahjanadstudent.R;

/**
 * Binds AddLeaveFragment's title, four form fields and apply button; missing ids throw at binding.
 */
public class AddLeaveFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind reads it to tell a first call from a
   * repeated one.
   */
  private AddLeaveFragment target;

  @UiThread
  public AddLeaveFragment_ViewBinding(AddLeaveFragment target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.edt_leavetype = Utils.findRequiredViewAsType(source, R.id.edt_leavetype, "field 'edt_leavetype'", EditText.class);
    target.edt_fromdate = Utils.findRequiredViewAsType(source, R.id.edt_fromdate, "field 'edt_fromdate'", EditText.class);
    target.edt_todate = Utils.findRequiredViewAsType(source, R.id.edt_todate, "field 'edt_todate'", EditText.class);
    target.edt_reason = Utils.findRequiredViewAsType(source, R.id.edt_reason, "field 'edt_reason'", EditText.class);
    target.btn_apply = Utils.findRequiredViewAsType(source, R.id.btn_apply, "field 'btn_apply'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddLeaveFragment target = this.target;
    // A repeated unbind finds the target already cleared and fails loudly rather than doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer reaches the fragment.
    this.target = null;

    target.tv_title = null;
    target.edt_leavetype = null;
    target.edt_fromdate = null;
    target.edt_todate = null;
    target.edt_reason = null;
    target.btn_apply = null;
  }
}
