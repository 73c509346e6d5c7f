/*
 * Connects FinalResultFragment's view fields to its inflated layout and later disconnects them.
 * The constructor looks each id up under the source view and assigns it, cast to the field's type,
 * to the matching field; unbind sets every one back to null. A missing id or a view of another
 * type makes the lookup throw, with the quoted field name in the message. Both run on the UI
 * thread, and unbind may be called only once per binding.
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

public class FinalResultFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private FinalResultFragment target;

  @UiThread
  public FinalResultFragment_ViewBinding(FinalResultFragment target, View source) {
    this.target = target;

    // Every lookup is required, so an absent view fails the whole binding rather than leaving one
    // field null.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_examtype = Utils.findRequiredViewAsType(source, R.id.tv_examtype, "field 'tv_examtype'", TextView.class);
    target.sp_test = Utils.findRequiredViewAsType(source, R.id.sp_test, "field 'sp_test'", Spinner.class);
    target.tv_per = Utils.findRequiredViewAsType(source, R.id.tv_per, "field 'tv_per'", TextView.class);
    target.tv_per_value = Utils.findRequiredViewAsType(source, R.id.tv_per_value, "field 'tv_per_value'", TextView.class);
    target.tv_workingdays = Utils.findRequiredViewAsType(source, R.id.tv_workingdays, "field 'tv_workingdays'", TextView.class);
    target.tv_workingdays_value = Utils.findRequiredViewAsType(source, R.id.tv_workingdays_value, "field 'tv_workingdays_value'", TextView.class);
    target.tv_pdays = Utils.findRequiredViewAsType(source, R.id.tv_pdays, "field 'tv_pdays'", TextView.class);
    target.tv_pdays_value = Utils.findRequiredViewAsType(source, R.id.tv_pdays_value, "field 'tv_pdays_value'", TextView.class);
    target.tv_subject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tv_subject'", TextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.tv_obtain = Utils.findRequiredViewAsType(source, R.id.tv_obtain, "field 'tv_obtain'", TextView.class);
    target.tv_grade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tv_grade'", TextView.class);
    target.rv_finalresult = Utils.findRequiredViewAsType(source, R.id.rv_finalresult, "field 'rv_finalresult'", RecyclerView.class);
    target.tv_finalobtain = Utils.findRequiredViewAsType(source, R.id.tv_finalobtain, "field 'tv_finalobtain'", TextView.class);
    target.tv_finaltotal = Utils.findRequiredViewAsType(source, R.id.tv_finaltotal, "field 'tv_finaltotal'", TextView.class);
    target.tv_finalgrade = Utils.findRequiredViewAsType(source, R.id.tv_finalgrade, "field 'tv_finalgrade'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinalResultFragment target = this.target;
    // A second unbind throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so any repeat call hits the check
    // above.
    this.target = null;

    // From here on, the fragment's view fields are null; its network callbacks test getView()
    // before touching them.
    target.tv_title = null;
    target.tv_examtype = null;
    target.sp_test = null;
    target.tv_per = null;
    target.tv_per_value = null;
    target.tv_workingdays = null;
    target.tv_workingdays_value = null;
    target.tv_pdays = null;
    target.tv_pdays_value = null;
    target.tv_subject = null;
    target.tv_total = null;
    target.tv_obtain = null;
    target.tv_grade = null;
    target.rv_finalresult = null;
    target.tv_finalobtain = null;
    target.tv_finaltotal = null;
    target.tv_finalgrade = null;
  }
}
