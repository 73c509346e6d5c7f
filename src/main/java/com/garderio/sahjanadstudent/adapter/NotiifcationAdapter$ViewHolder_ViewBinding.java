/*
 * Connects a notification row holder to its three TextViews, found by id in the row layout. unbind
 * clears the fields again.
 */
package com.garderio.sahjanadstudent.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garderio.sahjanadstudent.R;

public final class NotiifcationAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NotiifcationAdapter.ViewHolder target;

  @UiThread
  public NotiifcationAdapter$ViewHolder_ViewBinding(NotiifcationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the view is absent or not a TextView.
    target.tv_notificationtype = Utils.findRequiredViewAsType(source, R.id.tv_notificationtype, "field 'tv_notificationtype'", TextView.class);
    target.tv_notificationmsg = Utils.findRequiredViewAsType(source, R.id.tv_notificationmsg, "field 'tv_notificationmsg'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
  }

  @Override
  public void unbind() {
    NotiifcationAdapter.ViewHolder target = this.target;
    // The target is nulled first, so a repeated unbind throws here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_notificationtype = null;
    target.tv_notificationmsg = null;
    target.tv_date = null;
  }
}
