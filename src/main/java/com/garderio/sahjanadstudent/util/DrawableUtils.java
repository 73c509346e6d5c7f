/*
 * Builds filled ovals in the accent or primary colour, making a new GradientDrawable on each call
 * so that no drawable is shared between views.
 */
package com.garderio.sahjanadstudent.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.core.content.ContextCompat;

import com.garderio.sahjanadstudent.R;

/**
 * Circular calendar day backgrounds.
 */
public class DrawableUtils {

    public static Drawable getCircleDrawableWithText(Context context) {
        return circle(ContextCompat.getColor(context, R.color.colorAccent));
    }

    public static Drawable getCircleDrawableWithText1(Context context) {
        return circle(ContextCompat.getColor(context, R.color.colorPrimary));
    }

    private static Drawable circle(int color) {
        GradientDrawable drawable = new GradientDrawable();
        // OVAL fills whatever bounds it is drawn in, so it is a circle only when the view is
        // square.
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(color);
        return drawable;
    }
}
