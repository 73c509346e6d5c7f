/*
 * Shows one gallery album. It takes an album id and name as fragment arguments, shows the name as
 * the title and stores it with PrefHelper, then posts the album and branch ids to fetch the
 * album's image and video lists. The reply fills two public lists. On a tap, the image and video
 * tiles read those lists and either open a viewer activity with the list as an extra or show a
 * toast that nothing is available. Nothing on screen changes when the reply arrives, so a tap
 * before it comes finds empty lists.
 */
package com.garderio.sahjanadstudent.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.activity.DashboardActivity;
import com.garderio.sahjanadstudent.activity.Gallery;
import com.garderio.sahjanadstudent.activity.VideoActivity;
import com.garderio.sahjanadstudent.api.ApiList;
import com.garderio.sahjanadstudent.api.RequestCode;
import com.garderio.sahjanadstudent.api.RequestListener;
import com.garderio.sahjanadstudent.api.RestClient;
import com.garderio.sahjanadstudent.helper.LoginHelper;
import com.garderio.sahjanadstudent.helper.PrefHelper;
import com.garderio.sahjanadstudent.listner.IViewClick;
import com.garderio.sahjanadstudent.model.Image_List;
import com.garderio.sahjanadstudent.model.Video_List;
import com.garderio.sahjanadstudent.model.gallery;
import com.garderio.sahjanadstudent.util.Global;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GallerDetailFragment extends Fragment implements IViewClick, RequestListener {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.ll_imges)
    LinearLayout ll_imges;
    @BindView(R.id.tv_image)
    TextView tv_image;
    @BindView(R.id.ll_video)
    LinearLayout ll_video;
    @BindView(R.id.tv_video)
    TextView tv_video;
    /**
     * Last inflated root view, kept across onCreateView calls.
     */
    View v;
    DashboardActivity parent;
    /**
     * Last getgallery reply; its lists are copied into Image_List and Video_List.
     */
    gallery mgallery;
    Global global;
    /**
     * Sent through the Serializable putExtra overload, so its elements must be serializable for
     * the launch to succeed.
     */
    public ArrayList<Image_List> Image_List;
    public ArrayList<Video_List> Video_List;
    String albumID, albumname;

    /**
     * Bound to both tiles; the tapped view's id decides which list is opened.
     */
    @OnClick({R.id.ll_imges, R.id.ll_video})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.ll_imges:
                // An empty list covers an album with no images, a failed request and a reply still
                // pending; all three show the same toast.
                if (Image_List.size() > 0) {
                    Intent intent = new Intent(parent, Gallery.class);
                    intent.putExtra("images", Image_List);
                    startActivity(intent);
                } else {
                    Toast.makeText(parent, "No Images Available", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.ll_video:
                if (Video_List.size() > 0) {
                    Intent videos = new Intent(parent, VideoActivity.class);
                    videos.putExtra("videos", Video_List);
                    startActivity(videos);
                } else {
                    Toast.makeText(parent, "No Video Available", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    public GallerDetailFragment() {
    }

    /**
     * Values go into the arguments Bundle rather than fields, so they survive the system
     * recreating the fragment.
     */
    public static GallerDetailFragment newInstance(String albumid, String albumname) {
        GallerDetailFragment fragment = new GallerDetailFragment();
        Bundle args = new Bundle();
        args.putString("albumid", albumid);
        args.putString("albumname", albumname);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parent = (DashboardActivity) getActivity();
        global = new Global(parent);
        Image_List = new ArrayList<>();
        Video_List = new ArrayList<>();
        // Without arguments, albumID and albumname stay null, and the title is set to null text.
        if (getArguments() != null) {
            albumID = getArguments().getString("albumid");
            albumname = getArguments().getString("albumname");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setData();
        setFont();
        getgallery();
    }

    public void setData() {
        tv_title.setText(albumname);
        // The album name is kept in PrefHelper under KEY_ALBUMNAME as well as shown in the title.
        PrefHelper.setString(PrefHelper.KEY_ALBUMNAME, albumname);
    }

    public void setFont() {
        tv_title.setTypeface(global.RobotoRegular(parent));
        tv_image.setTypeface(global.RobotoBold(parent));
        tv_video.setTypeface(global.RobotoBold(parent));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (v != null) {
            // A previous root that is still attached is detached from its parent before a new one
            // is inflated.
            if (v.getParent() != null) {
                ((ViewGroup) v.getParent()).removeView(v);
            }
        }
        v = inflater.inflate(R.layout.fragment_galler_detail, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                parent.manageBackpressed();
                break;
        }
    }


    public void getgallery() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The album id from the arguments plus the logged-in branch id; the reply arrives
            // under RequestCode.getgallery.
            jsonObject.put("Album_Id", albumID);
            jsonObject.put("Branch_Id", LoginHelper.getInstance().getBranch_Id());
            RestClient.getInstance().postRequest(parent, Request.Method.POST,
                    ApiList.APIs.getgallery.getUrl(),
                    jsonObject,
                    this,
                    RequestCode.getgallery, true, true,
                    getResources().getString(R.string.str_txtLoadingLoader));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(RequestCode requestCode, Object object, String successMessage, String resultStatus) {
        switch (requestCode) {
            case getgallery:
                // Both lists are cleared before refilling, so a repeated request does not append
                // duplicates.
                Image_List.clear();
                Video_List.clear();
                mgallery = (gallery) object;
                Image_List.addAll(mgallery.Image_List);
                Video_List.addAll(mgallery.Video_List);
                break;
        }
    }

    @Override
    public void onException(String exceptionMessage, String status, RequestCode requestCode) {
        switch (requestCode) {
            case getgallery:
                // A failure empties both lists, so later taps show the "not available" toasts.
                Image_List.clear();
                Video_List.clear();
                Toast.makeText(parent, exceptionMessage, Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
