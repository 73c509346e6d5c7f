/*
 * Fills and clears the view fields of a TimeTableListAdpter.ViewHolder. The constructor looks up
 * each of the seven child views inside the row view by id and stores it in the holder. If a view
 * is missing or has another type, the lookup fails with an exception that names the field. unbind
 * nulls those same fields and the stored target, so it can succeed only once per binding.
 */
package com.garderio.sahjanadstudent.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.garderio.sahjanadstudent.R;

public final class TimeTableListAdpter$ViewHolder_ViewBinding implements Unbinder {
  private TimeTableListAdpter.ViewHolder target;

  @UiThread
  public TimeTableListAdpter$ViewHolder_ViewBinding(TimeTableListAdpter.ViewHolder target,
      View source) {
    this.target = target;

    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.tv_class = Utils.findRequiredViewAsType(source, R.id.tv_class, "field 'tv_class'", TextView.class);
    target.tv_subject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tv_subject'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.iv_isview = Utils.findRequiredViewAsType(source, R.id.iv_isview, "field 'iv_isview'", ImageView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.donut_progress = Utils.findRequiredViewAsType(source, R.id.donut_progress, "field 'donut_progress'", DonutProgress.class);
  }

  @Override
  public void unbind() {
    TimeTableListAdpter.ViewHolder target = this.target;
    // A null target means the bindings were already cleared; because this.target is nulled first,
    // any second call to unbind fails here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_content = null;
    target.tv_class = null;
    target.tv_subject = null;
    target.tv_date = null;
    target.iv_isview = null;
    target.iv = null;
    target.donut_progress = null;
  }
}
