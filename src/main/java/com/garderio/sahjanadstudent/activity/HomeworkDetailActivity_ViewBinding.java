/*
 * Connects HomeworkDetailActivity's view fields to the views in its layout and later disconnects
 * them. The one-argument constructor searches the window's decor view; unbind nulls the same five
 * fields and refuses a second call.
 */
package com.garderio.sahjanadstudent.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garderio.sahjanadstudent.R;

public class HomeworkDetailActivity_ViewBinding implements Unbinder {
  private HomeworkDetailActivity target;

  @UiThread
  public HomeworkDetailActivity_ViewBinding(HomeworkDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeworkDetailActivity_ViewBinding(HomeworkDetailActivity target, View source) {
    this.target = target;

    // Each view must exist with the given type; the quoted field name identifies any lookup that
    // fails.
    target.iv_homeworkimage = Utils.findRequiredViewAsType(source, R.id.iv_homeworkimage, "field 'iv_homeworkimage'", ImageView.class);
    target.tv_class = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tv_class'", TextView.class);
    target.tv_subject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tv_subject'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeworkDetailActivity target = this.target;
    // Clearing target first makes a repeated unbind throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_homeworkimage = null;
    target.tv_class = null;
    target.tv_subject = null;
    target.tv_date = null;
    target.tv_description = null;
  }
}
