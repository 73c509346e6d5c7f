/*
 * Connects a GalleryVideoAdapter.ViewHolder to the views of one inflated row. The constructor
 * looks up the video, download icon, check mark, size text and progress bar by id under the given
 * root and stores each in the matching holder field. unbind later sets those fields back to null.
 * Each lookup fails at construction if the view is missing or of another type.
 */
package com.garderio.sahjanadstudent.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.garderio.sahjanadstudent.R;

public final class GalleryVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private GalleryVideoAdapter.ViewHolder target;

  @UiThread
  public GalleryVideoAdapter$ViewHolder_ViewBinding(GalleryVideoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.vv_galleryvideo = Utils.findRequiredViewAsType(source, R.id.vv_galleryvideo, "field 'vv_galleryvideo'", VideoView.class);
    target.iv_download = Utils.findRequiredViewAsType(source, R.id.iv_download, "field 'iv_download'", ImageView.class);
    target.iv_rightmark = Utils.findRequiredViewAsType(source, R.id.iv_rightmark, "field 'iv_rightmark'", ImageView.class);
    target.tvDownloadPerSize = Utils.findRequiredViewAsType(source, R.id.tvDownloadPerSize, "field 'tvDownloadPerSize'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", CircularProgressBar.class);
  }

  @Override
  public void unbind() {
    GalleryVideoAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vv_galleryvideo = null;
    target.iv_download = null;
    target.iv_rightmark = null;
    target.tvDownloadPerSize = null;
    target.progressBar = null;
  }
}
