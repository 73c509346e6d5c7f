/*
 * Connects FacultyFragment's list, title and search view fields to their layout views, and unbind
 * sets them back to null; the fragment keeps this Unbinder and calls unbind from onDestroyView.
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

public class FacultyFragment_ViewBinding implements Unbinder {
  private FacultyFragment target;

  @UiThread
  public FacultyFragment_ViewBinding(FacultyFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws IllegalStateException
    // naming the field.
    target.rv_facutlylist = Utils.findRequiredViewAsType(source, R.id.rv_facutlylist, "field 'rv_facutlylist'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.searchview = Utils.findRequiredViewAsType(source, R.id.searchview, "field 'searchview'", SearchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FacultyFragment target = this.target;
    // A second call throws; each view creation makes a new binding, and onDestroyView releases it
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_facutlylist = null;
    target.tv_title = null;
    target.searchview = null;
  }
}
