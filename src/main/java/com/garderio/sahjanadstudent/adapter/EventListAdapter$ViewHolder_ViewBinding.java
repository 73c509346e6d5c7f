/*
 * Assigns the event row holder's three TextViews from the row view by id, and clears them on
 * unbind. Each lookup throws if the id is missing or the view is not a TextView. unbind works once
 * and throws on any later call.
 */
package com.garderio.sahjanadstudent.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garderio.sahjanadstudent.R;

/**
 * ButterKnife binding for the event row's three text fields.
 */
public class EventListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the bindings as cleared.
   */
  private EventListAdapter.ViewHolder target;

  @UiThread
  public EventListAdapter$ViewHolder_ViewBinding(EventListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_eventname = Utils.findRequiredViewAsType(source, R.id.tv_eventname, "field 'tv_eventname'", TextView.class);
    target.tv_eventdate = Utils.findRequiredViewAsType(source, R.id.tv_eventdate, "field 'tv_eventdate'", TextView.class);
    target.tv_eventtype = Utils.findRequiredViewAsType(source, R.id.tv_eventtype, "field 'tv_eventtype'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a second unbind throws instead of clearing the fields again.
    this.target = null;

    target.tv_eventname = null;
    target.tv_eventdate = null;
    target.tv_eventtype = null;
  }
}
