/*
 * Connects an exam-timetable row holder to its subject, date and marks TextViews, and clears them
 * in unbind.
 */
package com.garderio.sahjanadstudent.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garderio.sahjanadstudent.R;

public class Staff_Exam_time_table$ViewHolder_ViewBinding implements Unbinder {
  private Staff_Exam_time_table.ViewHolder target;

  @UiThread
  public Staff_Exam_time_table$ViewHolder_ViewBinding(Staff_Exam_time_table.ViewHolder target,
      View source) {
    this.target = target;

    // A missing view, or one that is not a TextView, stops binding with an error naming the field.
    target.subject = Utils.findRequiredViewAsType(source, R.id.subject, "field 'subject'", TextView.class);
    target.tv_examdate = Utils.findRequiredViewAsType(source, R.id.tv_examdate, "field 'tv_examdate'", TextView.class);
    target.tv_totalmarks = Utils.findRequiredViewAsType(source, R.id.tv_totalmarks, "field 'tv_totalmarks'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Staff_Exam_time_table.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subject = null;
    target.tv_examdate = null;
    target.tv_totalmarks = null;
  }
}
