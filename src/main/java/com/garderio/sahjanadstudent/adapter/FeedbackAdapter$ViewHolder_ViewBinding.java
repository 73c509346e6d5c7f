/*
 * Finds the six text views of a feedback row by id in the given view and stores them in the
 * holder's fields, and unbind clears them. Each lookup fails with an exception naming the field if
 * its id is missing or the view is not a TextView. Unbind nulls its own target first, so it works
 * only once and a second call throws.
 */
package com.garderio.sahjanadstudent.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garderio.sahjanadstudent.R;

public final class FeedbackAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FeedbackAdapter.ViewHolder target;

  @UiThread
  public FeedbackAdapter$ViewHolder_ViewBinding(FeedbackAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_feedback = Utils.findRequiredViewAsType(source, R.id.tv_feedback, "field 'tv_feedback'", TextView.class);
    target.tv_feedback1 = Utils.findRequiredViewAsType(source, R.id.tv_feedback1, "field 'tv_feedback1'", TextView.class);
    target.tv_reply = Utils.findRequiredViewAsType(source, R.id.tv_reply, "field 'tv_reply'", TextView.class);
    target.tv_reply1 = Utils.findRequiredViewAsType(source, R.id.tv_reply1, "field 'tv_reply1'", TextView.class);
    target.tv_feedbacktype = Utils.findRequiredViewAsType(source, R.id.tv_feedbacktype, "field 'tv_feedbacktype'", TextView.class);
    target.tv_feedbacktype1 = Utils.findRequiredViewAsType(source, R.id.tv_feedbacktype1, "field 'tv_feedbacktype1'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedbackAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_feedback = null;
    target.tv_feedback1 = null;
    target.tv_reply = null;
    target.tv_reply1 = null;
    target.tv_feedbacktype = null;
    target.tv_feedbacktype1 = null;
  }
}
