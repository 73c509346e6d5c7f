/*
 * Connects FeesDetailFragment's view fields to the views in its inflated layout and later
 * disconnects them. The constructor looks up each id in the given root view and assigns the result
 * to the matching field. unbind sets every one of those fields back to null and forgets the
 * fragment, so a binding can be released only once.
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

public class FeesDetailFragment_ViewBinding implements Unbinder {
  private FeesDetailFragment target;

  @UiThread
  public FeesDetailFragment_ViewBinding(FeesDetailFragment target, View source) {
    this.target = target;

    // Each lookup requires the id to exist under source with a view of the stated class; the
    // quoted field name is used to describe a failed lookup.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rv_fees = Utils.findRequiredViewAsType(source, R.id.rv_fees, "field 'rv_fees'", RecyclerView.class);
    target.tv_feestype = Utils.findRequiredViewAsType(source, R.id.tv_feestype, "field 'tv_feestype'", TextView.class);
    target.tv_duedate = Utils.findRequiredViewAsType(source, R.id.tv_duedate, "field 'tv_duedate'", TextView.class);
    target.tv_paidamt = Utils.findRequiredViewAsType(source, R.id.tv_paidamt, "field 'tv_paidamt'", TextView.class);
    target.tv_totalamt = Utils.findRequiredViewAsType(source, R.id.tv_totalamt, "field 'tv_totalamt'", TextView.class);
    target.tv_dueamt = Utils.findRequiredViewAsType(source, R.id.tv_dueamt, "field 'tv_dueamt'", TextView.class);
    target.tv_totaldue = Utils.findRequiredViewAsType(source, R.id.tv_totaldue, "field 'tv_totaldue'", TextView.class);
    target.tv_totaldue1 = Utils.findRequiredViewAsType(source, R.id.tv_totaldue1, "field 'tv_totaldue1'", TextView.class);
    target.tv_totalfees = Utils.findRequiredViewAsType(source, R.id.tv_totalfees, "field 'tv_totalfees'", TextView.class);
    target.tv_totalfees1 = Utils.findRequiredViewAsType(source, R.id.tv_totalfees1, "field 'tv_totalfees1'", TextView.class);
    target.tv_totalpaid = Utils.findRequiredViewAsType(source, R.id.tv_totalpaid, "field 'tv_totalpaid'", TextView.class);
    target.tv_totalpaid1 = Utils.findRequiredViewAsType(source, R.id.tv_totalpaid1, "field 'tv_totalpaid1'", TextView.class);
    target.tv_DueDate = Utils.findRequiredViewAsType(source, R.id.tv_DueDate, "field 'tv_DueDate'", TextView.class);
    target.tv_DueDate1 = Utils.findRequiredViewAsType(source, R.id.tv_DueDate1, "field 'tv_DueDate1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeesDetailFragment target = this.target;
    // Clearing target before nulling the fields makes a repeat call hit this check and throw
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, which is why its reply handlers check
    // getView() before touching them.
    target.tv_title = null;
    target.rv_fees = null;
    target.tv_feestype = null;
    target.tv_duedate = null;
    target.tv_paidamt = null;
    target.tv_totalamt = null;
    target.tv_dueamt = null;
    target.tv_totaldue = null;
    target.tv_totaldue1 = null;
    target.tv_totalfees = null;
    target.tv_totalfees1 = null;
    target.tv_totalpaid = null;
    target.tv_totalpaid1 = null;
    target.tv_DueDate = null;
    target.tv_DueDate1 = null;
  }
}
