package com.garderio.sahjanadstudent.customView;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image viewer with pinch zoom and drag. The image starts fitted and centred in the view; it
 * can be zoomed in up to MAX_ZOOM times that size, and dragging stops at its edges.
 */
public class TouchImageView1 extends ImageView {

    private static final float MAX_ZOOM = 5f;

    private Matrix matrix = new Matrix();
    private float minScale = 1f;
    private ScaleGestureDetector scaleDetector;
    private float lastX, lastY;

    public TouchImageView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = currentScale();
                // Kept between minScale and MAX_ZOOM times it. With minScale 0.5, pinching stops
                // at 0.5 and at 2.5.
                float target = Math.max(minScale, Math.min(scale * detector.getScaleFactor(), minScale * MAX_ZOOM));
                // Scaling by the ratio around the focus point keeps the spot under the fingers in
                // place.
                matrix.postScale(target / scale, target / scale, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new image always starts at the fitted scale and drops the previous zoom.
        fitImage();
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    /** The smallest scale allowed, which is also the starting one: the image fits the view. */
    float baseScale(float dw, float dh, int vw, int vh) {
        // A 1000×500 image in a 400×400 view gets min(0.4, 0.8) = 0.4, giving 400×200.
        return Math.min(vw / dw, vh / dh);
    }

    /** The area the image keeps covered while dragged (where it is larger than the area). */
    RectF coveredArea() {
        return new RectF(0, 0, getWidth(), getHeight());
    }

    /** Resets to the starting scale, centred. */
    void fitImage() {
        Drawable d = getDrawable();
        // Also reached from ImageView's constructor, before this class's fields exist.
        if (matrix == null || d == null || getWidth() == 0 || getHeight() == 0
                || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        float dw = d.getIntrinsicWidth(), dh = d.getIntrinsicHeight();
        minScale = baseScale(dw, dh, getWidth(), getHeight());
        matrix.setScale(minScale, minScale);
        // Centres the scaled image. In the example above, that leaves 100 px above and 100 px
        // below.
        matrix.postTranslate((getWidth() - dw * minScale) / 2f, (getHeight() - dh * minScale) / 2f);
        setImageMatrix(matrix);
    }

    private float currentScale() {
        float[] v = new float[9];
        matrix.getValues(v);
        // The matrix is only ever scaled evenly and translated, never rotated, so MSCALE_X equals
        // the zoom.
        return v[Matrix.MSCALE_X];
    }

    /** Keeps the image over the covered area (centred on it where smaller), then shows it. */
    private void applyMatrix() {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        RectF img = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(img);
        RectF area = coveredArea();
        float dx, dy;
        if (img.width() <= area.width()) {
            // Where the image is not wider than the area, it is centred on the area rather than
            // held to its edges.
            dx = area.centerX() - img.centerX();
        } else {
            // Moves right only if the image's left edge is inside the area, and left only if its
            // right edge is. With area 0–400 and image 50–650, dx = -50.
            dx = Math.max(Math.min(0, area.left - img.left), area.right - img.right);
        }
        if (img.height() <= area.height()) {
            dy = area.centerY() - img.centerY();
        } else {
            dy = Math.max(Math.min(0, area.top - img.top), area.bottom - img.bottom);
        }
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, so one move can both scale and drag.
        scaleDetector.onTouchEvent(event);
        // Drag follows the midpoint of the fingers that stay down.
        int action = event.getActionMasked();
        // On ACTION_POINTER_UP the lifting finger is left out, so the midpoint does not jump when
        // it lifts.
        int skip = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float x = 0, y = 0;
        int n = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != skip) {
                x += event.getX(i);
                y += event.getY(i);
                n++;
            }
        }
        if (n == 0) {
            return true;
        }
        x /= n;
        y /= n;
        // Only moves translate. Down and pointer events just reset the reference point, so adding
        // or lifting a finger causes no jump.
        if (action == MotionEvent.ACTION_MOVE) {
            matrix.postTranslate(x - lastX, y - lastY);
            applyMatrix();
        }
        lastX = x;
        lastY = y;
        return true;
    }
}
