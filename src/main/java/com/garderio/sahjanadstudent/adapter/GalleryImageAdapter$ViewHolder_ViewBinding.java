/*
 * Attaches the gallery row's preview, download and done icons, its progress text and its circular
 * progress bar to the holder, then clears them on unbind. Until unbind runs, the binding keeps the
 * holder as its target. Unbind nulls all five fields and the target, so the row's views are no
 * longer held through this object.
 */
package com.garderio.sahjanadstudent.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.garderio.sahjanadstudent.R;

public final class GalleryImageAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GalleryImageAdapter.ViewHolder target;

  @UiThread
  public GalleryImageAdapter$ViewHolder_ViewBinding(GalleryImageAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.iv_galleryimage = Utils.findRequiredViewAsType(source, R.id.iv_galleryimage, "field 'iv_galleryimage'", ImageView.class);
    target.iv_download = Utils.findRequiredViewAsType(source, R.id.iv_download, "field 'iv_download'", ImageView.class);
    target.iv_rightmark = Utils.findRequiredViewAsType(source, R.id.iv_rightmark, "field 'iv_rightmark'", ImageView.class);
    target.tvDownloadPerSize = Utils.findRequiredViewAsType(source, R.id.tvDownloadPerSize, "field 'tvDownloadPerSize'", TextView.class);
    // The layout must use the circular progress bar library's view type at this id, or the lookup
    // fails.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", CircularProgressBar.class);
  }

  @Override
  public void unbind() {
    GalleryImageAdapter.ViewHolder target = this.target;
    // If unbind already ran, the target is null and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_galleryimage = null;
    target.iv_download = null;
    target.iv_rightmark = null;
    target.tvDownloadPerSize = null;
    target.progressBar = null;
  }
}
