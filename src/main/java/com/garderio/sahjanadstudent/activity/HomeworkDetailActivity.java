/*
 * Shows one homework entry passed through intent extras: labelled class, subject, date and
 * description, plus an image read from local storage. setdata derives the image file name from the
 * extra "filepath", loads it from mDownloadDir with Glide, and makes the image open ImageActivity
 * when tapped.
 */
package com.garderio.sahjanadstudent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.garderio.sahjanadstudent.R;

import java.io.File;

public class HomeworkDetailActivity extends AppCompatActivity {

    @BindView(R.id.iv_homeworkimage)
    ImageView iv_homeworkimage;
    @BindView(R.id.tv_class)
    TextView tv_class;
    @BindView(R.id.tv_subject)
    TextView tv_subject;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_description)
    TextView tv_description;
    HomeworkDetailActivity parent;
    private static boolean check = true;
    String Class;
    String subject;
    String date;
    String description;
    String file_path;
    String file_type;

    private int PERMISSION_ALL = 1;
    /**
     * Local folder where homework images are looked up; only the last segment of the server path
     * is used inside it.
     */
    File mDownloadDir = new File(Environment.getExternalStorageDirectory().toString() + "/NEW Talent/Homework");

    public static HomeworkDetailActivity newInstance() {
        return new HomeworkDetailActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homework_detail);
        ButterKnife.bind(this);
        parent = this;
        Bundle b = getIntent().getExtras();
        // Without extras no field is filled and setdata is skipped, so the views keep their layout
        // defaults.
        if (b != null) {
            Class = b.getString("classname");
            subject = b.getString("subject");
            date = b.getString("date");
            description = b.getString("description");
            file_path = b.getString("filepath");
            file_type = b.getString("filetype");
            setdata();
        }

    }

    /**
     * Called from onCreate once the extras are read.
     */
    public void setdata() {
        tv_date.setText("Date:" + date);
        tv_description.setText("Description:" + description);
        tv_class.setText("Class:" + Class);
        tv_subject.setText("Subject" + subject);
        // Takes the text after the last "/": "uploads/hw/page1.jpg" gives "page1.jpg". With no
        // "/", lastIndexOf returns -1, so substring(0) keeps the whole string.
        final String namefile = file_path.substring(file_path.lastIndexOf("/") + 1);
        final File file = new File(mDownloadDir, namefile);

        Glide.with(parent).load(file).into(iv_homeworkimage);
        iv_homeworkimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the full local path, not the server path, under "imagepath".
                Intent i = new Intent(parent, ImageActivity.class);
                i.putExtra("imagepath", file.getAbsolutePath());
                startActivity(i);
            }
        });

    }

}
