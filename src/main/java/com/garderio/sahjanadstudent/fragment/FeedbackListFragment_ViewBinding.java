/*
 * Connects FeedbackListFragment's three view fields (title text, search view and list) to the
 * inflated layout and clears them. Each lookup throws if its id is missing or the view has another
 * type. unbind, called from onDestroyView, nulls the fields and the target, and a second call
 * throws IllegalStateException.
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

public class FeedbackListFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between binding and unbind.
   */
  private FeedbackListFragment target;

  @UiThread
  public FeedbackListFragment_ViewBinding(FeedbackListFragment target, View source) {
    this.target = target;

    target.tv_profile = Utils.findRequiredViewAsType(source, R.id.tv_profile, "field 'tv_profile'", TextView.class);
    target.searchview = Utils.findRequiredViewAsType(source, R.id.searchview, "field 'searchview'", SearchView.class);
    target.rv_feedback = Utils.findRequiredViewAsType(source, R.id.rv_feedback, "field 'rv_feedback'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackListFragment target = this.target;
    // Guards against a second unbind after the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_profile = null;
    target.searchview = null;
    target.rv_feedback = null;
  }
}
