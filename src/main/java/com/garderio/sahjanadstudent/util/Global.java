/*
 * Creates the sans-serif normal and bold typefaces on their first request and caches them in
 * static fields, so every Global instance returns the same two objects.
 */
package com.garderio.sahjanadstudent.util;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The app's fonts: the system sans-serif, which is Roboto.
 */
public class Global {

    private static Typeface regular, bold;

    public Global(Context context) {
    }

    public Typeface RobotoRegular(Context context) {
        if (regular == null) {
            regular = Typeface.create("sans-serif", Typeface.NORMAL);
        }
        return regular;
    }

    public Typeface RobotoBold(Context context) {
        if (bold == null) {
            bold = Typeface.create("sans-serif", Typeface.BOLD);
        }
        return bold;
    }
}
