/*
 * Binds PaymentFragment's title, amount labels and pay button to its inflated layout, and clears
 * them on unbind. The fragment binds in onCreateView and unbinds in onDestroyView, so the fields
 * are non-null only while its view exists. A repeated unbind throws.
 */
package com.garderio.sahjanadstudent.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garderio.sahjanadstudent.R;

/**
 * Binds PaymentFragment's title, amount labels and pay button; missing ids throw at binding.
 */
public class PaymentFragment_ViewBinding implements Unbinder {
  /**
   * Kept only between construction and unbind; a null value marks the binding as already released.
   */
  private PaymentFragment target;

  @UiThread
  public PaymentFragment_ViewBinding(PaymentFragment target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_dueamount = Utils.findRequiredViewAsType(source, R.id.tv_dueamount, "field 'tv_dueamount'", TextView.class);
    target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.btn_pay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btn_pay'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentFragment target = this.target;
    // Guards against a second unbind, which would otherwise null fields the fragment may have
    // bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_dueamount = null;
    target.tv_amount = null;
    target.btn_pay = null;
  }
}
