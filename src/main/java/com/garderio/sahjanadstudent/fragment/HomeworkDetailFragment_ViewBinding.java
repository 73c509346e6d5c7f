/*
 * ButterKnife's binding for HomeworkDetailFragment. ButterKnife.bind in the fragment's
 * onCreateView creates it, and the constructor assigns each bound field from the inflated view by
 * id. unbind sets those fields back to null.
 */
package com.garderio.sahjanadstudent.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garderio.sahjanadstudent.R;

public class HomeworkDetailFragment_ViewBinding implements Unbinder {
  private HomeworkDetailFragment target;

  @UiThread
  public HomeworkDetailFragment_ViewBinding(HomeworkDetailFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing or the view has another type,
    // so the layout must hold all six views.
    target.iv_homeworkimage = Utils.findRequiredViewAsType(source, R.id.iv_homeworkimage, "field 'iv_homeworkimage'", ImageView.class);
    target.tv_class = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tv_class'", TextView.class);
    target.tv_subject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tv_subject'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeworkDetailFragment target = this.target;
    // A second unbind fails here. The target is cleared before the fields, so the binding cannot
    // be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_homeworkimage = null;
    target.tv_class = null;
    target.tv_subject = null;
    target.tv_date = null;
    target.tv_title = null;
    target.tv_description = null;
  }
}
