/*
 * Wires a ComplainAdapter row's views into its ViewHolder fields and later releases them. The
 * constructor looks up each view by id in the inflated row and casts it to the field's type.
 * Utils.findRequiredViewAsType fails with an exception naming the field when the id is absent or
 * the view has another type. unbind() nulls the same eight fields so the holder no longer keeps
 * the row's views, and it can succeed only once per binding.
 */
package com.garderio.sahjanadstudent.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.garderio.sahjanadstudent.R;

public final class ComplainAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ComplainAdapter.ViewHolder target;

  @UiThread
  public ComplainAdapter$ViewHolder_ViewBinding(ComplainAdapter.ViewHolder target, View source) {
    // The target is kept so unbind can find the holder whose fields it must clear.
    this.target = target;

    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.tv_subject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tv_subject'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.iv_download = Utils.findRequiredViewAsType(source, R.id.iv_download, "field 'iv_download'", ImageView.class);
    target.iv_isview = Utils.findRequiredViewAsType(source, R.id.iv_isview, "field 'iv_isview'", ImageView.class);
    target.iv_rightmark = Utils.findRequiredViewAsType(source, R.id.iv_rightmark, "field 'iv_rightmark'", ImageView.class);
    target.tvDownloadPerSize = Utils.findRequiredViewAsType(source, R.id.tvDownloadPerSize, "field 'tvDownloadPerSize'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", CircularProgressBar.class);
  }

  @Override
  public void unbind() {
    ComplainAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_content = null;
    target.tv_subject = null;
    target.tv_date = null;
    target.iv_download = null;
    target.iv_isview = null;
    target.iv_rightmark = null;
    target.tvDownloadPerSize = null;
    target.progressBar = null;
  }
}
