/*
 * Connects ForgotPasswordActivity's view fields to the views in its layout and later disconnects
 * them. The one-argument constructor searches the window's decor view; unbind nulls the same five
 * fields and refuses a second call.
 */
package com.garderio.sahjanadstudent.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garderio.sahjanadstudent.R;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  private ForgotPasswordActivity target;

  @UiThread
  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target, View source) {
    this.target = target;

    // Each lookup requires the view to exist with the given type, and the quoted field name
    // identifies it in the error raised otherwise.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_forgotpass = Utils.findRequiredViewAsType(source, R.id.tv_forgotpass, "field 'tv_forgotpass'", TextView.class);
    target.til_mobile = Utils.findRequiredViewAsType(source, R.id.til_mobile, "field 'til_mobile'", TextInputLayout.class);
    target.tie_mobile = Utils.findRequiredViewAsType(source, R.id.tie_mobile, "field 'tie_mobile'", TextInputEditText.class);
    target.btn_get_password = Utils.findRequiredViewAsType(source, R.id.btn_get_password, "field 'btn_get_password'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws IllegalStateException instead
    // of touching an unbound activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.tv_forgotpass = null;
    target.til_mobile = null;
    target.tie_mobile = null;
    target.btn_get_password = null;
  }
}
