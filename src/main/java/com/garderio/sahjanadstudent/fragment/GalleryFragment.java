/*
 * Shows the albums of the signed-in user's branch in a vertical list. Once the host activity
 * exists, it sets the title font and posts the branch id to the album endpoint through RestClient,
 * passing itself as the RequestListener. RestClient answers through onComplete, which refills
 * album_lists and installs a new GlleryAdapter, or through onException, which shows the message as
 * a toast. ButterKnife binds the views in onCreateView and unbinds them in onDestroyView.
 */
package com.garderio.sahjanadstudent.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Request;
import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.activity.DashboardActivity;
import com.garderio.sahjanadstudent.adapter.GlleryAdapter;
import com.garderio.sahjanadstudent.api.ApiList;
import com.garderio.sahjanadstudent.api.RequestCode;
import com.garderio.sahjanadstudent.api.RequestListener;
import com.garderio.sahjanadstudent.api.RestClient;
import com.garderio.sahjanadstudent.helper.LoginHelper;
import com.garderio.sahjanadstudent.listner.IViewClick;
import com.garderio.sahjanadstudent.model.Album_List;
import com.garderio.sahjanadstudent.util.Global;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GalleryFragment extends Fragment implements IViewClick, RequestListener {
    @BindView(R.id.rv_gallery)
    RecyclerView rv_gallery;
    @BindView(R.id.tv_title)
    TextView tv_title;
    ArrayList<Album_List> album_lists;
    /**
     * Set in onAttach only when the context is an Activity, and left null otherwise.
     */
    Activity mContext;
    DashboardActivity parent;
    Global global;
    Unbinder unbinder;
    GlleryAdapter glleryAdapter;


    public static GalleryFragment newInstance() {
        return new GalleryFragment();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if any other activity hosts this fragment; parent is
        // then used for the font, the request, the adapter and back handling.
        parent = (DashboardActivity) getActivity();
        global = new Global(parent);
        album_lists = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_gallery, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        rv_gallery.setNestedScrollingEnabled(false);
        rv_gallery.setHasFixedSize(true);
        setFont();

        // The request starts here, not in onCreate, because its reply writes to rv_gallery, which
        // exists only after onCreateView has bound it.
        getAlbum();

    }

    public void setFont() {
        tv_title.setTypeface(global.RobotoRegular(parent));

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            mContext = (Activity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views; onComplete drops a response arriving after this.
        unbinder.unbind();
    }

    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                parent.manageBackpressed();
                break;
        }
    }

    public void getAlbum() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The body holds a single field, e.g. {"Branch_Id": <id from LoginHelper>}; if put
            // throws JSONException, the trace is printed and no request is sent.
            jsonObject.put("Branch_Id", LoginHelper.getInstance().getBranch_Id());
            RestClient.getInstance().postRequest(parent, Request.Method.POST, ApiList.APIs.getalbum.getUrl(), jsonObject,
                    this, RequestCode.getalbum, true, true, getResources().getString(R.string.str_txtLoadingLoader));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(RequestCode code, Object response, String message, String resultStatus) {
        // A reply that comes after onDestroyView has unbound the views is dropped.
        if (getView() == null) {
            return;
        }
        switch (code) {
            case getalbum:
                // Clearing first means a repeated reply replaces the albums instead of appending
                // duplicates; the unchecked cast expects the getalbum reply as a List of
                // Album_List.
                album_lists.clear();
                album_lists.addAll((List<Album_List>) response);
                // Each reply builds a fresh adapter and layout manager instead of notifying the
                // existing adapter.
                glleryAdapter = new GlleryAdapter(album_lists, parent);
                rv_gallery.setLayoutManager(new LinearLayoutManager(parent));
                rv_gallery.setAdapter(glleryAdapter);
                break;
        }
    }

    @Override
    public void onException(String message, String status, RequestCode code) {
        switch (code) {
            case getalbum:
                // Only getalbum failures are handled: the server message goes to a short toast,
                // and the list keeps whatever it showed before.
                Toast.makeText(parent, message, Toast.LENGTH_SHORT).show();
                break;
        }

    }
}
