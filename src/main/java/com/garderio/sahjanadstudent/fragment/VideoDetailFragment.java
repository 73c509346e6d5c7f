/*
 * Plays one video in an EasyVideoPlayer. newInstance stores the title in the arguments, and
 * onCreate reads it back together with the hosting DashboardActivity. onCreateView inflates the
 * layout and binds the player, then onActivityCreated points the player at a file with that title.
 * A back-arrow click, routed through onClickEvent, hands control to the dashboard's own back
 * handling.
 */
package com.garderio.sahjanadstudent.fragment;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.easyvideoplayer.EasyVideoPlayer;
import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.activity.DashboardActivity;
import com.garderio.sahjanadstudent.listner.IViewClick;

import java.io.File;

/**
 * Plays a downloaded gallery video from /NEW Talent/Gallery, named by its title.
 */
public class VideoDetailFragment extends Fragment implements IViewClick {
    @BindView(R.id.player)
    EasyVideoPlayer player;
    DashboardActivity parent;
    String title;

    public static VideoDetailFragment newInstance(String title) {
        VideoDetailFragment fragment = new VideoDetailFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast fails if any activity other than DashboardActivity hosts this fragment.
        parent = (DashboardActivity) getActivity();
        // getArguments() is null unless the fragment was made through newInstance, so creating it
        // any other way throws here.
        title = getArguments().getString("title");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_detail, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The title is used as the file name exactly as given, so it must already include any
        // extension.
        File file = new File(Environment.getExternalStorageDirectory() + "/NEW Talent/Gallery", title);
        player.setSource(Uri.fromFile(file));
    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                parent.manageBackpressed();
                break;
        }
    }
}
