/*
 * Copies the five views that ResultFragment declares with @BindView out of its inflated layout
 * into those fields, and clears them again on unbind. A missing id or a wrong widget type throws
 * IllegalStateException during construction. unbind nulls the target first, so a second call
 * throws instead of clearing twice.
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

public class ResultFragment_ViewBinding implements Unbinder {
  private ResultFragment target;

  @UiThread
  public ResultFragment_ViewBinding(ResultFragment target, View source) {
    this.target = target;

    // These ids must match the @BindView annotations on ResultFragment. Both rows are looked up as
    // LinearLayout, matching their declared field types.
    target.ll_unittest = Utils.findRequiredViewAsType(source, R.id.ll_unittest, "field 'll_unittest'", LinearLayout.class);
    target.ll_semresult = Utils.findRequiredViewAsType(source, R.id.ll_semresult, "field 'll_semresult'", LinearLayout.class);
    target.tv_unittest = Utils.findRequiredViewAsType(source, R.id.tv_unittest, "field 'tv_unittest'", TextView.class);
    target.tv_semresult = Utils.findRequiredViewAsType(source, R.id.tv_semresult, "field 'tv_semresult'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_unittest = null;
    target.ll_semresult = null;
    target.tv_unittest = null;
    target.tv_semresult = null;
    target.tv_title = null;
  }
}
