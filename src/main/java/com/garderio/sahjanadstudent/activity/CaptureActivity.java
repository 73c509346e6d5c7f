package com.garderio.sahjanadstudent.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

/**
 * Takes a picture with the device's camera into the path given as the String extra
 * MediaStore.EXTRA_OUTPUT, and answers RESULT_OK once the camera has saved it. The caller reads the
 * file from the path it gave.
 */
public class CaptureActivity extends AppCompatActivity {
    /**
     * Only needs to be unique among this activity's own requests.
     */
    private static final int CAMERA_CAPTURE_REQUEST = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Recreated while the camera is open; its answer still arrives in onActivityResult.
            return;
        }
        // The caller must always pass the path: with no extra, getStringExtra returns null and new
        // File(null) throws.
        File file = new File(getIntent().getStringExtra(MediaStore.EXTRA_OUTPUT));
        // The camera writes to a file:// Uri; allow passing one, as the app has no FileProvider.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        try {
            startActivityForResult(intent, CAMERA_CAPTURE_REQUEST);
        } catch (ActivityNotFoundException e) {
            // With no camera app installed, the caller gets an immediate cancel.
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CAMERA_CAPTURE_REQUEST) {
            // Any answer other than RESULT_OK, including a user cancel, is reported as
            // RESULT_CANCELED.
            setResult(resultCode == RESULT_OK ? RESULT_OK : RESULT_CANCELED);
            finish();
        }
    }
}
