/*
 * Carries out the @BindView wiring for SchoolDetailFragment. The constructor finds each id inside
 * the inflated view and stores it in the matching field, and unbind sets every field back to null.
 * ButterKnife.bind creates one instance per call, and the fragment keeps that instance as its
 * Unbinder.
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

/**
 * Holds the fragment only between binding and unbind. A null target marks the bindings as already
 * cleared.
 */
public class SchoolDetailFragment_ViewBinding implements Unbinder {
  private SchoolDetailFragment target;

  @UiThread
  public SchoolDetailFragment_ViewBinding(SchoolDetailFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing from the layout or the view is not a
    // TextView. The quoted field description names the field in that error.
    target.tv_contactus = Utils.findRequiredViewAsType(source, R.id.tv_contactus, "field 'tv_contactus'", TextView.class);
    target.tv_schooldtail = Utils.findRequiredViewAsType(source, R.id.tv_schooldtail, "field 'tv_schooldtail'", TextView.class);
    target.tv_schoolname = Utils.findRequiredViewAsType(source, R.id.tv_schoolname, "field 'tv_schoolname'", TextView.class);
    target.tv_schoolname1 = Utils.findRequiredViewAsType(source, R.id.tv_schoolname1, "field 'tv_schoolname1'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_address1 = Utils.findRequiredViewAsType(source, R.id.tv_address1, "field 'tv_address1'", TextView.class);
    target.tv_call_one = Utils.findRequiredViewAsType(source, R.id.tv_call_one, "field 'tv_call_one'", TextView.class);
    target.tv_call_one1 = Utils.findRequiredViewAsType(source, R.id.tv_call_one1, "field 'tv_call_one1'", TextView.class);
    target.tv_call_two = Utils.findRequiredViewAsType(source, R.id.tv_call_two, "field 'tv_call_two'", TextView.class);
    target.tv_call_two1 = Utils.findRequiredViewAsType(source, R.id.tv_call_two1, "field 'tv_call_two1'", TextView.class);
    target.tv_mail = Utils.findRequiredViewAsType(source, R.id.tv_mail, "field 'tv_mail'", TextView.class);
    target.tv_mail1 = Utils.findRequiredViewAsType(source, R.id.tv_mail1, "field 'tv_mail1'", TextView.class);
    target.tv_facebook = Utils.findRequiredViewAsType(source, R.id.tv_facebook, "field 'tv_facebook'", TextView.class);
    target.tv_facebook1 = Utils.findRequiredViewAsType(source, R.id.tv_facebook1, "field 'tv_facebook1'", TextView.class);
    target.tv_web = Utils.findRequiredViewAsType(source, R.id.tv_web, "field 'tv_web'", TextView.class);
    target.tv_web1 = Utils.findRequiredViewAsType(source, R.id.tv_web1, "field 'tv_web1'", TextView.class);
    target.tv_insta = Utils.findRequiredViewAsType(source, R.id.tv_insta, "field 'tv_insta'", TextView.class);
    target.tv_insta1 = Utils.findRequiredViewAsType(source, R.id.tv_insta1, "field 'tv_insta1'", TextView.class);
    target.tv_youtube = Utils.findRequiredViewAsType(source, R.id.tv_youtube, "field 'tv_youtube'", TextView.class);
    target.tv_youtube1 = Utils.findRequiredViewAsType(source, R.id.tv_youtube1, "field 'tv_youtube1'", TextView.class);
    target.iv_schoolimage = Utils.findRequiredViewAsType(source, R.id.iv_schoolimage, "field 'iv_schoolimage'", ImageView.class);
  }

  /**
   * Must run exactly once per binding. The fragment calls it from onDestroyView, after which any
   * use of these fields sees null.
   */
  @Override
  @CallSuper
  public void unbind() {
    SchoolDetailFragment target = this.target;
    // A second call throws IllegalStateException, so a repeated onDestroyView on the same binding
    // would fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference to the fragment is dropped before the fields are cleared, so this binding no
    // longer holds the fragment.
    this.target = null;

    target.tv_contactus = null;
    target.tv_schooldtail = null;
    target.tv_schoolname = null;
    target.tv_schoolname1 = null;
    target.tv_address = null;
    target.tv_address1 = null;
    target.tv_call_one = null;
    target.tv_call_one1 = null;
    target.tv_call_two = null;
    target.tv_call_two1 = null;
    target.tv_mail = null;
    target.tv_mail1 = null;
    target.tv_facebook = null;
    target.tv_facebook1 = null;
    target.tv_web = null;
    target.tv_web1 = null;
    target.tv_insta = null;
    target.tv_insta1 = null;
    target.tv_youtube = null;
    target.tv_youtube1 = null;
    target.iv_schoolimage = null;
  }
}
