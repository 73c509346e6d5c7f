/*
 * Feeds a RecyclerView with gallery video rows, choosing for each row whether to play a copy
 * already saved in a local download folder or stream the clip from the server. During binding each
 * row's position is stored as a view tag, and the row click reads it back to open a
 * VideoDetailFragment through the dashboard activity. The download icon hands the position and
 * item to the registered OnItemClickListener, which does the actual download. setData replaces the
 * list contents in place without notifying RecyclerView.
 */
package com.garderio.sahjanadstudent.adapter;

import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.activity.DashboardActivity;
import com.garderio.sahjanadstudent.core.FragmentNavigationInfo;
import com.garderio.sahjanadstudent.fragment.VideoDetailFragment;
import com.garderio.sahjanadstudent.listner.OnItemClickListener;
import com.garderio.sahjanadstudent.model.Video_List;
import com.garderio.sahjanadstudent.api.ServerConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GalleryVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private OnItemClickListener mListener;
    private List<Video_List> mAppInfos;
    /**
     * Static, so every adapter instance shares the activity passed to the most recent constructor.
     */
    static DashboardActivity parent1;
    /**
     * Folder under external storage where a row's file is looked for, by the last path segment of
     * its Image value.
     */
    File mDownloadDir = new File( Environment.getExternalStorageDirectory()+ "/NEW Talent/Gallery" );

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.vv_galleryvideo)
        public VideoView vv_galleryvideo;

        @BindView(R.id.tvDownloadPerSize)
        public TextView tvDownloadPerSize;

        @BindView(R.id.iv_download)
        public ImageView iv_download;

        @BindView(R.id.iv_rightmark)
        public ImageView iv_rightmark;

        @BindView(R.id.progressBar)
         public CircularProgressBar progressBar;


        public ViewHolder(View itemView) {
            super(itemView);
            //create butterknice to bind with elements
            ButterKnife.bind(this, itemView);


        }
    }

    public GalleryVideoAdapter(DashboardActivity parent) {
        this.parent1 = parent;

        this.mAppInfos = new ArrayList<Video_List>();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Copies the given items into the adapter's own list, so later additions to or removals from
     * apps do not reach the adapter.
     */
    public void setData(List<Video_List> apps) {
        this.mAppInfos.clear();
        this.mAppInfos.addAll(apps);
    }

    //on create view holder

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_videogallery, parent, false);

        final ViewHolder holder = new ViewHolder(v);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position tag set in bindData, so this listener acts on the item most
                // recently bound to this holder.
                int position=(int)v.getTag(R.id.tag_position);
                // Keeps the text after the last slash: for Image "media/clip.mp4" the title is
                // "clip.mp4". With no slash, lastIndexOf gives -1, the start becomes 0 and the
                // whole string is kept.
                String title = mAppInfos.get(position).Image.substring(mAppInfos.get(position).Image.lastIndexOf("/")+1);
                FragmentNavigationInfo fFragment = new FragmentNavigationInfo(VideoDetailFragment.newInstance(title));
                parent1.addFragment(fFragment);
            }
        });



        return holder;
    }

    //on bind view holder
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindData((ViewHolder) holder, position);
    }

    //get item count
    @Override
    public int getItemCount() {
        return mAppInfos.size();
    }

    //bind data
    private void bindData(final ViewHolder holder, final int position) {
        final Video_List appInfo = mAppInfos.get(position);
        holder.itemView.setTag(R.id.tag_position, position);
        holder.iv_download.setTag(R.id.tag_position, position);
        String title = appInfo.Image.substring(appInfo.Image.lastIndexOf("/")+1);
        File file = new File(mDownloadDir, title);

        // A saved file counts as complete only when its byte length equals File_Size. A shorter or
        // longer file shows the download icon again, and the row stays clickable either way.
        if (file.exists()) {
            if (file.length()==appInfo.File_Size) {
                holder.iv_rightmark.setVisibility( View.VISIBLE );
                holder.progressBar.setVisibility( View.GONE );
                holder.iv_download.setVisibility( View.GONE );
                holder.itemView.setClickable( true );
            }
            else  {
                if (file.length()!=appInfo.File_Size)
                {
                    holder.iv_rightmark.setVisibility( View.GONE );
                    holder.progressBar.setVisibility( View.GONE );
                    holder.iv_download.setVisibility( View.VISIBLE );
                    holder.itemView.setClickable( true );
                }
            }

            holder.vv_galleryvideo.setVideoPath(file.getAbsolutePath());
            // Moves playback to 100 milliseconds into the clip.
            holder.vv_galleryvideo.seekTo(100);
        }
        else{
            holder.iv_rightmark.setVisibility( View.GONE );
            holder.progressBar.setVisibility( View.GONE );
            holder.iv_download.setVisibility( View.VISIBLE );
            // With no local file the row itself does not respond to clicks; only the download icon
            // does.
            holder.itemView.setClickable( false );
            holder.iv_download.setClickable(true);
            String url=ServerConfig.FILE_URL+appInfo.Image;
            holder.vv_galleryvideo.setVideoURI(Uri.parse(url));
            holder.vv_galleryvideo.seekTo(100);

        }

        // A new listener is set on every bind so it captures this bind's position and item,
        // replacing the one from any earlier bind of the recycled holder.
        holder.iv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(v, position, appInfo);
                }
            }
        });

    }
}
