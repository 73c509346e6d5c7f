/*
 * Full-screen dialog that pages through a list of Image_List entries, each page loaded by Glide
 * from ServerConfig.FILE_URL plus the entry's Image. Callers create it with newInstance and must
 * set the arguments "images" (an ArrayList) and "position" before it is shown. onCreateView reads
 * those arguments, installs ImagePagerAdapter and jumps to the chosen page. A page-change listener
 * then keeps the "n of m" label in step. The inner adapter reads the fragment's images field, so
 * it only works after onCreateView has filled it.
 */
package com.garderio.sahjanadstudent.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.api.ServerConfig;
import com.garderio.sahjanadstudent.model.Image_List;

import java.util.ArrayList;

/**
 * Full-screen pager over the album's images (argument "images"), opened at argument "position",
 * with an "n of m" counter. Hosted by Gallery, so it does not cast its host.
 */
public class SlideshowDialogFragment extends DialogFragment {
    ArrayList<Image_List> images;
    ViewPager viewPager;
    TextView lbl_count;
    /**
     * Read from the "position" argument; getInt yields 0 when the key is absent, which opens the
     * first image.
     */
    int selectedPosition = 0;

    public static SlideshowDialogFragment newInstance() {
        return new SlideshowDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_slideshow_dialog, container, false);
        viewPager = v.findViewById(R.id.viewpager);
        lbl_count = v.findViewById(R.id.lbl_count);

        // An unchecked cast: the argument must hold an ArrayList of Image_List, and a fragment
        // with no arguments bundle throws NullPointerException here.
        images = (ArrayList<Image_List>) getArguments().getSerializable("images");
        selectedPosition = getArguments().getInt("position");

        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                displayCount(position);
            }
        });
        // false jumps straight to the page without the scroll animation; onPageSelected is not
        // guaranteed to fire for this jump, for example at position 0.
        viewPager.setCurrentItem(selectedPosition, false);
        // Sets the label directly for the initial page, for example position 2 with five images
        // shows "3 of 5".
        displayCount(selectedPosition);
        return v;
    }

    private void displayCount(int position) {
        // Positions are zero-based but the label is one-based: position 0 with four images reads
        // "1 of 4".
        lbl_count.setText((position + 1) + " of " + images.size());
    }

    /**
     * One full-screen image per page, loaded from the server.
     */
    class ImagePagerAdapter extends PagerAdapter {

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflated without attaching, because instantiateItem has to add the page to the
            // container itself, as done below.
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.image_fullscreen_preview, container, false);
            ImageView image_preview = view.findViewById(R.id.image_preview);
            Glide.with(SlideshowDialogFragment.this)
                    .load(ServerConfig.FILE_URL + images.get(position).Image)
                    .into(image_preview);
            container.addView(view);
            // The page view itself is the key object, so isViewFromObject compares by identity and
            // destroyItem casts the key back to a View to remove it.
            return view;
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object obj) {
            return view == obj;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
