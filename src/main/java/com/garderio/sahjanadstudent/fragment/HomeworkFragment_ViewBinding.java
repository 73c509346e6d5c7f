/*
 * ButterKnife's binding for HomeworkFragment. ButterKnife.bind in onCreateView creates it, and the
 * constructor assigns the list, spinner, title and search view from the inflated layout by id.
 * unbind sets them back to null.
 */
package com.garderio.sahjanadstudent.fragment;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garderio.sahjanadstudent.R;

public class HomeworkFragment_ViewBinding implements Unbinder {
  private HomeworkFragment target;

  @UiThread
  public HomeworkFragment_ViewBinding(HomeworkFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when its id is absent or the view has another type.
    target.rv_homeworklist = Utils.findRequiredViewAsType(source, R.id.rv_homeworklist, "field 'rv_homeworklist'", RecyclerView.class);
    target.sp_month = Utils.findRequiredViewAsType(source, R.id.sp_month, "field 'sp_month'", Spinner.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.searchview = Utils.findRequiredViewAsType(source, R.id.searchview, "field 'searchview'", SearchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeworkFragment target = this.target;
    // Calling unbind twice throws. The target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_homeworklist = null;
    target.sp_month = null;
    target.tv_title = null;
    target.searchview = null;
  }
}
