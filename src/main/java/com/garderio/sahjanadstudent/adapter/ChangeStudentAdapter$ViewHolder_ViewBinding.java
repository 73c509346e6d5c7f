/*
 * Fills the container, photo and name fields of a student row holder from its inflated row view,
 * and nulls them on unbind so the holder keeps no view references.
 */
package com.garderio.sahjanadstudent.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.customView.CircleImageView;

public class ChangeStudentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ChangeStudentAdapter.ViewHolder target;

  @UiThread
  public ChangeStudentAdapter$ViewHolder_ViewBinding(ChangeStudentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row view or the view has another class, so
    // the row layout must hold all three ids.
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    target.civ_student = Utils.findRequiredViewAsType(source, R.id.civ_student, "field 'civ_student'", CircleImageView.class);
    target.tv_studentname = Utils.findRequiredViewAsType(source, R.id.tv_studentname, "field 'tv_studentname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeStudentAdapter.ViewHolder target = this.target;
    // A second unbind fails here, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_main = null;
    target.civ_student = null;
    target.tv_studentname = null;
  }
}
