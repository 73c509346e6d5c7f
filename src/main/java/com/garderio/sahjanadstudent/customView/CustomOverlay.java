package com.garderio.sahjanadstudent.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import java.io.File;

/**
 * The crop frame drawn over the image: everything outside the frame is dimmed and the frame is
 * outlined. The frame is centred in the view: a circle of the radius for shape 1, otherwise a
 * length × breadth rectangle. Touches pass through to the image below.
 */
public class CustomOverlay extends View {

    /**
     * Any other shape value, including the default 0, draws the rectangle frame.
     */
    private static final int CIRCLE = 1;

    private int radius, length, breadth, shape;
    private final Paint dim = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outline = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public CustomOverlay(Context context) {
        super(context);
        // Semi-transparent black: alpha 0x99 of 0xFF.
        dim.setColor(0x99000000);
        outline.setColor(0xFFFFFFFF);
        outline.setStyle(Paint.Style.STROKE);
        outline.setStrokeWidth(3);
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    public void setLength(int length) {
        this.length = length;
        invalidate();
    }

    public void setBreadth(int breadth) {
        this.breadth = breadth;
        invalidate();
    }

    public void setShape(int shape) {
        this.shape = shape;
        invalidate();
    }

    /** Names the image being cropped in the overlay's content description. */
    public void setTemplateImage(String imagePath) {
        // Only the file name is used, not the full path.
        setContentDescription(new File(imagePath).getName());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        path.reset();
        // EVEN_ODD turns the frame into a hole in the full-view rectangle, so only the outside is
        // dimmed, whichever direction the inner shape runs.
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (shape == CIRCLE) {
            path.addCircle(cx, cy, radius, Path.Direction.CW);
            canvas.drawPath(path, dim);
            canvas.drawCircle(cx, cy, radius, outline);
        } else {
            // length runs across and breadth runs down. With length 300 and breadth 200 in a
            // 400×400 view, the frame is (50,100)–(350,300).
            float l = cx - length / 2f, t = cy - breadth / 2f, r = cx + length / 2f, b = cy + breadth / 2f;
            path.addRect(l, t, r, b, Path.Direction.CW);
            canvas.drawPath(path, dim);
            canvas.drawRect(l, t, r, b, outline);
        }
    }
}
