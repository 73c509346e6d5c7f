/*
 * Displays gallery images in a RecyclerView and tracks which of them already sit in a local
 * Gallery folder on external storage. For each row, bindData compares the local file's size with
 * the expected size to choose between a done mark and a download button. It loads the picture with
 * Glide, from disk when a local file exists and from the server otherwise. Tapping a complete row
 * opens ImageDetailFragment through the dashboard, while the download button reports the row and
 * its item to the registered OnItemClickListener.
 */
package com.garderio.sahjanadstudent.adapter;

import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.activity.DashboardActivity;
import com.garderio.sahjanadstudent.core.FragmentNavigationInfo;
import com.garderio.sahjanadstudent.fragment.ImageDetailFragment;
import com.garderio.sahjanadstudent.listner.OnItemClickListener;
import com.garderio.sahjanadstudent.model.Image_List;
import com.garderio.sahjanadstudent.api.ServerConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GalleryImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This field is static, so every adapter instance shares the activity from the most recent
     * constructor call, and the click handler reaches it through the class name.
     */
    static DashboardActivity parent;
    /**
     * Downloaded images are looked up in this fixed folder, under the last path segment of each
     * Image value.
     */
    File mDownloadDir = new File(Environment.getExternalStorageDirectory() + "/NEW Talent/Gallery");

    private List<Image_List> mAppInfos;
    private OnItemClickListener mListener;

    public GalleryImageAdapter(DashboardActivity context) {
        parent = context;
        mAppInfos = new ArrayList<Image_List>();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Copies the items into the existing list without notifying the RecyclerView, so the caller
     * must do that afterwards.
     */
    public void setData(List<Image_List> appInfos) {
        mAppInfos.clear();
        mAppInfos.addAll(appInfos);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_galleryimgeadapter, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // bindData makes the row clickable only when the local copy is complete, so taps
                // on rows that are not fully downloaded do not normally reach this handler.
                int position = (int) view.getTag(R.id.tag_position);

                // The name is the text after the last slash, so "uploads/gallery/a.jpg" gives
                // "a.jpg". With no slash, lastIndexOf returns -1 and the whole string is used.
                String imgName = mAppInfos.get(position).Image.substring(mAppInfos.get(position).Image.lastIndexOf("/") + 1);
                FragmentNavigationInfo fn = new FragmentNavigationInfo(ImageDetailFragment.newInstance(imgName, "Gallery"));
                GalleryImageAdapter.parent.addFragment(fn);

            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindData((ViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return mAppInfos.size();
    }

    private void bindData(ViewHolder holder, int position) {
        final Image_List info = mAppInfos.get(position);
        holder.itemView.setTag(R.id.tag_position, position);
        holder.iv_download.setTag(R.id.tag_position, position);

        String imgName = info.Image.substring(info.Image.lastIndexOf("/") + 1);
        // Uses the same name extraction as the click handler, so this check and the detail screen
        // refer to one file.
        final File dfile = new File(mDownloadDir, imgName);

        // A local copy only counts as downloaded when its size matches the expected one
        if (dfile.exists()) {

            // A 1200-byte local file with File_Size 1200 shows the done mark and enables row
            // clicks. A partial 800-byte file shows the download button again and disables them.
            if (dfile.length() == info.File_Size) {
                holder.iv_rightmark.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.GONE);
                holder.iv_download.setVisibility(View.GONE);
                holder.itemView.setClickable(true);
            } else if (dfile.length() != info.File_Size) {
                holder.iv_rightmark.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);
                holder.iv_download.setVisibility(View.VISIBLE);
                holder.itemView.setClickable(false);
            }

            // Both local cases show the image from disk, even when that copy is incomplete.
            Glide.with(parent).load(dfile.getAbsoluteFile()).into(holder.iv_galleryimage);
        } else {
            holder.iv_rightmark.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
            holder.iv_download.setVisibility(View.VISIBLE);
            holder.itemView.setClickable(false);
            holder.iv_download.setClickable(true);
            // With no local file, the preview is fetched from the server by putting FILE_URL in
            // front of the stored path.
            String imageUrl = ServerConfig.FILE_URL + info.Image;
            Glide.with(parent).load(imageUrl).into(holder.iv_galleryimage);
        }

        // Each bind sets a new listener, which uses the position and item captured at bind time
        // and does nothing when no listener is registered.
        holder.iv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mListener != null)
                    mListener.onItemClick(view, position, info);
            }
        });
    }


    public static final class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_galleryimage)
        public ImageView iv_galleryimage;
        @BindView(R.id.iv_download)
        public ImageView iv_download;
        @BindView(R.id.iv_rightmark)
        public ImageView iv_rightmark;
        @BindView(R.id.tvDownloadPerSize)
        public TextView tvDownloadPerSize;
        @BindView(R.id.progressBar)
        public CircularProgressBar progressBar;

        /**
         * This holder only binds its views and, unlike the other adapters, applies no typeface.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
