/*
 * Connects EventFragment's title, label, value and image fields to the views of the inflated
 * layout and clears them again. The constructor looks up each id in the source view as its
 * required type, so binding fails if the layout lacks any of them or holds a different view type
 * there. unbind is the only way to release these references.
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

public class EventFragment_ViewBinding implements Unbinder {
  private EventFragment target;

  @UiThread
  public EventFragment_ViewBinding(EventFragment target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_eventtitle = Utils.findRequiredViewAsType(source, R.id.tv_eventtitle, "field 'tv_eventtitle'", TextView.class);
    target.tv_eventtitle1 = Utils.findRequiredViewAsType(source, R.id.tv_eventtitle1, "field 'tv_eventtitle1'", TextView.class);
    target.tv_eventdate = Utils.findRequiredViewAsType(source, R.id.tv_eventdate, "field 'tv_eventdate'", TextView.class);
    target.tv_eventdate1 = Utils.findRequiredViewAsType(source, R.id.tv_eventdate1, "field 'tv_eventdate1'", TextView.class);
    target.tv_eventdesc = Utils.findRequiredViewAsType(source, R.id.tv_eventdesc, "field 'tv_eventdesc'", TextView.class);
    target.tv_eventdesc1 = Utils.findRequiredViewAsType(source, R.id.tv_eventdesc1, "field 'tv_eventdesc1'", TextView.class);
    // The image view is bound like the text views; EventFragment hides it or loads into it
    // depending on the image name.
    target.iv_img = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'iv_img'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EventFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so a second unbind finds null and
    // throws IllegalStateException instead of clearing twice.
    this.target = null;

    // After this all eight fields are null, so any later access from EventFragment to a bound view
    // would throw NullPointerException.
    target.tv_title = null;
    target.tv_eventtitle = null;
    target.tv_eventtitle1 = null;
    target.tv_eventdate = null;
    target.tv_eventdate1 = null;
    target.tv_eventdesc = null;
    target.tv_eventdesc1 = null;
    target.iv_img = null;
  }
}
