/*
 * Connects ExampaperFragment's list, title and search view fields to the views with matching ids,
 * and clears them again in unbind; the constructor runs from ButterKnife.bind in the fragment's
 * onCreateView.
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

public class ExampaperFragment_ViewBinding implements Unbinder {
  private ExampaperFragment target;

  @UiThread
  public ExampaperFragment_ViewBinding(ExampaperFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws IllegalStateException
    // naming the field.
    target.rv_paperlist = Utils.findRequiredViewAsType(source, R.id.rv_paperlist, "field 'rv_paperlist'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.searchview = Utils.findRequiredViewAsType(source, R.id.searchview, "field 'searchview'", SearchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExampaperFragment target = this.target;
    // A second call throws, so unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_paperlist = null;
    target.tv_title = null;
    target.searchview = null;
  }
}
