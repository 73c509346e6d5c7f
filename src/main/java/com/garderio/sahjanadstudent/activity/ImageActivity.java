package com.garderio.sahjanadstudent.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.garderio.sahjanadstudent.R;

import java.io.File;

/**
 * Shows one local image full screen; the "imagepath" extra is its absolute path
 * (HomeworkDetailActivity).
 */
public class ImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        ImageView iv_image = findViewById(R.id.iv_image);
        // The "imagepath" extra is required: without it new File(null) throws before anything is
        // shown.
        Glide.with(this).load(new File(getIntent().getStringExtra("imagepath"))).into(iv_image);
    }
}
