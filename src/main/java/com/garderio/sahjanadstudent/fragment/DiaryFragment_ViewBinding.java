/*
 * Fills DiaryFragment's nine view fields, four row layouts and five text views, from its inflated
 * layout, and sets them back to null on unbind. Each lookup fails with the field's name when its
 * id is missing or holds a different view type. No click listeners are attached here;
 * DiaryFragment registers its own in setlistner.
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

public class DiaryFragment_ViewBinding implements Unbinder {
  private DiaryFragment target;

  @UiThread
  public DiaryFragment_ViewBinding(DiaryFragment target, View source) {
    // target is kept only so unbind can reach the fields it has to clear.
    this.target = target;

    target.ll_syllabus = Utils.findRequiredViewAsType(source, R.id.ll_syllabus, "field 'll_syllabus'", LinearLayout.class);
    target.ll_exampaper = Utils.findRequiredViewAsType(source, R.id.ll_exampaper, "field 'll_exampaper'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_assignment = Utils.findRequiredViewAsType(source, R.id.ll_assignment, "field 'll_assignment'", LinearLayout.class);
    target.tv_syllabus = Utils.findRequiredViewAsType(source, R.id.tv_syllabus, "field 'tv_syllabus'", TextView.class);
    target.tv_exampaper = Utils.findRequiredViewAsType(source, R.id.tv_exampaper, "field 'tv_exampaper'", TextView.class);
    target.tv_assignment = Utils.findRequiredViewAsType(source, R.id.tv_assignment, "field 'tv_assignment'", TextView.class);
    target.ll_timetable = Utils.findRequiredViewAsType(source, R.id.ll_timetable, "field 'll_timetable'", LinearLayout.class);
    target.tv_timetable = Utils.findRequiredViewAsType(source, R.id.tv_timetable, "field 'tv_timetable'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiaryFragment target = this.target;
    // Clearing target before the fields makes a repeated unbind throw IllegalStateException rather
    // than clear everything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_syllabus = null;
    target.ll_exampaper = null;
    target.tv_title = null;
    target.ll_assignment = null;
    target.tv_syllabus = null;
    target.tv_exampaper = null;
    target.tv_assignment = null;
    target.ll_timetable = null;
    target.tv_timetable = null;
  }
}
