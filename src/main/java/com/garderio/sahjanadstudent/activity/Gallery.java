/*
 * Shows the images of one album in a two-column grid, with the album name from PrefHelper as the
 * title. The image list arrives as a serializable intent extra and is shared by the GalleryAdapter
 * and the slideshow. Tapping a cell opens SlideshowDialogFragment at that index, and a click
 * reported on iv_back through IViewClick triggers back.
 */
package com.garderio.sahjanadstudent.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.helper.PrefHelper;
import com.garderio.sahjanadstudent.listner.IViewClick;
import com.garderio.sahjanadstudent.model.Image_List;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Gallery extends AppCompatActivity implements IViewClick {
    private static final String TAG = "Gallery";
    JSONArray jsonarray;
    JSONObject jsonobject;
    ArrayList<Image_List> images;
    RecyclerView mRecyclerView;
    private GalleryAdapter mAdapter;
    private ProgressDialog pDialog;
    ProgressDialog progressDialog;
    TextView tv_title;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        // permitAll lifts StrictMode checks on this thread, so disk or network access on the main
        // thread is not flagged.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        mRecyclerView = findViewById(R.id.recycler_view);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText(PrefHelper.getString(PrefHelper.KEY_ALBUMNAME, "") + " - Images");
        images = new ArrayList<>();
        images.clear();
        // This assignment replaces the empty list created above; the adapter and the slideshow
        // both use the list passed in the "images" extra.
        images = (ArrayList<Image_List>) getIntent().getSerializableExtra("images");
        mAdapter = new GalleryAdapter(getApplicationContext(), images);
        // Two columns: adapter position 3 sits in row 2, column 2.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getApplicationContext(), 2);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnItemTouchListener(new GalleryAdapter.RecyclerTouchListener(getApplicationContext(), mRecyclerView, new GalleryAdapter.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // The slideshow gets the whole list and the tapped position, so it can start at
                // that image and page through the rest.
                Bundle bundle = new Bundle();
                bundle.putSerializable("images", images);
                bundle.putInt("position", position);
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                SlideshowDialogFragment newFragment = SlideshowDialogFragment.newInstance();
                newFragment.setArguments(bundle);
                newFragment.show(ft, "slideshow");
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));


    }

    @Override
    public void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
        }
    }
}
