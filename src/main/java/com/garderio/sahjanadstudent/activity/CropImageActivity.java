/*
 * Shows the image whose path arrives in the intent extras inside a zoomable TouchImageView, with a
 * CustomOverlay on top that marks a centered crop area in the shape given by SHAPE. Done captures
 * what the view currently shows, cuts out the centered circle, square or rectangle, and saves it
 * with GraphicsUtil into DIRECTORY_PATH. The saved path is returned as IMAGE_PATH with RESULT_OK.
 * Cancel and back finish without setting a result.
 */
package com.garderio.sahjanadstudent.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.customView.CustomOverlay;
import com.garderio.sahjanadstudent.customView.GenericView;
import com.garderio.sahjanadstudent.customView.GraphicsUtil;
import com.garderio.sahjanadstudent.customView.TouchImageView;
import com.garderio.sahjanadstudent.listner.IViewClick;
import com.garderio.sahjanadstudent.util.Utils;

import java.io.File;
import java.util.Timer;

public class CropImageActivity extends Activity implements IViewClick {

    private TouchImageView image;
    private Button mBtnCancel, mbtnDone;
    private FrameLayout frame_lay;
    /**
     * Replaced by the IMAGERATIO extra; Bundle.getFloat gives 0 when that extra is absent, which
     * makes a rectangle's breadth 0.
     */
    private float aspectRatio = 1.26f;
    private DisplayMetrics metrics = new DisplayMetrics();
    public static String SHAPE = "shape";
    /**
     * Replaced by the SHAPE extra; an absent extra reads as 0, matches no case, leaves length and
     * breadth at 0, and makes Done save nothing.
     */
    int shape = 1;
    public static String IMAGE_PATH = "imagepath", IMAGERATIO = "imageRatio", DIRECTORY_PATH = "directoryPath";
    private Bitmap mBitmap = null;
    /**
     * Circle radius in pixels, used by both the overlay and the circular crop, so a circle crop is
     * always a 300 by 300 box.
     */
    private int radius = 150;
    public static final int CIRCLE = 1, SQUARE = 2, RECTANGLE = 3;
    /**
     * Pixel bounds used to pick a sample size when the screen exceeds 1000 in either dimension.
     */
    public static final int MAX_WIDTH = 1000, MAX_HEIGHT = 1000;
    private int length, breadth;
    private String directoryPath;
    private Timer timer = new Timer();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        setContentView(R.layout.ac_crop_image);
        Bundle bundle = getIntent().getExtras();
        // All setup happens only when extras are present; without them no view is added to the
        // frame.
        if (bundle != null) {
            String path = bundle.getString(IMAGE_PATH);
            shape = bundle.getInt(SHAPE);
            aspectRatio = bundle.getFloat(IMAGERATIO);
            directoryPath = bundle.getString(DIRECTORY_PATH);
            image = new TouchImageView(this);
            frame_lay = (FrameLayout) GenericView.findViewById(this, R.id.frame_lay);
            mBtnCancel = (Button) GenericView.findViewById(this, R.id.btn_cancel);
            mbtnDone = (Button) GenericView.findViewById(this, R.id.btn_done);
            frame_lay.measure(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            Bitmap bitMap;
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first decode reads only the bounds, calculateInSampleSize turns them into a
            // reduction factor, and then full decoding is switched back on; on screens within 1000
            // by 1000 the file is decoded at full resolution.
            if (metrics.widthPixels > MAX_WIDTH || metrics.heightPixels > MAX_HEIGHT) {
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                options.inSampleSize = GraphicsUtil.getInstance().
                        calculateInSampleSize(options, MAX_WIDTH, MAX_HEIGHT);
                options.inJustDecodeBounds = false;
            }
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            File file = new File(path);
            bitMap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);

            int[] dimens = Utils.getInstance().getScreenWidthHeight(this);
            // Example with dimens[0] = 1080: a circle gives 1040 and 520, a square 1040 and 1040,
            // and a rectangle with ratio 1.26 gives length 1080 and breadth (int) 1360.8 = 1360.
            switch (shape) {
                case CropImageActivity.CIRCLE:
                    length = dimens[0] - 40;
                    breadth = (dimens[0] - 40) / 2;
                    break;
                case CropImageActivity.SQUARE:
                    length = dimens[0] - 40;
                    breadth = dimens[0] - 40;
                    break;
                case CropImageActivity.RECTANGLE:
                    length = dimens[0];
                    breadth = (int) (length * aspectRatio);
                    break;
                default:
                    break;
            }

            image.setLength(length);
            image.setBreadth(breadth);
            image.setRadius(radius);
            image.setShape(shape);
            image.setImageBitmap(bitMap);

            CustomOverlay overlayView = new CustomOverlay(this);
            // The circle overlay is sized only by radius, with the box zeroed; square and
            // rectangle pass the box and zero the radius.
            switch (shape) {
                case CropImageActivity.CIRCLE:
                    overlayView.setRadius(radius);
                    overlayView.setLength(0);
                    overlayView.setBreadth(0);
                    break;
                case CropImageActivity.SQUARE:
                    overlayView.setRadius(0);
                    overlayView.setLength(length);
                    overlayView.setBreadth(breadth);
                    break;
                case CropImageActivity.RECTANGLE:
                    overlayView.setRadius(0);
                    overlayView.setLength(length);
                    overlayView.setBreadth(breadth);
                    break;
                default:
                    break;
            }
            overlayView.setShape(shape);
            overlayView.setTemplateImage(path);
            // The image is added before the overlay, so the overlay draws on top of it.
            frame_lay.addView(image);
            frame_lay.addView(overlayView);
        }
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                CropImageActivity.this.finish();
                break;
            case R.id.btn_done:
                Utils.getInstance().ButtonClickEffect(view);
                // The drawing cache holds the view as currently zoomed and panned, so later crop
                // coordinates are view pixels and not source-image pixels.
                image.setDrawingCacheEnabled(true);
                Bitmap resultImg = image.getDrawingCache();
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(resultImg, image.getWidth(), image.getHeight(), true);
                image.setDrawingCacheEnabled(false);
                Log.d("System out", "result:w: " + scaledBitmap.getWidth() + ", h: " + scaledBitmap.getHeight());
                processBitmapImage(scaledBitmap);
                break;
            case R.id.imgRotate:
                try {
                    // Rotates the displayed bitmap by 90 degrees; any failure, such as a drawable
                    // that is not a BitmapDrawable, is caught and printed.
                    BitmapDrawable drawable = (BitmapDrawable) image.getDrawable();
                    Bitmap bmp = drawable.getBitmap();
                    bmp = GraphicsUtil.getInstance().makeRotate(bmp, 90);
                    image.setImageBitmap(bmp);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private void processBitmapImage(Bitmap resultBitmap) {
        if (shape == CropImageActivity.CIRCLE) {
            // Free the previous result before keeping the new one
            if (mBitmap != null)
                try {
                    mBitmap.recycle();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            mBitmap = resultBitmap;
            Bitmap croppedBitmap = null;
            int x, y, d;
            int w = image.getWidth();
            int h = image.getHeight();
            // Centers a 2 * radius box in the view: for a 1080 by 1600 view, x = 540 - 150 = 390,
            // y = 800 - 150 = 650, d = 300.
            x = (w / 2) - radius;
            y = (h / 2) - radius;
            d = 2 * radius;

            if (mBitmap != null) {
                croppedBitmap = getCroppedCircleImage(x, y, d, d);
                String selectedImage = GraphicsUtil.getInstance().saveImage(croppedBitmap, directoryPath);
                Intent intent = new Intent();
                intent.putExtra(IMAGE_PATH, selectedImage);
                setResult(RESULT_OK, intent);
                CropImageActivity.this.finish();
            }
        } else if (shape == CropImageActivity.SQUARE) {
            mBitmap = resultBitmap;
            Bitmap croppedBitmap = null;
            int x, y, l, b;
            int w = image.getWidth();
            int h = image.getHeight();
            // A square uses length for both sides, centered in the view the same way as the
            // circle.
            x = (w / 2) - (length / 2);
            y = (h / 2) - (length / 2);
            l = length;
            b = length;

            if (mBitmap != null) {
                croppedBitmap = getCroppedImage(x, y, l, b);
                String selectedImage = GraphicsUtil.getInstance().saveImage(croppedBitmap, directoryPath);
                Intent intent = new Intent();
                intent.putExtra(IMAGE_PATH, selectedImage);
                setResult(RESULT_OK, intent);
                CropImageActivity.this.finish();
            } else {
                Log.d("System out", "original");
            }
        } else if (shape == CropImageActivity.RECTANGLE) {
            mBitmap = resultBitmap;
            Bitmap croppedBitmap = null;
            int x, y, l, b;
            int w = image.getWidth();
            int h = image.getHeight();
            // For a 1080 by 1600 view with length 1080 and breadth 1360: x = 540 - 540 = 0 and y =
            // 800 - 680 = 120.
            x = (w / 2) - (length / 2);
            y = (h / 2) - (breadth / 2);
            l = length;
            b = breadth;

            if (mBitmap != null) {
                croppedBitmap = getCroppedImage(x, y, l, b);
                String selectedImage = GraphicsUtil.getInstance().saveImage(croppedBitmap, directoryPath);
                Intent intent = new Intent();
                intent.putExtra(IMAGE_PATH, selectedImage);
                setResult(RESULT_OK, intent);
                CropImageActivity.this.finish();
            } else {
                Log.d("System out", "original");
            }
        }
    }

    public Bitmap getCroppedImage(int x, int y, int width, int height) {
        // Bitmap.createBitmap throws IllegalArgumentException unless the box lies inside mBitmap,
        // so x and y must be at least 0 and the box must not extend past mBitmap's edges.
        return Bitmap.createBitmap(mBitmap, x, y, width, height);
    }

    public Bitmap getCroppedCircleImage(int x, int y, int width, int height) {
        Bitmap original = getCroppedImage(x, y, width, height);
        // An opaque circle is drawn into a transparent ARGB bitmap, and SRC_IN then keeps source
        // pixels only where the circle is, so the corners stay transparent.
        Bitmap output = Bitmap.createBitmap(original.getWidth(), original.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        final Paint paint = new Paint();
        Rect rect1 = new Rect(0, 0, original.getWidth(), original.getHeight());
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawCircle(original.getWidth() / 2, original.getHeight() / 2, original.getWidth() / 2, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(original, rect1, rect1, paint);
        return output;
    }

    @Override
    public void onBackPressed() {
        // The slide animation runs after finishing, matching the one AddDocumentActivity uses when
        // it goes back.
        super.onBackPressed();
        CropImageActivity.this.finish();
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the timer ends its background thread, which would otherwise outlive the
        // activity.
        timer.cancel();
    }


}
