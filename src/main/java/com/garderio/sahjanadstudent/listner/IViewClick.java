package com.garderio.sahjanadstudent.listner;

import android.view.View;

/**
 * Target of the layouts' android:onClick="onClickEvent".
 */
public interface IViewClick {
    /**
     * The view's id tells implementers which control was tapped.
     */
    void onClickEvent(View view);
}
