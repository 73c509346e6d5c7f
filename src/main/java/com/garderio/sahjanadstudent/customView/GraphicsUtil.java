package com.garderio.sahjanadstudent.customView;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmap helpers for the crop screen: decode sample size, rotation, and saving as a JPEG.
 */
public class GraphicsUtil {

    /**
     * Created lazily with no locking; the class holds no state.
     */
    private static GraphicsUtil instance;

    public static GraphicsUtil getInstance() {
        if (instance == null) {
            instance = new GraphicsUtil();
        }
        return instance;
    }

    /**
     * The largest power of two that keeps the decoded image at least reqWidth × reqHeight, from
     * the bounds a bounds-only decode left in options.
     */
    public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;
        // Returns 1 when the image is no larger than requested on either side.
        if (height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;
            int halfWidth = width / 2;
            // Example: 4000×3000 with 1000×750 requested has halves 2000×1500. 1 passes and
            // becomes 2, 2 passes and becomes 4, then 500 < 1000 stops the loop. The result 4
            // decodes to 1000×750.
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }

    /** Returns a copy of src turned clockwise by the given degrees. */
    public Bitmap makeRotate(Bitmap src, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // filter=true smooths the result. At 90 or 270 degrees, width and height swap.
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    /**
     * Writes bmp as a JPEG into the directory of that name on external storage (created if
     * missing) and returns the file's absolute path; if writing fails, no file is left there.
     */
    public String saveImage(Bitmap bmp, String directoryName) {
        File dir = new File(Environment.getExternalStorageDirectory(), directoryName);
        // The result is not checked. If the directory cannot be made, opening the file throws and
        // the error path runs.
        dir.mkdirs();
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // JPEG quality 90 of 100.
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
            file.delete();
        }
        // The path is returned even after a failure, when no file exists there.
        return file.getAbsolutePath();
    }
}
