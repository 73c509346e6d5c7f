/*
 * Shows the current album's videos in a vertical list. The title is the album name stored in
 * PrefHelper under KEY_ALBUMNAME followed by " - Videos". The rows come from the serializable
 * "videos" extra, which is handed to YoutubeAdapter. As an IViewClick, the activity reacts to the
 * back control's id by calling onBackPressed.
 */
package com.garderio.sahjanadstudent.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.adapter.YoutubeAdapter;
import com.garderio.sahjanadstudent.helper.PrefHelper;
import com.garderio.sahjanadstudent.listner.IViewClick;
import com.garderio.sahjanadstudent.model.Video_List;

import java.util.ArrayList;

/**
 * Lists the album's videos, which arrive as a serializable "videos" extra; the video twin of Gallery.
 */
public class VideoActivity extends AppCompatActivity implements IViewClick {
    ArrayList<Video_List> videos;
    RecyclerView mRecyclerView;
    private YoutubeAdapter mAdapter;
    TextView tv_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        mRecyclerView = findViewById(R.id.recycler_view);
        tv_title = findViewById(R.id.tv_title);
        // With no album name stored, the title reads just " - Videos".
        tv_title.setText(PrefHelper.getString(PrefHelper.KEY_ALBUMNAME, "") + " - Videos");
        // An unchecked cast; a missing extra gives null, which is passed on to the adapter as is.
        videos = (ArrayList<Video_List>) getIntent().getSerializableExtra("videos");
        mAdapter = new YoutubeAdapter(this, videos);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onClickEvent(View v) {
        // Only the back control is handled; clicks from other ids are ignored.
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }
}
