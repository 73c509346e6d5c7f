/*
 * Butter Knife view binding for AddDocumentActivity: it finds each layout view by id and assigns
 * it to the activity's matching field, and unbind sets them back to null. The activity calls
 * ButterKnife.bind(this) after setContentView, so the views already exist when the lookups run.
 */
package com.garderio.sahjanadstudent.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garderio.sahjanadstudent.R;

public class AddDocumentActivity_ViewBinding implements Unbinder {
  private AddDocumentActivity target;

  @UiThread
  public AddDocumentActivity_ViewBinding(AddDocumentActivity target) {
    // The one-argument form searches the window's decor view, which holds the activity's whole
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDocumentActivity_ViewBinding(AddDocumentActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted field name goes into that error message.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_documenttype = Utils.findRequiredViewAsType(source, R.id.tv_documenttype, "field 'tv_documenttype'", TextView.class);
    target.sp_documentype = Utils.findRequiredViewAsType(source, R.id.sp_documentype, "field 'sp_documentype'", Spinner.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.edt_remark = Utils.findRequiredViewAsType(source, R.id.edt_remark, "field 'edt_remark'", EditText.class);
    target.tv_selectimage = Utils.findRequiredViewAsType(source, R.id.tv_selectimage, "field 'tv_selectimage'", TextView.class);
    target.iv_doc = Utils.findRequiredViewAsType(source, R.id.iv_doc, "field 'iv_doc'", ImageView.class);
    target.btn_add = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btn_add'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDocumentActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tv_documenttype = null;
    target.sp_documentype = null;
    target.tv_remark = null;
    target.edt_remark = null;
    target.tv_selectimage = null;
    target.iv_doc = null;
    target.btn_add = null;
  }
}
