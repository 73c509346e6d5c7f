/*
 * Binds DeleteStudentFragment's text view and two buttons from its layout, and routes clicks on
 * both buttons to the fragment's click method. unbind later clears the fields and detaches the
 * listeners.
 */
package com.garderio.sahjanadstudent.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garderio.sahjanadstudent.R;

public class DeleteStudentFragment_ViewBinding implements Unbinder {
  private DeleteStudentFragment target;

  /**
   * Kept only so unbind can remove the listener set on this view; btnCancelView serves the same
   * purpose for the other button.
   */
  private View btnYesView;

  private View btnCancelView;

  @UiThread
  public DeleteStudentFragment_ViewBinding(final DeleteStudentFragment target, View source) {
    this.target = target;

    View view;
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    // The view is looked up once and then used both for the field, through castView, and for the
    // click listener.
    view = Utils.findRequiredView(source, R.id.btn_yes, "field 'btn_yes' and method 'click'");
    target.btn_yes = Utils.castView(view, R.id.btn_yes, "field 'btn_yes'", Button.class);
    btnYesView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks. Both buttons call the same
    // method with the clicked view, so that method has to tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'click'");
    target.btn_cancel = Utils.castView(view, R.id.btn_cancel, "field 'btn_cancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.click(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeleteStudentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv = null;
    target.btn_yes = null;
    target.btn_cancel = null;

    // Removing the listeners ends their hold on the fragment whose click method they call.
    btnYesView.setOnClickListener(null);
    btnYesView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
