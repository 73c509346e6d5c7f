/*
 * Binds a list of Image_List entries to grid thumbnails, each loaded by Glide from
 * ServerConfig.FILE_URL followed by the entry's Image path. The adapter sets no click handlers
 * itself. Instead, RecyclerTouchListener is added to the RecyclerView separately and feeds touches
 * to a GestureDetector. It maps the touched child to its adapter position and then calls a
 * ClickListener: taps are reported from onInterceptTouchEvent, and long presses from the
 * detector's onLongPress.
 */
package com.garderio.sahjanadstudent.activity;

import android.content.Context;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.api.ServerConfig;
import com.garderio.sahjanadstudent.model.Image_List;

import java.util.ArrayList;

/**
 * The album's images as grid thumbnails, loaded from the file host. Taps reach the screen through
 * RecyclerTouchListener.
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.MyViewHolder> {
    /**
     * Held by reference, not copied; it may be null, in which case getItemCount reports zero rows.
     */
    private ArrayList<Image_List> images;
    private Context mContext;

    public GalleryAdapter(Context context, ArrayList<Image_List> images) {
        mContext = context;
        this.images = images;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_thumbnail, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Image_List image = images.get(position);
        // The URL is a plain concatenation of FILE_URL and Image, so any path separator has to
        // come from one of the two strings.
        Glide.with(mContext).load(ServerConfig.FILE_URL + image.Image).into(holder.thumbnail);
    }

    @Override
    public int getItemCount() {
        return images == null ? 0 : images.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;

        public MyViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.thumbnail);
        }
    }

    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

    /**
     * Turns taps and long presses on a row into ClickListener calls with the row's position.
     */
    public static class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {
        private GestureDetector gestureDetector;
        private ClickListener clickListener;

        public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
            this.clickListener = clickListener;
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    // Returning true here makes gestureDetector.onTouchEvent return true for the
                    // finger-up event of a tap, which is the signal onInterceptTouchEvent uses to
                    // fire onClick.
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    // getChildAdapterPosition can return RecyclerView.NO_POSITION (-1) for a child
                    // that is being removed; that value is passed on unchanged.
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clickListener != null) {
                        clickListener.onLongClick(child, recyclerView.getChildAdapterPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            // Because of short-circuiting, events over empty space, or with no listener set, are
            // not fed to the detector at all; only taps that land on a row can complete a click.
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildAdapterPosition(child));
            }
            // Returning false leaves every touch with the RecyclerView and its rows, so scrolling
            // still works and onTouchEvent below is never called.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
