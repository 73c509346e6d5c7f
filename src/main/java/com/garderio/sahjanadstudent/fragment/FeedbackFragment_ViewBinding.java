/*
 * Connects FeedbackFragment's eleven annotated view fields to views in its inflated layout and
 * clears them again. ButterKnife.bind runs the constructor, which looks up each id in source and
 * casts it to the field's type. Utils.findRequiredViewAsType throws if an id is missing or has
 * another view type, so the layout must contain all eleven. unbind, called from onDestroyView,
 * nulls every field and the target.
 */
package com.garderio.sahjanadstudent.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.garderio.sahjanadstudent.R;

public class FeedbackFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  private FeedbackFragment target;

  @UiThread
  public FeedbackFragment_ViewBinding(FeedbackFragment target, View source) {
    this.target = target;

    // Each lookup searches the inflated view tree; the string names the field in the exception if
    // the lookup fails.
    target.edt_name = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edt_name'", TextInputEditText.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextInputLayout.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextInputLayout.class);
    target.edt_email = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edt_email'", TextInputEditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextInputLayout.class);
    target.edt_phone = Utils.findRequiredViewAsType(source, R.id.edt_phone, "field 'edt_phone'", TextInputEditText.class);
    target.feedback = Utils.findRequiredViewAsType(source, R.id.feedback, "field 'feedback'", TextInputLayout.class);
    target.edt_feedback = Utils.findRequiredViewAsType(source, R.id.edt_feedback, "field 'edt_feedback'", TextInputEditText.class);
    target.btn_submit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btn_submit'", Button.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.sp_feedbacktype = Utils.findRequiredViewAsType(source, R.id.sp_feedbacktype, "field 'sp_feedbacktype'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackFragment target = this.target;
    // A second unbind finds target already null and throws, so onDestroyView must unbind once per
    // bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_name = null;
    target.name = null;
    target.email = null;
    target.edt_email = null;
    target.phone = null;
    target.edt_phone = null;
    target.feedback = null;
    target.edt_feedback = null;
    target.btn_submit = null;
    target.tv_title = null;
    target.sp_feedbacktype = null;
  }
}
