/*
 * Debug-level logcat output, under the fixed tag "Debug" unless a tag is given.
 */
package com.garderio.sahjanadstudent.util;

import android.util.Log;

public class Debug {

    private static final String TAG = "Debug";

    public static void trace(String msg) {
        Log.d(TAG, msg);
    }

    public static void trace(String tag, String msg) {
        Log.d(tag, msg);
    }
}
