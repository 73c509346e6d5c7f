/*
 * Wires AddStudentDialogFragment's @BindView fields to the views of its dialog layout and clears
 * them again. The fragment creates this binding through ButterKnife.bind in onCreateView and calls
 * unbind in onDestroyView. A second unbind throws because the target is already null.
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
 * Binds AddStudentDialogFragment's title, the two fields and both buttons; missing ids throw.
 */
public class AddStudentDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by the first unbind, which uses it as the only record of
   * whether it has already run.
   */
  private AddStudentDialogFragment target;

  @UiThread
  public AddStudentDialogFragment_ViewBinding(AddStudentDialogFragment target, View source) {
    this.target = target;

    target.tv_addstudent = Utils.findRequiredViewAsType(source, R.id.tv_addstudent, "field 'tv_addstudent'", TextView.class);
    target.edt_username = Utils.findRequiredViewAsType(source, R.id.edt_username, "field 'edt_username'", EditText.class);
    target.edt_password = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edt_password'", EditText.class);
    target.btn_login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btn_login'", Button.class);
    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btn_cancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddStudentDialogFragment target = this.target;
    // Fails on a repeated call instead of nulling fields of a fragment whose views may have been
    // bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_addstudent = null;
    target.edt_username = null;
    target.edt_password = null;
    target.btn_login = null;
    target.btn_cancel = null;
  }
}
