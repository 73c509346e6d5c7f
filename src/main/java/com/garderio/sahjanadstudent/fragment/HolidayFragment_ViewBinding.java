/*
 * Binds the holiday fragment's list, title and search box from the inflated layout, and nulls all
 * three again on unbind. Each lookup fails if its id is missing or the view has another type, so
 * the layout must contain all three. unbind clears the target before the fields, so calling it
 * twice throws IllegalStateException.
 */
package com.garderio.sahjanadstudent.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garderio.sahjanadstudent.R;

public class HolidayFragment_ViewBinding implements Unbinder {
  private HolidayFragment target;

  @UiThread
  public HolidayFragment_ViewBinding(HolidayFragment target, View source) {
    this.target = target;

    target.rv_holidaylist = Utils.findRequiredViewAsType(source, R.id.rv_holidaylist, "field 'rv_holidaylist'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.searchview = Utils.findRequiredViewAsType(source, R.id.searchview, "field 'searchview'", SearchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HolidayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_holidaylist = null;
    target.tv_title = null;
    target.searchview = null;
  }
}
