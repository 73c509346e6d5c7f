/*
 * Lists YouTube videos as thumbnails in a RecyclerView and opens the standalone player when the
 * play button is tapped. Each bind starts an asynchronous initialization of the holder's thumbnail
 * view. On success the returned loader is kept on the holder and given the item's Image value as
 * the video id, and the thumbnail and its overlay are made visible once loaded. The click handler
 * finds its item by the holder's current layout position.
 */
package com.garderio.sahjanadstudent.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubeStandalonePlayer;
import com.google.android.youtube.player.YouTubeThumbnailLoader;
import com.google.android.youtube.player.YouTubeThumbnailView;
import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.model.Video_List;

import java.util.ArrayList;

public class YoutubeAdapter extends RecyclerView.Adapter<YoutubeAdapter.VideoInfoHolder> {
    Context ctx;
    /**
     * Replaced by the constructor's list, which is stored as is. Changes the caller makes to that
     * list are therefore seen by getItemCount and by the callbacks.
     */
    ArrayList<Video_List> video_lists = new ArrayList<>();

    public YoutubeAdapter(Context context, ArrayList<Video_List> yt_list) {
        // Must be an Activity, since onClick casts it to one to build the player intent.
        ctx = context;
        this.video_lists = yt_list;
    }

    @Override
    public VideoInfoHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adapter_youttube, viewGroup, false);
        return new VideoInfoHolder(view);
    }

    @Override
    public void onBindViewHolder(final VideoInfoHolder holder, final int position) {
        // Created on every bind because it refers to this particular holder. It is attached to the
        // loader only after initialization succeeds.
        final YouTubeThumbnailLoader.OnThumbnailLoadedListener onThumbnailLoadedListener = new YouTubeThumbnailLoader.OnThumbnailLoadedListener() {
            @Override
            public void onThumbnailError(YouTubeThumbnailView thumbnailView, YouTubeThumbnailLoader.ErrorReason reason) {
            }

            @Override
            public void onThumbnailLoaded(YouTubeThumbnailView thumbnailView, String videoId) {
                // The thumbnail and its overlay become visible only here, after a successful load.
                thumbnailView.setVisibility(View.VISIBLE);
                holder.relativeLayoutOverYouTubeThumbnailView.setVisibility(View.VISIBLE);

            }

        };

        // A new thumbnail initialization starts on every bind, including for recycled holders; the
        // loader of the holder's previous bind is released first.
        if (holder.loader != null) {
            holder.loader.release();
        }
        holder.youTubeThumbnailView.initialize("YOUR_YOUTUBE_API_KEY", new YouTubeThumbnailView.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubeThumbnailView thumbnailView, YouTubeThumbnailLoader loader) {
                // Stored so the next bind of this holder can release this loader first.
                holder.loader = loader;
                // The position captured at bind time selects the item, and its Image field is used
                // as the video id.
                loader.setVideo(video_lists.get(position).Image);
                loader.setOnThumbnailLoadedListener(onThumbnailLoadedListener);
            }

            @Override
            public void onInitializationFailure(YouTubeThumbnailView thumbnailView, YouTubeInitializationResult result) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return video_lists.size();
    }

    public class VideoInfoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        YouTubeThumbnailView youTubeThumbnailView;
        YouTubeThumbnailLoader loader;
        protected ImageView playButton;
        protected RelativeLayout relativeLayoutOverYouTubeThumbnailView;

        public VideoInfoHolder(View convertView) {
            super(convertView);
            playButton = convertView.findViewById(R.id.btnYoutube_player);
            // Only the play button is wired to this holder's onClick.
            playButton.setOnClickListener(this);
            relativeLayoutOverYouTubeThumbnailView = convertView.findViewById(R.id.relativeLayout_over_youtube_thumbnail);
            youTubeThumbnailView = convertView.findViewById(R.id.youtube_thumbnail);
        }

        @Override
        public void onClick(View v) {

            // getLayoutPosition gives the row's place in the layout at tap time, so the video
            // matches the tapped row. Image again serves as the video id.
            Intent intent = YouTubeStandalonePlayer.createVideoIntent((Activity) ctx, "YOUR_YOUTUBE_API_KEY", video_lists.get(getLayoutPosition()).Image);
            ctx.startActivity(intent);
        }
    }
}
