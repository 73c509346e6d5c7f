/*
 * Links PdfDetailFragment's WebView and share icon fields to its layout for one view lifetime.
 * unbind nulls both fields so the fragment no longer holds the WebView after its view is
 * destroyed. A second unbind throws.
 */
package com.garderio.sahjanadstudent.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garderio.sahjanadstudent.R;

/**
 * Binds PdfDetailFragment's WebView and share icon; a missing id or another view type throws at bind time.
 */
public class PdfDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind nulls it and treats null as already unbound.
   */
  private PdfDetailFragment target;

  @UiThread
  public PdfDetailFragment_ViewBinding(PdfDetailFragment target, View source) {
    this.target = target;

    target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", WebView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PdfDetailFragment target = this.target;
    // Rejects a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wv = null;
    target.iv_share = null;
  }
}
