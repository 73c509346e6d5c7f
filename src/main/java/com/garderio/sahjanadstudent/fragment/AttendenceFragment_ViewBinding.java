/*
 * ButterKnife view binding for AttendenceFragment: the constructor looks up the calendar and six
 * TextViews by id and assigns them to the fragment's package-visible fields. The fragment keeps
 * the returned Unbinder and calls unbind in onDestroyView, which nulls every field; a second
 * unbind throws IllegalStateException.
 */
package com.garderio.sahjanadstudent.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.garderio.sahjanadstudent.R;

public class AttendenceFragment_ViewBinding implements Unbinder {
  private AttendenceFragment target;

  @UiThread
  public AttendenceFragment_ViewBinding(AttendenceFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, naming the field
    // in the message, so the layout must contain all seven ids.
    target.cv = Utils.findRequiredViewAsType(source, R.id.cv, "field 'cv'", MaterialCalendarView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_present = Utils.findRequiredViewAsType(source, R.id.tv_present, "field 'tv_present'", TextView.class);
    target.tv_absent = Utils.findRequiredViewAsType(source, R.id.tv_absent, "field 'tv_absent'", TextView.class);
    target.tv_leave = Utils.findRequiredViewAsType(source, R.id.tv_leave, "field 'tv_leave'", TextView.class);
    target.tv_holiday = Utils.findRequiredViewAsType(source, R.id.tv_holiday, "field 'tv_holiday'", TextView.class);
    target.tv_per = Utils.findRequiredViewAsType(source, R.id.tv_per, "field 'tv_per'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendenceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cv = null;
    target.tv_title = null;
    target.tv_present = null;
    target.tv_absent = null;
    target.tv_leave = null;
    target.tv_holiday = null;
    target.tv_per = null;
  }
}
