/*
 * A lazily created singleton of small helpers: a file Uri for a new timestamped image, the screen
 * size in pixels, and a brief fade on a tapped view.
 */
package com.garderio.sahjanadstudent.util;

import android.app.Activity;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AlphaAnimation;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {

    private static Utils instance;

    public static Utils getInstance() {
        if (instance == null) {
            instance = new Utils();
        }
        return instance;
    }

    /**
     * A file: Uri for a new timestamped .jpg in the named directory under external storage.
     */
    public Uri getOutputMediaFileUri(String dirName, int type) {
        File dir = new File(Environment.getExternalStorageDirectory(), dirName);
        // mkdirs does nothing when the directory already exists, so repeated calls reuse it.
        dir.mkdirs();
        // Locale.US keeps the digits ASCII whatever the device locale, and names are distinct only
        // to the second.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        return Uri.fromFile(new File(dir, "IMG_" + timeStamp + ".jpg"));
    }

    /**
     * Screen width and height in pixels.
     */
    public int[] getScreenWidthHeight(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /**
     * A short fade as press feedback.
     */
    public void ButtonClickEffect(View view) {
        AlphaAnimation animation = new AlphaAnimation(1f, 0.4f);
        // The view fades to 40% opacity over 150 ms and then snaps back, because fillAfter is not
        // set.
        animation.setDuration(150);
        view.startAnimation(animation);
    }
}
