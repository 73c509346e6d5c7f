/*
 * Fills the three view fields of a birthday row holder from its inflated row view, and nulls them
 * again on unbind so the holder keeps no view references.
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

public class BirthdayAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BirthdayAdapter.ViewHolder target;

  @UiThread
  public BirthdayAdapter$ViewHolder_ViewBinding(BirthdayAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row view has no child with this id or the child is not of the
    // given class; the quoted text names the field in that error.
    target.civ_bithdayprofile = Utils.findRequiredViewAsType(source, R.id.civ_bithdayprofile, "field 'civ_bithdayprofile'", CircleImageView.class);
    target.tv_studentname = Utils.findRequiredViewAsType(source, R.id.tv_studentname, "field 'tv_studentname'", TextView.class);
    target.tv_birthdate = Utils.findRequiredViewAsType(source, R.id.tv_birthdate, "field 'tv_birthdate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BirthdayAdapter.ViewHolder target = this.target;
    // Only one unbind is allowed: target is nulled next, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civ_bithdayprofile = null;
    target.tv_studentname = null;
    target.tv_birthdate = null;
  }
}
