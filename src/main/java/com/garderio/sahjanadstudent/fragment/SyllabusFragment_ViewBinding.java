/*
 * Fills three view fields of a SyllabusFragment from an inflated layout when it is built, and
 * nulls them again on unbind. The binding keeps the fragment so that unbind can reach it, and a
 * second unbind throws because the first clears that reference.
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

/**
 * Binds SyllabusFragment's list, title and search view; missing ids throw at binding.
 */
public class SyllabusFragment_ViewBinding implements Unbinder {
  private SyllabusFragment target;

  @UiThread
  public SyllabusFragment_ViewBinding(SyllabusFragment target, View source) {
    this.target = target;

    target.rv_syllabuslist = Utils.findRequiredViewAsType(source, R.id.rv_syllabuslist, "field 'rv_syllabuslist'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.searchview = Utils.findRequiredViewAsType(source, R.id.searchview, "field 'searchview'", SearchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SyllabusFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the fragment outlive its view hierarchy without holding on to
    // those views.
    target.rv_syllabuslist = null;
    target.tv_title = null;
    target.searchview = null;
  }
}
