/*
 * Connects a GlleryAdapter.ViewHolder to the album photo, name and date views of its row. The
 * constructor finds each required view by id and stores it, and unbind clears the fields and the
 * target.
 */
package com.garderio.sahjanadstudent.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garderio.sahjanadstudent.R;

public class GlleryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GlleryAdapter.ViewHolder target;

  @UiThread
  public GlleryAdapter$ViewHolder_ViewBinding(GlleryAdapter.ViewHolder target, View source) {
    this.target = target;

    target.iv_albumphoto = Utils.findRequiredViewAsType(source, R.id.iv_albumphoto, "field 'iv_albumphoto'", ImageView.class);
    target.tv_albumname = Utils.findRequiredViewAsType(source, R.id.tv_albumname, "field 'tv_albumname'", TextView.class);
    target.tv_albumdate = Utils.findRequiredViewAsType(source, R.id.tv_albumdate, "field 'tv_albumdate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GlleryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_albumphoto = null;
    target.tv_albumname = null;
    target.tv_albumdate = null;
  }
}
