/*
 * Binds the views of ChangeStudentFragment for ButterKnife: the constructor finds six views by id
 * in the inflated root and assigns them to the fragment's fields, and unbind sets those fields and
 * its own target back to null.
 */
package com.garderio.sahjanadstudent.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garderio.sahjanadstudent.R;

public class ChangeStudentFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the bindings as cleared.
   */
  private ChangeStudentFragment target;

  @UiThread
  public ChangeStudentFragment_ViewBinding(ChangeStudentFragment target, View source) {
    this.target = target;

    // Each lookup fails with the quoted field description if the id is missing or the view has the
    // wrong type.
    target.school_name = Utils.findRequiredViewAsType(source, R.id.school_name, "field 'school_name'", TextView.class);
    target.btn_cancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btn_cancel'", Button.class);
    target.iv_add = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'iv_add'", ImageView.class);
    target.rv_student_list = Utils.findRequiredViewAsType(source, R.id.rv_student_list, "field 'rv_student_list'", RecyclerView.class);
    target.ll_coordinator = Utils.findRequiredViewAsType(source, R.id.ll_coordinator, "field 'll_coordinator'", LinearLayout.class);
    target.tv_choosstudent = Utils.findRequiredViewAsType(source, R.id.tv_choosstudent, "field 'tv_choosstudent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeStudentFragment target = this.target;
    // A second unbind throws, so each bind must be matched by exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.school_name = null;
    target.btn_cancel = null;
    target.iv_add = null;
    target.rv_student_list = null;
    target.ll_coordinator = null;
    target.tv_choosstudent = null;
  }
}
