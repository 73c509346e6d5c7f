/*
 * ButterKnife view binding for AssignmentFragment: the constructor looks up three views by id in
 * the inflated layout and stores them in the fragment's package-visible fields. unbind nulls those
 * fields and drops the target.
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

public class AssignmentFragment_ViewBinding implements Unbinder {
  private AssignmentFragment target;

  @UiThread
  public AssignmentFragment_ViewBinding(AssignmentFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, naming
    // the field in the message.
    target.rv_assignmentlist = Utils.findRequiredViewAsType(source, R.id.rv_assignmentlist, "field 'rv_assignmentlist'", RecyclerView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.searchview = Utils.findRequiredViewAsType(source, R.id.searchview, "field 'searchview'", SearchView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssignmentFragment target = this.target;
    // A second call to unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_assignmentlist = null;
    target.tv_title = null;
    target.searchview = null;
  }
}
