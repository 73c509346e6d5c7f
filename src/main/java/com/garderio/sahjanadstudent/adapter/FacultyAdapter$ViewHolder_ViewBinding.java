/*
 * Finds the four views of a faculty row by id in the given view and stores them in the holder's
 * fields, and unbind clears them again. The constructor fills every field at once. Unbind nulls
 * its own target first, so it works only once and a second call throws.
 */
package com.garderio.sahjanadstudent.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.customView.CircleImageView;

public class FacultyAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FacultyAdapter.ViewHolder target;

  @UiThread
  public FacultyAdapter$ViewHolder_ViewBinding(FacultyAdapter.ViewHolder target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the id is missing or the view is not of that
    // type.
    target.civ_faculty_profile = Utils.findRequiredViewAsType(source, R.id.civ_faculty_profile, "field 'civ_faculty_profile'", CircleImageView.class);
    target.tv_facultyname = Utils.findRequiredViewAsType(source, R.id.tv_facultyname, "field 'tv_facultyname'", TextView.class);
    target.tv_designation = Utils.findRequiredViewAsType(source, R.id.tv_designation, "field 'tv_designation'", TextView.class);
    target.tv_class = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tv_class'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FacultyAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civ_faculty_profile = null;
    target.tv_facultyname = null;
    target.tv_designation = null;
    target.tv_class = null;
  }
}
