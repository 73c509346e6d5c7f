package com.garderio.sahjanadstudent.customView;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * One way to look up a view by id in an activity, a view tree or a dialog.
 */
public class GenericView {

    /**
     * Each overload returns null when the id is not found, as the underlying findViewById does.
     */
    public static View findViewById(Activity activity, int id) {
        return activity.findViewById(id);
    }

    public static View findViewById(View parent, int id) {
        return parent.findViewById(id);
    }

    public static View findViewById(Dialog dialog, int id) {
        return dialog.findViewById(id);
    }
}
