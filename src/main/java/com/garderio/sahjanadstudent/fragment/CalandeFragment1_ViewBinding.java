/*
 * Binds the calendar_view field of a CalandeFragment1 to the view with that id inside the given
 * root, and unbind clears both that field and its own target reference. A second unbind throws
 * IllegalStateException, so each binding can be released only once.
 */
package com.garderio.sahjanadstudent.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.garderio.sahjanadstudent.R;

public class CalandeFragment1_ViewBinding implements Unbinder {
  private CalandeFragment1 target;

  @UiThread
  public CalandeFragment1_ViewBinding(CalandeFragment1 target, View source) {
    this.target = target;

    target.calendar_view = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendar_view'", MaterialCalendarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalandeFragment1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendar_view = null;
  }
}
