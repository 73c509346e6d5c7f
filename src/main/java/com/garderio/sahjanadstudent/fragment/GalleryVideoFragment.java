/*
 * Shows a two-column grid of gallery videos passed in through the fragment arguments, and
 * downloads a video's file into a folder on external storage when its cell is tapped. Taps come
 * from the adapter to onItemClick, which reads the item's numeric status and then pauses an active
 * download, ignores the tap, or starts a download keyed by the full file URL. Each download gets
 * its own DownloadCallback. The callback writes status, progress and size text back onto the
 * Video_List item and, when the row is on screen, changes that row's holder directly. Tearing down
 * the view pauses all downloads in the shared DownloadManager.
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
import com.garderio.sahjanadstudent.adapter.GalleryVideoAdapter;
import com.garderio.sahjanadstudent.listner.OnItemClickListener;
import com.garderio.sahjanadstudent.model.Video_List;
import com.garderio.sahjanadstudent.api.ServerConfig;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class GalleryVideoFragment extends Fragment implements OnItemClickListener<Video_List> {

    /**
     * Filled by ButterKnife.bind in onCreateView, so it can be used from onActivityCreated on but
     * not in onCreate.
     */
    @BindView(R.id.rv_galleryvideo)
    RecyclerView rv_galleryvideo;

    DashboardActivity parent;
    public ArrayList<Video_List> video_lists;
    /**
     * The pattern always prints exactly two decimals, so 1.5 prints as 1.50.
     */
    private static final DecimalFormat DF = new DecimalFormat("0.00");
    GalleryVideoAdapter galleryVideoAdapter;
    /**
     * The path is resolved when the fragment object is built, but the folder itself is only
     * created in onActivityCreated.
     */
    File mDownloadDir = new File(Environment.getExternalStorageDirectory() + "/NEW Talent/Gallery");


    /**
     * The list is stored under the "videolist" key, which onActivityCreated reads back.
     */
    public static GalleryVideoFragment newInstance(ArrayList<Video_List> video_list) {

        GalleryVideoFragment fragment = new GalleryVideoFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("videolist", video_list);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Throws ClassCastException unless the host is a DashboardActivity, and the adapter is
        // built with that activity.
        parent = (DashboardActivity) getActivity();
        // Placeholder until onActivityCreated replaces it with the argument list; without
        // arguments it stays empty.
        video_lists = new ArrayList<>();
        galleryVideoAdapter = new GalleryVideoAdapter(parent);
        galleryVideoAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getArguments() != null) {
            video_lists = (ArrayList<Video_List>) getArguments().getSerializable("videolist");
        }

        // Creates any missing parent folders too, before a tap can start a download into the
        // folder.
        if (!mDownloadDir.exists()) {
            mDownloadDir.mkdirs();
        }

        // GridLayoutManager extends LinearLayoutManager, which is what lets
        // isCurrentListViewItemVisible cast the manager.
        rv_galleryvideo.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rv_galleryvideo.setAdapter(galleryVideoAdapter);
        galleryVideoAdapter.setData(video_lists);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_gallery_video, container, false);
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

        DownloadManager.getInstance().pauseAll();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Pausing here stops downloads as soon as the view and its holders go away, even while the
        // fragment stays attached, as on the back stack; onDetach pauses again later.
        DownloadManager.getInstance().pauseAll();
    }

    @Override
    public void onItemClick(View view, int position, Video_List video_list) {

        // The callbacks set 1 while connecting and 3 while transferring, so a tap on such a cell
        // pauses it; 6 (set on completion) and 7 ignore the tap; any other value starts a
        // download. The id given to pause is the same full URL that download uses as its id.
        if (video_list.getStatus() == 3 || video_list.getStatus() == 1) {
            pause(ServerConfig.FILE_URL + video_list.Image);
        } else {
            if (video_list.getStatus() == 6 || video_list.getStatus() == 7) {

            } else {
                download(position, ServerConfig.FILE_URL + video_list.Image, video_list);
            }
        }
    }

    private void download(int mPosition, String id, Video_List video_list) {

        // The text after the last slash names the local file, e.g. "media/clip.mp4" gives
        // "clip.mp4". With no slash, lastIndexOf returns -1 and the whole string is used.
        String filename = video_list.Image.substring(video_list.Image.lastIndexOf("/") + 1);

        DownloadRequest request = new DownloadRequest.Builder()
                .setName(filename)
                .setUri(ServerConfig.FILE_URL + video_list.Image)
                .setFolder(mDownloadDir)
                .build();
        // The id is the full URL built in onItemClick, which pause later uses to find this task.
        DownloadManager.getInstance().download(request, id, new DownloadCallback(filename, mPosition, video_list));
    }

    private void pause(String id) {

        DownloadManager.getInstance().pause(id);
    }

    /**
     * One instance per download request, holding the row position captured at tap time. Each
     * callback first updates the Video_List, so the state outlives rows scrolling away, and then
     * touches the holder only when that row is visible.
     */
    class DownloadCallback implements CallBack {

        private Video_List video_list;
        private String filename;
        private int mPosition;

        public DownloadCallback(String filename, int mPosition, Video_List video_list) {
            this.filename = filename;
            this.video_list = video_list;
            this.mPosition = mPosition;
        }

        @Override
        public void onStarted() {

        }

        @Override
        public void onConnecting() {
            video_list.setStatus(1);
            if (isCurrentListViewItemVisible(mPosition)) {
                GalleryVideoAdapter.ViewHolder holder = getViewHolder(mPosition);
                holder.iv_download.setVisibility(View.GONE);
                holder.iv_rightmark.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.itemView.setClickable(false);
            }
        }

        @Override
        public void onConnected(long total, boolean isRangeSupport) {
            video_list.setStatus(3);
            if (isCurrentListViewItemVisible(mPosition)) {
                GalleryVideoAdapter.ViewHolder holder = getViewHolder(mPosition);
                holder.iv_download.setVisibility(View.GONE);
                holder.iv_rightmark.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.itemView.setClickable(false);
            }
        }

        @Override
        public void onProgress(long finished, long total, int progress) {
            // Status is set to 3 on every progress tick, the same as onConnected, so taps during
            // the transfer keep pausing.
            String sizeText = getDownloadPerSize(finished, total);
            video_list.setProgress(progress);
            video_list.setDownloadPerSize(sizeText);
            video_list.setStatus(3);
            if (isCurrentListViewItemVisible(mPosition)) {
                GalleryVideoAdapter.ViewHolder holder = getViewHolder(mPosition);
                holder.progressBar.setProgress(progress);
                holder.iv_download.setVisibility(View.GONE);
                holder.iv_rightmark.setVisibility(View.GONE);
                holder.itemView.setClickable(false);

            }
        }

        @Override
        public void onCompleted() {
            video_list.setStatus(6);

            // The adapter is told to rebind the row only when the finished file is present as a
            // regular file in the download folder. A visible holder is also set straight to the
            // done state.
            File file = new File(mDownloadDir, filename);
            if (file.exists() && file.isFile()) {
                galleryVideoAdapter.notifyItemChanged(mPosition);
            }
            if (isCurrentListViewItemVisible(mPosition)) {
                GalleryVideoAdapter.ViewHolder holder = getViewHolder(mPosition);
                holder.iv_download.setVisibility(View.GONE);
                holder.iv_rightmark.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.GONE);
                holder.itemView.setClickable(true);

            }
        }


        @Override
        public void onDownloadPaused() {
            // Status 4 is in neither special branch of onItemClick, so the next tap calls download
            // again with the same URL id.
            video_list.setStatus(4);
            if (isCurrentListViewItemVisible(mPosition)) {
                GalleryVideoAdapter.ViewHolder holder = getViewHolder(mPosition);
                holder.progressBar.setProgress(video_list.getProgress());
                holder.iv_download.setVisibility(View.VISIBLE);
                holder.iv_rightmark.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.itemView.setClickable(false);
            }
        }

        @Override
        public void onDownloadCanceled() {
            // The size text is cleared so a later rebind shows no stale size, and status 0 makes
            // the next tap start over.
            video_list.setStatus(0);
            video_list.setDownloadPerSize("");
            if (isCurrentListViewItemVisible(mPosition)) {
                GalleryVideoAdapter.ViewHolder holder = getViewHolder(mPosition);
                holder.iv_download.setVisibility(View.VISIBLE);
                holder.iv_rightmark.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);
                holder.itemView.setClickable(false);
                holder.tvDownloadPerSize.setText("");
            }
        }

        @Override
        public void onFailed(DownloadException e) {
            // Same reset as a cancel, but with status 5; that value also falls through to download
            // on the next tap.
            video_list.setStatus(5);
            video_list.setDownloadPerSize("");
            if (isCurrentListViewItemVisible(mPosition)) {
                GalleryVideoAdapter.ViewHolder holder = getViewHolder(mPosition);
                holder.iv_download.setVisibility(View.VISIBLE);
                holder.iv_rightmark.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);
                holder.itemView.setClickable(false);
            }
            e.printStackTrace();
        }
    }

    /**
     * Returns null when no holder is laid out at that position. Callers check visibility first,
     * which counts such a position as not visible.
     */
    private GalleryVideoAdapter.ViewHolder getViewHolder(int position) {
        return (GalleryVideoAdapter.ViewHolder) rv_galleryvideo.findViewHolderForLayoutPosition(position);
    }

    /**
     * A position counts as visible only if it is partly on screen between the first and last
     * visible items, inclusive, and has a holder laid out.
     */
    public boolean isCurrentListViewItemVisible(int position) {
        LinearLayoutManager manager = (LinearLayoutManager) rv_galleryvideo.getLayoutManager();
        int firstVisibleItemPosition = manager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = manager.findLastVisibleItemPosition();

        return firstVisibleItemPosition <= position && position <= lastVisibleItemPosition
                && getViewHolder(position) != null;
    }

    private String getDownloadPerSize(long downloaded, long total) {
        // Float division turns bytes into multiples of 1,048,576: downloaded 1,572,864 gives 1.5,
        // printed "1.50"; with total 10,485,760 the result is "1.50M/10.00M".
        return DF.format(downloaded / (1024 * 1024f)) + "M/" + DF.format(total / (1024 * 1024f)) + "M";
    }
}
