/*
 * Connects LoginActivity's five view fields to views found by id, and clears them again on unbind.
 * The one-argument constructor searches the activity window's decor view, while the two-argument
 * one searches any root view it is given. Each lookup throws if the id is missing or the view has
 * the wrong type, and unbind works only once.
 */
package com.garderio.sahjanadstudent.activity;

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
 * Binds LoginActivity's form views; a missing id or a wrong type throws at binding.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null on unbind, which is how a second unbind is detected.
   */
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The decor view is the window's root, so the views set by setContentView are found under it;
    // the content has to be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.tv_login = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tv_login'", TextView.class);
    target.edt_username = Utils.findRequiredViewAsType(source, R.id.edt_username, "field 'edt_username'", EditText.class);
    target.edt_password = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edt_password'", EditText.class);
    target.btn_login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btn_login'", Button.class);
    target.tv_forgotpassword = Utils.findRequiredViewAsType(source, R.id.tv_forgotpassword, "field 'tv_forgotpassword'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeated unbind throws rather than silently nulling the
    // fields again.
    this.target = null;

    target.tv_login = null;
    target.edt_username = null;
    target.edt_password = null;
    target.btn_login = null;
    target.tv_forgotpassword = null;
  }
}
