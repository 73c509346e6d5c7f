/*
 * Connects a HolidayAdapter.ViewHolder to its holiday name and date text views by id when
 * constructed. unbind clears both fields and the target, and a second unbind throws because target
 * is already null.
 */
package com.garderio.sahjanadstudent.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garderio.sahjanadstudent.R;

public class HolidayAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HolidayAdapter.ViewHolder target;

  @UiThread
  public HolidayAdapter$ViewHolder_ViewBinding(HolidayAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at once if the view is missing or is not a TextView.
    target.tv_holiday = Utils.findRequiredViewAsType(source, R.id.tv_holiday, "field 'tv_holiday'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HolidayAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_holiday = null;
    target.tv_date = null;
  }
}
