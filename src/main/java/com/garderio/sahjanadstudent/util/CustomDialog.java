package com.garderio.sahjanadstudent.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.garderio.sahjanadstudent.R;

/**
 * Holds one dialog at a time: the loading dialog or the image picker. hide() closes whichever is
 * held.
 */
public class CustomDialog {

    /**
     * Lazy and unsynchronized: use from the main thread, which Dialog requires anyway.
     */
    private static CustomDialog instance;
    private Dialog dialog;

    public static CustomDialog getInstance() {
        if (instance == null) {
            instance = new CustomDialog();
        }
        return instance;
    }

    /**
     * A modal loading dialog with the given text, built for this context each time.
     */
    public void show(Context context, String message) {
        // Closes any held dialog first so a second show never leaves the first orphaned on screen.
        hide();
        dialog = new Dialog(context, R.style.DialogTheme);
        // Neither back nor an outside touch closes it; only hide() does.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(R.layout.dialog_progress_bar);
        ((TextView) dialog.findViewById(R.id.tv_dialog_title)).setText(message);
        dialog.show();
    }

    public boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void hide() {
        if (dialog != null) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // its activity's window is already gone
            }
            // Cleared even when dismiss threw, so the next show starts fresh.
            dialog = null;
        }
    }

    /**
     * Gallery / Camera picker; the layout sends their clicks to the activity's onClickEvent.
     */
    public void showImageSelectionAlert(Activity activity) {
        // Replaces a loading dialog if one is held; unlike it, this one stays cancelable.
        hide();
        dialog = new Dialog(activity, R.style.DialogTheme);
        dialog.setContentView(R.layout.dialog_image_selection);
        dialog.show();
    }
}
