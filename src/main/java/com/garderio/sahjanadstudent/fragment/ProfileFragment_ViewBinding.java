/*
 * Binds the views of a ProfileFragment's inflated layout into that fragment's fields, and later
 * clears them. The constructor looks up each view id under the given root view and assigns the
 * typed result to the matching field of the target. unbind sets those same fields back to null and
 * drops the target reference. The calls have a fixed order: construct once after the layout
 * exists, then unbind at most once, because a second unbind throws.
 */
package com.garderio.sahjanadstudent.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.customView.CircleImageView;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * Set only between binding and unbinding; a null value here marks the bindings as already
   * cleared, and unbind checks for it.
   */
  private ProfileFragment target;

  /**
   * Must run on the UI thread, as the annotation states, and only after source holds the inflated
   * layout. Each lookup throws IllegalStateException, naming the field through the quoted
   * description, if the id is absent or the view is not of the requested class. A layout change
   * that drops or retypes one of these ids therefore fails here, not later when the field is used.
   */
  @UiThread
  public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
    this.target = target;

    // The lookups are independent of one another: if one fails, the fields assigned before it stay
    // set and the ones after it stay unset, because the exception leaves the constructor.
    target.tv_studentname = Utils.findRequiredViewAsType(source, R.id.tv_studentname, "field 'tv_studentname'", TextView.class);
    target.tv_changestudent = Utils.findRequiredViewAsType(source, R.id.tv_changestudent, "field 'tv_changestudent'", TextView.class);
    target.tv_studentdetail = Utils.findRequiredViewAsType(source, R.id.tv_studentdetail, "field 'tv_studentdetail'", TextView.class);
    // Names that differ only by a trailing 1, such as tv_class_roll and tv_class_roll1, are
    // separate ids bound to separate fields; renaming one in the layout breaks only its own
    // lookup.
    target.tv_class_roll = Utils.findRequiredViewAsType(source, R.id.tv_class_roll, "field 'tv_class_roll'", TextView.class);
    target.tv_class_roll1 = Utils.findRequiredViewAsType(source, R.id.tv_class_roll1, "field 'tv_class_roll1'", TextView.class);
    target.tv_grno1 = Utils.findRequiredViewAsType(source, R.id.tv_grno1, "field 'tv_grno1'", TextView.class);
    target.tv_grno = Utils.findRequiredViewAsType(source, R.id.tv_grno, "field 'tv_grno'", TextView.class);
    target.tv_fathername1 = Utils.findRequiredViewAsType(source, R.id.tv_fathername1, "field 'tv_fathername1'", TextView.class);
    target.tv_fathername = Utils.findRequiredViewAsType(source, R.id.tv_fathername, "field 'tv_fathername'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_address1 = Utils.findRequiredViewAsType(source, R.id.tv_address1, "field 'tv_address1'", TextView.class);
    target.tv_mobile_one1 = Utils.findRequiredViewAsType(source, R.id.tv_mobile_one1, "field 'tv_mobile_one1'", TextView.class);
    target.tv_mobile_one = Utils.findRequiredViewAsType(source, R.id.tv_mobile_one, "field 'tv_mobile_one'", TextView.class);
    target.tv_mobile_two1 = Utils.findRequiredViewAsType(source, R.id.tv_mobile_two1, "field 'tv_mobile_two1'", TextView.class);
    target.tv_mobile_two = Utils.findRequiredViewAsType(source, R.id.tv_mobile_two, "field 'tv_mobile_two'", TextView.class);
    target.tv_aadhar_no = Utils.findRequiredViewAsType(source, R.id.tv_aadhar_no, "field 'tv_aadhar_no'", TextView.class);
    target.tv_aadhar_no1 = Utils.findRequiredViewAsType(source, R.id.tv_aadhar_no1, "field 'tv_aadhar_no1'", TextView.class);
    target.tv_birthday1 = Utils.findRequiredViewAsType(source, R.id.tv_birthday1, "field 'tv_birthday1'", TextView.class);
    target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    target.tv_loguot = Utils.findRequiredViewAsType(source, R.id.tv_loguot, "field 'tv_loguot'", TextView.class);
    // ll_logout is requested as a LinearLayout, unlike tv_loguot just above it, so the layout must
    // keep that container type for this id.
    target.ll_logout = Utils.findRequiredViewAsType(source, R.id.ll_logout, "field 'll_logout'", LinearLayout.class);
    // civ_profile is requested as CircleImageView, so the element with this id must be that custom
    // class or a subclass of it; a plain ImageView fails the type check.
    target.civ_profile = Utils.findRequiredViewAsType(source, R.id.civ_profile, "field 'civ_profile'", CircleImageView.class);
    target.tv_mothername = Utils.findRequiredViewAsType(source, R.id.tv_mothername, "field 'tv_mothername'", TextView.class);
    target.tv_mothername1 = Utils.findRequiredViewAsType(source, R.id.tv_mothername1, "field 'tv_mothername1'", TextView.class);
    target.tv_gender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tv_gender'", TextView.class);
    target.tv_gender1 = Utils.findRequiredViewAsType(source, R.id.tv_gender1, "field 'tv_gender1'", TextView.class);
    target.tv_rte = Utils.findRequiredViewAsType(source, R.id.tv_rte, "field 'tv_rte'", TextView.class);
    target.tv_feesdetail = Utils.findRequiredViewAsType(source, R.id.tv_feesdetail, "field 'tv_feesdetail'", TextView.class);
    // iv_enter_fees and, further down, iv_enter_attendance are the only ImageView lookups;
    // replacing either with another widget type in the layout makes binding throw.
    target.iv_enter_fees = Utils.findRequiredViewAsType(source, R.id.iv_enter_fees, "field 'iv_enter_fees'", ImageView.class);
    target.tv_totalfees = Utils.findRequiredViewAsType(source, R.id.tv_totalfees, "field 'tv_totalfees'", TextView.class);
    target.tv_totalfees1 = Utils.findRequiredViewAsType(source, R.id.tv_totalfees1, "field 'tv_totalfees1'", TextView.class);
    target.tv_paidfees = Utils.findRequiredViewAsType(source, R.id.tv_paidfees, "field 'tv_paidfees'", TextView.class);
    target.tv_paidfees1 = Utils.findRequiredViewAsType(source, R.id.tv_paidfees1, "field 'tv_paidfees1'", TextView.class);
    target.tv_pendingfees = Utils.findRequiredViewAsType(source, R.id.tv_pendingfees, "field 'tv_pendingfees'", TextView.class);
    target.tv_pendingfees1 = Utils.findRequiredViewAsType(source, R.id.tv_pendingfees1, "field 'tv_pendingfees1'", TextView.class);
    target.tv_attendance = Utils.findRequiredViewAsType(source, R.id.tv_attendance, "field 'tv_attendance'", TextView.class);
    target.iv_enter_attendance = Utils.findRequiredViewAsType(source, R.id.iv_enter_attendance, "field 'iv_enter_attendance'", ImageView.class);
    target.tv_workingdays = Utils.findRequiredViewAsType(source, R.id.tv_workingdays, "field 'tv_workingdays'", TextView.class);
    target.tv_workingdays1 = Utils.findRequiredViewAsType(source, R.id.tv_workingdays1, "field 'tv_workingdays1'", TextView.class);
    target.tv_present = Utils.findRequiredViewAsType(source, R.id.tv_present, "field 'tv_present'", TextView.class);
    target.tv_present1 = Utils.findRequiredViewAsType(source, R.id.tv_present1, "field 'tv_present1'", TextView.class);
    target.tv_absent = Utils.findRequiredViewAsType(source, R.id.tv_absent, "field 'tv_absent'", TextView.class);
    target.tv_absent1 = Utils.findRequiredViewAsType(source, R.id.tv_absent1, "field 'tv_absent1'", TextView.class);
    target.tv_leave = Utils.findRequiredViewAsType(source, R.id.tv_leave, "field 'tv_leave'", TextView.class);
    target.tv_leave1 = Utils.findRequiredViewAsType(source, R.id.tv_leave1, "field 'tv_leave1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is needed because the field is nulled on the next line, while the view fields
    // still have to be cleared through this reference.
    ProfileFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field assigned in the constructor is cleared here one for one. A field added to the
    // constructor needs a matching line here, or the fragment keeps a reference to views from a
    // destroyed layout.
    target.tv_studentname = null;
    target.tv_changestudent = null;
    target.tv_studentdetail = null;
    target.tv_class_roll = null;
    target.tv_class_roll1 = null;
    target.tv_grno1 = null;
    target.tv_grno = null;
    target.tv_fathername1 = null;
    target.tv_fathername = null;
    target.tv_address = null;
    target.tv_address1 = null;
    target.tv_mobile_one1 = null;
    target.tv_mobile_one = null;
    target.tv_mobile_two1 = null;
    target.tv_mobile_two = null;
    target.tv_aadhar_no = null;
    target.tv_aadhar_no1 = null;
    target.tv_birthday1 = null;
    target.tv_birthday = null;
    target.tv_loguot = null;
    target.ll_logout = null;
    target.civ_profile = null;
    target.tv_mothername = null;
    target.tv_mothername1 = null;
    target.tv_gender = null;
    target.tv_gender1 = null;
    target.tv_rte = null;
    target.tv_feesdetail = null;
    target.iv_enter_fees = null;
    target.tv_totalfees = null;
    target.tv_totalfees1 = null;
    target.tv_paidfees = null;
    target.tv_paidfees1 = null;
    target.tv_pendingfees = null;
    target.tv_pendingfees1 = null;
    target.tv_attendance = null;
    target.iv_enter_attendance = null;
    target.tv_workingdays = null;
    target.tv_workingdays1 = null;
    target.tv_present = null;
    target.tv_present1 = null;
    target.tv_absent = null;
    target.tv_absent1 = null;
    target.tv_leave = null;
    target.tv_leave1 = null;
  }
}
