/*
 * Holds the link between a BirthdayFragment and its layout's views for one view lifetime. The
 * constructor fills the fragment's view fields, and unbind empties them so the destroyed layout is
 * not kept reachable through the fragment. Each binding can be unbound only once.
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

/**
 * Binds BirthdayFragment's three views by id; a missing id or another view type throws at bind time.
 */
public class BirthdayFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which nulls it before clearing the fields.
   */
  private BirthdayFragment target;

  @UiThread
  public BirthdayFragment_ViewBinding(BirthdayFragment target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rv_birtdaylist = Utils.findRequiredViewAsType(source, R.id.rv_birtdaylist, "field 'rv_birtdaylist'", RecyclerView.class);
    target.tv_birthdaycoming = Utils.findRequiredViewAsType(source, R.id.tv_birthdaycoming, "field 'tv_birthdaycoming'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BirthdayFragment target = this.target;
    // A repeated unbind sees the null target and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rv_birtdaylist = null;
    target.tv_birthdaycoming = null;
  }
}
