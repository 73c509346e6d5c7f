/*
 * Connects EventDetailFragment's title and event list fields to the views of the inflated layout
 * and clears them again. The constructor looks up each id as its required type, so binding fails
 * if the layout lacks one. unbind nulls both fields and drops the fragment reference; a second
 * unbind throws IllegalStateException.
 */
package com.garderio.sahjanadstudent.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garderio.sahjanadstudent.R;

public class EventDetailFragment_ViewBinding implements Unbinder {
  private EventDetailFragment target;

  @UiThread
  public EventDetailFragment_ViewBinding(EventDetailFragment target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rv_events = Utils.findRequiredViewAsType(source, R.id.rv_events, "field 'rv_events'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rv_events = null;
  }
}
