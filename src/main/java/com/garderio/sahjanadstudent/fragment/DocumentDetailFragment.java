/*
 * Shows one stored document, its title and an image loaded from the file server, and lets the user
 * delete it. newInstance packs the id, image name and title into the arguments, onCreate reads
 * them back, and onActivityCreated fills the views bound in onCreateView. The delete button posts
 * the id to the delete endpoint with this fragment as listener. Success leaves the screen through
 * the dashboard activity, and failure shows the server message in a toast.
 */
package com.garderio.sahjanadstudent.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.bumptech.glide.Glide;
import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.activity.DashboardActivity;
import com.garderio.sahjanadstudent.api.ApiList;
import com.garderio.sahjanadstudent.api.RequestCode;
import com.garderio.sahjanadstudent.api.RequestListener;
import com.garderio.sahjanadstudent.api.RestClient;
import com.garderio.sahjanadstudent.listner.IViewClick;
import com.garderio.sahjanadstudent.api.ServerConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class DocumentDetailFragment extends Fragment implements IViewClick, View.OnClickListener, RequestListener {
    /**
     * Host activity, cast in onCreate, so this fragment must sit in a DashboardActivity or the
     * cast throws ClassCastException; it serves as Glide and request context and handles back
     * navigation.
     */
    DashboardActivity parent;
    String id, image, title;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_document)
    ImageView iv_document;
    @BindView(R.id.btn_delete)
    Button btn_delete;

    /**
     * Values travel in the arguments Bundle rather than fields so that onCreate can read them back
     * when the fragment is recreated.
     */
    public static DocumentDetailFragment newInstance(String id, String image, String title) {
        DocumentDetailFragment documentDetailFragment = new DocumentDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("image", image);
        bundle.putString("title", title);
        documentDetailFragment.setArguments(bundle);
        return documentDetailFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parent = (DashboardActivity) getActivity();
        // Without arguments, id, image and title stay null.
        if (getArguments() != null) {
            id = getArguments().getString("id");
            image = getArguments().getString("image");
            title = getArguments().getString("title");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setdata needs the ButterKnife fields, which are bound in onCreateView; that runs before
        // onActivityCreated.
        setdata();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_document_detail, container,
                false);

        ButterKnife.bind(this, view);

        return view;
    }

    public void setdata() {
        tv_title.setText(title);
        // The image value is appended to FILE_URL unchanged, so it must be a path relative to that
        // base; for example "a.png" loads FILE_URL followed by "a.png".
        String url = ServerConfig.FILE_URL + image;
        Glide.with(parent).load(url).into(iv_document);
        // The delete listener is attached only here, once the views exist.
        btn_delete.setOnClickListener(this);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClickEvent(View view) {
        // This local id is the clicked view's id and hides the document id field; only the back
        // icon is acted on.
        int id = view.getId();
        if (id == R.id.iv_back) {
            parent.manageBackpressed();
        }
    }

    /**
     * Sends {"Document_Id": id}; the reply arrives in onComplete or onException tagged
     * RequestCode.deletedocument. If put throws JSONException, the trace is printed and no request
     * is sent.
     */
    public void delete(String id) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("Document_Id", id);
            Log.d("Record", jsonObject.toString());

            RestClient.getInstance().postRequest(parent,
                    Request.Method.POST,
                    ApiList.APIs.deletedocument.getUrl(),
                    jsonObject,
                    this,
                    RequestCode.deletedocument,
                    true, true, getResources().getString(R.string.str_txtLoadingLoader));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_delete) {
            // this.id is the document id from the arguments, not the button's view id.
            delete(this.id);
        }
    }

    @Override
    public void onComplete(RequestCode requestCode, Object result, String message, String status) {
        switch (requestCode) {
            case deletedocument:
                // Any successful reply leaves the screen; the result object is not read.
                parent.manageBackpressed();
        }
    }

    @Override
    public void onException(String message, String status, RequestCode requestCode) {
        switch (requestCode) {
            case deletedocument:
                // On failure the screen stays open so the user sees the message and can try again.
                Toast.makeText(parent, message, Toast.LENGTH_SHORT).show();
        }
    }
}
