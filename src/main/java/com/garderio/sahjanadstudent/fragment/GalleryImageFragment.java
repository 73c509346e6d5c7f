/*
 * Shows a two-column grid of images handed in through newInstance and lets the user download each
 * one into a fixed folder on external storage. A tap goes to onItemClick, which starts or pauses a
 * DownloadManager task keyed by the image's full URL. Each task reports through its own
 * DownloadCallback, which writes a status code, progress and size text into the tapped Image_List
 * and, when that row is laid out on screen, updates its ViewHolder directly. Leaving the view or
 * detaching pauses every task in the shared DownloadManager.
 */
package com.garderio.sahjanadstudent.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aspsine.multithreaddownload.CallBack;
import com.aspsine.multithreaddownload.DownloadException;
import com.aspsine.multithreaddownload.DownloadManager;
import com.aspsine.multithreaddownload.DownloadRequest;
import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.activity.DashboardActivity;
import com.garderio.sahjanadstudent.adapter.GalleryImageAdapter;
import com.garderio.sahjanadstudent.listner.OnItemClickListener;
import com.garderio.sahjanadstudent.model.Image_List;
import com.garderio.sahjanadstudent.api.ServerConfig;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class GalleryImageFragment extends Fragment implements OnItemClickListener<Image_List> {
    @BindView(R.id.rv_galleryimagelst)
    RecyclerView rv_galleryimagelst;
    /**
     * Two decimal places, so sizes read like "1.50M".
     */
    private static final DecimalFormat DF = new DecimalFormat("0.00");
    private static final String BASE_IMAGE_URL = ServerConfig.FILE_URL;
    GalleryImageAdapter gallertImageAdapter;
    DashboardActivity parent;
    public ArrayList<Image_List> image_lists;
    /**
     * The path is fixed when the fragment is constructed; onActivityCreated creates the folder if
     * it is missing, before any download can start.
     */
    File mDownloadDir = new File(Environment.getExternalStorageDirectory() + "/NEW Talent/Gallery");


    public static GalleryImageFragment newInstance(ArrayList<Image_List> image_list) {
        GalleryImageFragment fragment = new GalleryImageFragment();
        Bundle bundle = new Bundle();
        // The list travels as a Serializable argument, so Image_List must be serializable;
        // onActivityCreated reads it back under the same "imagelist" key.
        bundle.putSerializable("imagelist", image_list);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parent = (DashboardActivity) getActivity();
        image_lists = new ArrayList<>();
        // The adapter is built in onCreate with this fragment as click listener, but it only
        // receives data later in onActivityCreated.
        gallertImageAdapter = new GalleryImageAdapter(parent);
        gallertImageAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            // Replaces the empty list made in onCreate; without arguments the grid stays empty.
            image_lists = (ArrayList<Image_List>) getArguments().getSerializable("imagelist");
        }
        if (!mDownloadDir.exists()) {
            mDownloadDir.mkdirs();
        }
        // GridLayoutManager extends LinearLayoutManager, which is what lets
        // isCurrentListViewItemVisible cast it to find the visible range.
        rv_galleryimagelst.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rv_galleryimagelst.setAdapter(gallertImageAdapter);
        gallertImageAdapter.setData(image_lists);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gallery_image, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // pauseAll acts on every task in the singleton manager, not only those started here; each
        // paused task then reports through its callback's onDownloadPaused.
        DownloadManager.getInstance().pauseAll();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DownloadManager.getInstance().pauseAll();
    }

    @Override
    public void onItemClick(View view, int position, Image_List data) {
        // Connecting (1) or downloading (3) pauses; completed (6) or 7 does nothing; any other status starts the download
        if (data.getStatus() != 3 && data.getStatus() != 1) {
            if (data.getStatus() != 6 && data.getStatus() != 7) {
                // A paused (4), cancelled (0) or failed (5) item lands here and restarts.
                String url = BASE_IMAGE_URL + data.Image;
                download(position, url, data);
            }
        } else {
            pause(BASE_IMAGE_URL + data.Image);
        }
    }

    private void download(int position, String url, Image_List data) {
        // The name is the text after the last "/": "albums/a/pic.jpg" gives "pic.jpg"; with no
        // "/", lastIndexOf returns -1 and the whole path is kept.
        String filename = data.Image.substring(data.Image.lastIndexOf("/") + 1);
        DownloadRequest request = new DownloadRequest.Builder()
                .setName(filename)
                .setUri(BASE_IMAGE_URL + data.Image)
                .setFolder(mDownloadDir)
                .build();
        // The URL is the task tag; onItemClick passes the same string to pause, so both must be
        // built as BASE_IMAGE_URL + data.Image.
        DownloadManager.getInstance().download(request, url, new DownloadCallback(filename, position, data));
    }

    private void pause(String downloadTag) {
        DownloadManager.getInstance().pause(downloadTag);
    }

    private GalleryImageAdapter.ViewHolder getViewHolder(int position) {
        // Returns null for a position with no laid-out holder, which is why
        // isCurrentListViewItemVisible also checks the holder.
        return (GalleryImageAdapter.ViewHolder) rv_galleryimagelst.findViewHolderForLayoutPosition(position);
    }

    public boolean isCurrentListViewItemVisible(int position) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rv_galleryimagelst.getLayoutManager();
        int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        // The range is inclusive at both ends; rows off-screen, or not laid out yet, are updated
        // only in the model.
        return firstVisibleItemPosition <= position && position <= lastVisibleItemPosition
                && getViewHolder(position) != null;
    }

    private String getDownloadPerSize(long downloaded, long total) {
        // Bytes are divided by 1024*1024: 1572864 of 3145728 gives "1.50M/3.00M".
        return DF.format((float) downloaded / (1024 * 1024)) + "M" + "/"
                + DF.format((float) total / (1024 * 1024)) + "M";
    }

    /**
     * One instance exists per started download; it keeps the row position and the Image_List from
     * the tap, so model updates land even while the row is off-screen.
     */
    class DownloadCallback implements CallBack {
        private int mPosition;
        private String filename;
        private Image_List image_list;

        public DownloadCallback(String filename, int position, Image_List image_list) {
            this.filename = filename;
            this.image_list = image_list;
            mPosition = position;
        }

        @Override
        public void onStarted() {

        }

        @Override
        public void onConnecting() {
            // The model is updated whatever the visibility; the holder is touched only when the
            // row is laid out on screen.
            image_list.setStatus(1);
            if (isCurrentListViewItemVisible(mPosition)) {
                GalleryImageAdapter.ViewHolder holder = getViewHolder(mPosition);
                holder.iv_download.setVisibility(View.GONE);
                holder.iv_rightmark.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.itemView.setClickable(false);
            }

        }

        @Override
        public void onConnected(long total, boolean isRangeSupport) {
            image_list.setStatus(3);
            if (isCurrentListViewItemVisible(mPosition)) {
                GalleryImageAdapter.ViewHolder holder = getViewHolder(mPosition);
                holder.iv_download.setVisibility(View.GONE);
                holder.iv_rightmark.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.itemView.setClickable(false);
            }

        }

        @Override
        public void onProgress(long finished, long total, int progress) {
            String downloadPerSize = getDownloadPerSize(finished, total);
            image_list.setProgress(progress);
            // The size text is stored only in the model here; on screen, tvDownloadPerSize is
            // touched only by onDownloadCanceled, which clears it.
            image_list.setDownloadPerSize(downloadPerSize);
            image_list.setStatus(3);
            if (isCurrentListViewItemVisible(mPosition)) {
                GalleryImageAdapter.ViewHolder holder = getViewHolder(mPosition);
                holder.progressBar.setProgress(progress);
                holder.iv_download.setVisibility(View.GONE);
                holder.iv_rightmark.setVisibility(View.GONE);
                holder.itemView.setClickable(false);
            }

        }

        @Override
        public void onCompleted() {
            image_list.setStatus(6);
            // The row is refreshed through notifyItemChanged only when a file with the name built
            // in download really exists in mDownloadDir.
            File file = new File(mDownloadDir, filename);
            if (file.exists() && file.isFile()) {
                gallertImageAdapter.notifyItemChanged(mPosition);
            }
            if (isCurrentListViewItemVisible(mPosition)) {
                GalleryImageAdapter.ViewHolder holder = getViewHolder(mPosition);
                holder.iv_download.setVisibility(View.GONE);
                holder.iv_rightmark.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.GONE);
                holder.itemView.setClickable(true);
            }
        }

        @Override
        public void onDownloadPaused() {
            // Status 4 is neither 1, 3, 6 nor 7, so the next tap on a paused row calls download
            // again.
            image_list.setStatus(4);
            if (isCurrentListViewItemVisible(mPosition)) {
                GalleryImageAdapter.ViewHolder holder = getViewHolder(mPosition);
                holder.progressBar.setProgress(image_list.getProgress());
                holder.iv_download.setVisibility(View.VISIBLE);
                holder.iv_rightmark.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.itemView.setClickable(false);
            }
        }

        @Override
        public void onDownloadCanceled() {
            // A cancel resets the status to 0 and clears the size text, both in the model and, if
            // the row is visible, on screen.
            image_list.setStatus(0);
            image_list.setDownloadPerSize("");
            if (isCurrentListViewItemVisible(mPosition)) {
                GalleryImageAdapter.ViewHolder holder = getViewHolder(mPosition);
                holder.iv_download.setVisibility(View.VISIBLE);
                holder.iv_rightmark.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);
                holder.itemView.setClickable(false);
                holder.tvDownloadPerSize.setText("");
            }
        }

        @Override
        public void onFailed(DownloadException e) {
            // A failure sets status 5 and clears the size text; the next tap retries through
            // download.
            image_list.setStatus(5);
            image_list.setDownloadPerSize("");
            if (isCurrentListViewItemVisible(mPosition)) {
                GalleryImageAdapter.ViewHolder holder = getViewHolder(mPosition);
                holder.iv_download.setVisibility(View.VISIBLE);
                holder.iv_rightmark.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);
                holder.itemView.setClickable(false);
            }
            e.printStackTrace();
        }
    }
}
