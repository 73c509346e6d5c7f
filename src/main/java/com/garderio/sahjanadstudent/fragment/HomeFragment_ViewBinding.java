/*
 * Connects HomeFragment's fields to the views in its inflated layout, and later releases them.
 * ButterKnife.bind creates this class by its name from the fragment class. The constructor looks
 * up each id under source, checks its type and stores it in the matching field, then puts a
 * debounced click listener on iv_change that calls target.click(). unbind clears every field it
 * assigned and that listener, and throws if bindings were already cleared, so it must be called at
 * most once for each binding.
 */
package com.garderio.sahjanadstudent.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garderio.sahjanadstudent.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; set to null by unbind, which is how a second unbind is
   * detected.
   */
  private HomeFragment target;

  /**
   * The iv_change view is kept separately so unbind can remove its click listener after the
   * fragment's fields are nulled.
   */
  private View ivChangeView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception if the id is missing from source or the view has another
    // type; the quoted text names the field in that error message.
    target.tv_profile = Utils.findRequiredViewAsType(source, R.id.tv_profile, "field 'tv_profile'", TextView.class);
    target.tv_attendance = Utils.findRequiredViewAsType(source, R.id.tv_attendance, "field 'tv_attendance'", TextView.class);
    target.tv_homework = Utils.findRequiredViewAsType(source, R.id.tv_homework, "field 'tv_homework'", TextView.class);
    target.tv_alert = Utils.findRequiredViewAsType(source, R.id.tv_alert, "field 'tv_alert'", TextView.class);
    target.tv_fees = Utils.findRequiredViewAsType(source, R.id.tv_fees, "field 'tv_fees'", TextView.class);
    target.tv_result = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tv_result'", TextView.class);
    target.tv_diary = Utils.findRequiredViewAsType(source, R.id.tv_diary, "field 'tv_diary'", TextView.class);
    target.tv_suggestion = Utils.findRequiredViewAsType(source, R.id.tv_suggestion, "field 'tv_suggestion'", TextView.class);
    target.tv_noticeboard = Utils.findRequiredViewAsType(source, R.id.tv_noticeboard, "field 'tv_noticeboard'", TextView.class);
    target.tv_gallery = Utils.findRequiredViewAsType(source, R.id.tv_gallery, "field 'tv_gallery'", TextView.class);
    target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    target.tv_leave = Utils.findRequiredViewAsType(source, R.id.tv_leave, "field 'tv_leave'", TextView.class);
    target.tv_faculty = Utils.findRequiredViewAsType(source, R.id.tv_faculty, "field 'tv_faculty'", TextView.class);
    target.tv_schooldtail = Utils.findRequiredViewAsType(source, R.id.tv_schooldtail, "field 'tv_schooldtail'", TextView.class);
    target.ll_profile = Utils.findRequiredViewAsType(source, R.id.ll_profile, "field 'll_profile'", LinearLayout.class);
    target.ll_attendece = Utils.findRequiredViewAsType(source, R.id.ll_attendece, "field 'll_attendece'", LinearLayout.class);
    target.ll_homework = Utils.findRequiredViewAsType(source, R.id.ll_homework, "field 'll_homework'", LinearLayout.class);
    target.ll_alert = Utils.findRequiredViewAsType(source, R.id.ll_alert, "field 'll_alert'", LinearLayout.class);
    target.ll_fees = Utils.findRequiredViewAsType(source, R.id.ll_fees, "field 'll_fees'", LinearLayout.class);
    target.ll_result = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'll_result'", LinearLayout.class);
    target.ll_diary = Utils.findRequiredViewAsType(source, R.id.ll_diary, "field 'll_diary'", LinearLayout.class);
    target.ll_suggestion = Utils.findRequiredViewAsType(source, R.id.ll_suggestion, "field 'll_suggestion'", LinearLayout.class);
    target.ll_noticeboard = Utils.findRequiredViewAsType(source, R.id.ll_noticeboard, "field 'll_noticeboard'", LinearLayout.class);
    target.ll_gallery = Utils.findRequiredViewAsType(source, R.id.ll_gallery, "field 'll_gallery'", LinearLayout.class);
    target.ll_birthday = Utils.findRequiredViewAsType(source, R.id.ll_birthday, "field 'll_birthday'", LinearLayout.class);
    target.ll_leave = Utils.findRequiredViewAsType(source, R.id.ll_leave, "field 'll_leave'", LinearLayout.class);
    target.ll_faculty = Utils.findRequiredViewAsType(source, R.id.ll_faculty, "field 'll_faculty'", LinearLayout.class);
    target.ll_schooldtail = Utils.findRequiredViewAsType(source, R.id.ll_schooldtail, "field 'll_schooldtail'", LinearLayout.class);
    target.iv_profile = Utils.findRequiredViewAsType(source, R.id.iv_profile, "field 'iv_profile'", ImageView.class);
    target.tv_schooname = Utils.findRequiredViewAsType(source, R.id.tv_schooname, "field 'tv_schooname'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_duefees = Utils.findRequiredViewAsType(source, R.id.tv_duefees, "field 'tv_duefees'", TextView.class);
    // The iv_change view is looked up once and serves both as a field and as the click target,
    // which is why its description names the field and the click method.
    view = Utils.findRequiredView(source, R.id.iv_change, "field 'iv_change' and method 'click'");
    target.iv_change = Utils.castView(view, R.id.iv_change, "field 'iv_change'", ImageView.class);
    ivChangeView = view;
    // The debouncing listener drops taps that repeat in quick succession, so one tap opens a
    // single student-switcher sheet.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
    // The remaining fields are bound after iv_change; since each lookup is independent, the order
    // of these assignments has no effect.
    target.ll_calender = Utils.findRequiredViewAsType(source, R.id.ll_calender, "field 'll_calender'", LinearLayout.class);
    target.tv_calender = Utils.findRequiredViewAsType(source, R.id.tv_calender, "field 'tv_calender'", TextView.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    target.ll_document = Utils.findRequiredViewAsType(source, R.id.ll_document, "field 'll_document'", LinearLayout.class);
    target.tv_document = Utils.findRequiredViewAsType(source, R.id.tv_document, "field 'tv_document'", TextView.class);
    target.ll_holiday = Utils.findRequiredViewAsType(source, R.id.ll_holiday, "field 'll_holiday'", LinearLayout.class);
    target.tv_holiday = Utils.findRequiredViewAsType(source, R.id.tv_holiday, "field 'tv_holiday'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields marks the binding as released even if a later step fails.
    this.target = null;

    // Nulling every bound field drops the fragment's references to the old view tree, so the views
    // can be collected after unbind.
    target.tv_profile = null;
    target.tv_attendance = null;
    target.tv_homework = null;
    target.tv_alert = null;
    target.tv_fees = null;
    target.tv_result = null;
    target.tv_diary = null;
    target.tv_suggestion = null;
    target.tv_noticeboard = null;
    target.tv_gallery = null;
    target.tv_birthday = null;
    target.tv_leave = null;
    target.tv_faculty = null;
    target.tv_schooldtail = null;
    target.ll_profile = null;
    target.ll_attendece = null;
    target.ll_homework = null;
    target.ll_alert = null;
    target.ll_fees = null;
    target.ll_result = null;
    target.ll_diary = null;
    target.ll_suggestion = null;
    target.ll_noticeboard = null;
    target.ll_gallery = null;
    target.ll_birthday = null;
    target.ll_leave = null;
    target.ll_faculty = null;
    target.ll_schooldtail = null;
    target.iv_profile = null;
    target.tv_schooname = null;
    target.tv_phone = null;
    target.tv_duefees = null;
    target.iv_change = null;
    target.ll_calender = null;
    target.tv_calender = null;
    target.ll_main = null;
    target.ll_document = null;
    target.tv_document = null;
    target.ll_holiday = null;
    target.tv_holiday = null;

    // Removing the listener breaks its reference to the fragment through the anonymous class, and
    // the stored view is then dropped too.
    ivChangeView.setOnClickListener(null);
    ivChangeView = null;
  }
}
