/*
 * Binds FacltyDetailFragment's ten view fields to the views with matching ids in an inflated
 * layout, and releases them again. The constructor runs when the fragment calls ButterKnife.bind
 * in onCreateView. unbind drops the fragment reference and sets each field back to null.
 */
package com.garderio.sahjanadstudent.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.customView.CircleImageView;

public class FacltyDetailFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; once it is null, the binding counts as spent.
   */
  private FacltyDetailFragment target;

  @UiThread
  public FacltyDetailFragment_ViewBinding(FacltyDetailFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws
    // IllegalStateException, and the quoted field name in the message shows which binding failed.
    target.tv_facultyname = Utils.findRequiredViewAsType(source, R.id.tv_facultyname, "field 'tv_facultyname'", TextView.class);
    target.tv_facultydetails = Utils.findRequiredViewAsType(source, R.id.tv_facultydetails, "field 'tv_facultydetails'", TextView.class);
    target.tv_facultyemail = Utils.findRequiredViewAsType(source, R.id.tv_facultyemail, "field 'tv_facultyemail'", TextView.class);
    target.tv_facultyaddress1 = Utils.findRequiredViewAsType(source, R.id.tv_facultyaddress1, "field 'tv_facultyaddress1'", TextView.class);
    target.tv_facultyaddress2 = Utils.findRequiredViewAsType(source, R.id.tv_facultyaddress2, "field 'tv_facultyaddress2'", TextView.class);
    target.tv_facultyexperiance = Utils.findRequiredViewAsType(source, R.id.tv_facultyexperiance, "field 'tv_facultyexperiance'", TextView.class);
    target.tv_facultyqulifcation = Utils.findRequiredViewAsType(source, R.id.tv_facultyqulifcation, "field 'tv_facultyqulifcation'", TextView.class);
    target.tv_facultyshift = Utils.findRequiredViewAsType(source, R.id.tv_facultyshift, "field 'tv_facultyshift'", TextView.class);
    target.tv_facultygender = Utils.findRequiredViewAsType(source, R.id.tv_facultygender, "field 'tv_facultygender'", TextView.class);
    // civ_profile is cast to the app's CircleImageView, so the layout must use that class for this
    // id.
    target.civ_profile = Utils.findRequiredViewAsType(source, R.id.civ_profile, "field 'civ_profile'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FacltyDetailFragment target = this.target;
    // A second unbind finds target null and throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the old view tree be collected while the fragment instance lives on;
    // any later access to these fields gets null.
    target.tv_facultyname = null;
    target.tv_facultydetails = null;
    target.tv_facultyemail = null;
    target.tv_facultyaddress1 = null;
    target.tv_facultyaddress2 = null;
    target.tv_facultyexperiance = null;
    target.tv_facultyqulifcation = null;
    target.tv_facultyshift = null;
    target.tv_facultygender = null;
    target.civ_profile = null;
  }
}
