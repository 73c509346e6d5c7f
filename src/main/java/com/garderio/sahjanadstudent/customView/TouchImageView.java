package com.garderio.sahjanadstudent.customView;

import android.content.Context;
import android.graphics.RectF;

/**
 * The zoomable image under the crop frame. The frame is centred in the view: for a circle
 * 2·radius square, for a square length × length, for a rectangle length × breadth (the geometry
 * CropImageActivity crops with). The image never gets smaller than the frame and is never dragged
 * off any part of it, so the drawing cache always holds image under the whole frame.
 */
public class TouchImageView extends TouchImageView1 {

    /**
     * Any other shape value gives a 0×0 frame, leaving only the parent's fit-to-view limits.
     */
    private static final int CIRCLE = 1, SQUARE = 2, RECTANGLE = 3;

    private int length, breadth, radius, shape;

    public TouchImageView(Context context) {
        super(context, null);
    }

    public void setLength(int length) {
        this.length = length;
        // Each setter refits and resets the zoom, so the order in which they are called does not
        // matter.
        fitImage();
    }

    public void setBreadth(int breadth) {
        this.breadth = breadth;
        fitImage();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        fitImage();
    }

    public void setShape(int shape) {
        this.shape = shape;
        fitImage();
    }

    private float frameWidth() {
        return shape == CIRCLE ? 2 * radius : (shape == SQUARE || shape == RECTANGLE) ? length : 0;
    }

    private float frameHeight() {
        return shape == CIRCLE ? 2 * radius : shape == SQUARE ? length : shape == RECTANGLE ? breadth : 0;
    }

    @Override
    float baseScale(float dw, float dh, int vw, int vh) {
        // Takes the larger of the fit-to-view scale and the scale at which the image first covers
        // the frame. A 1000×500 image under a 400×400 frame gets max(fit, 400/1000 = 0.4, 400/500
        // = 0.8), so at least 0.8.
        return Math.max(super.baseScale(dw, dh, vw, vh), Math.max(frameWidth() / dw, frameHeight() / dh));
    }

    @Override
    RectF coveredArea() {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float w = frameWidth() / 2f, h = frameHeight() / 2f;
        return new RectF(cx - w, cy - h, cx + w, cy + h);
    }
}
