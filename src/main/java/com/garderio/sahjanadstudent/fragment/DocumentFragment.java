/*
 * Lists the signed-in student's documents and opens the add-document screen. onCreate creates the
 * list that both response callbacks share, and onActivityCreated prepares the RecyclerView and
 * requests documents for the student id held by LoginHelper. onComplete replaces the list contents
 * with the result and attaches a new adapter; onException shows the message and an empty list.
 * Views are bound in onCreateView, and the kept Unbinder clears them in onDestroyView.
 */
package com.garderio.sahjanadstudent.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Request;
import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.activity.AddDocumentActivity;
import com.garderio.sahjanadstudent.activity.DashboardActivity;
import com.garderio.sahjanadstudent.adapter.DocumentAdapter;
import com.garderio.sahjanadstudent.api.ApiList;
import com.garderio.sahjanadstudent.api.RequestCode;
import com.garderio.sahjanadstudent.api.RequestListener;
import com.garderio.sahjanadstudent.api.RestClient;
import com.garderio.sahjanadstudent.helper.LoginHelper;
import com.garderio.sahjanadstudent.listner.IViewClick;
import com.garderio.sahjanadstudent.model.Document_List;
import com.garderio.sahjanadstudent.util.Global;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DocumentFragment extends Fragment implements IViewClick, RequestListener {
    DashboardActivity parent;
    Activity mContext;
    /**
     * Kept from ButterKnife.bind so onDestroyView can null the bound views.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rv_documentlist)
    RecyclerView rv_documentlist;
    Global global;
    /**
     * One list instance serves every response; it is cleared before each refill, so repeated loads
     * do not pile up entries.
     */
    ArrayList<Document_List> document_lists;
    DocumentAdapter documentAdapter;
    public static DocumentFragment newInstance() {
        return new DocumentFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parent = (DashboardActivity) getActivity();
        global = new Global(parent);
        document_lists = new ArrayList<>();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // RecyclerView settings are applied before the data arrives; the layout manager and
        // adapter are set later in the callbacks.
        rv_documentlist.setHasFixedSize(true);
        rv_documentlist.setNestedScrollingEnabled(false);
        setFonts();
        // Requested here, after the views are bound, so the response handlers can use
        // rv_documentlist.
        getdocumentList();
    }

    public void getdocumentList() {
        try {
            JSONObject jsonObject = new JSONObject();
            // Request body is {"Student_Id": id of the logged-in student}.
            jsonObject.put("Student_Id", LoginHelper.getInstance().getStudent_Id());
            Log.d("Record", jsonObject.toString());

            RestClient.getInstance().postRequest(parent,
                    Request.Method.POST,
                    ApiList.APIs.getdocument.getUrl(),
                    jsonObject,
                    this,
                    RequestCode.getdocument,
                    true, true, getResources().getString(R.string.str_txtLoadingLoader));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setFonts() {
        // The typeface comes from Global, built with the parent activity in onCreate.
        tv_title.setTypeface(global.RobotoRegular(parent));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_document, container,
                false);

        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Only an Activity context is stored; any other context leaves mContext unchanged.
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
        // Clears the bound view fields; a response arriving after this is dropped.
        unbinder.unbind();
    }

    @Override
    public void onClickEvent(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            parent.manageBackpressed();
        } else if (id == R.id.iv_add) {
            Intent intent = new Intent(parent, AddDocumentActivity.class);
            startActivity(intent);
            // Called right after startActivity so the slide animations apply to this transition.
            parent.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        }
    }

    @Override
    public void onComplete(RequestCode requestCode, Object result, String message, String status) {
        // A reply that comes after onDestroyView has unbound the views is dropped.
        if (getView() == null) {
            // Returning early leaves document_lists and the adapter untouched.
            return;
        }
        switch (requestCode) {
            case getdocument:
                // Clearing first makes the list mirror the latest reply; for example, 5 old
                // entries and a 3-item reply leave exactly 3.
                document_lists.clear();
                // Unchecked cast: RestClient must deliver a List<Document_List> for
                // RequestCode.getdocument, otherwise ClassCastException is thrown here.
                document_lists.addAll((List<Document_List>) result);
                // A new adapter and layout manager are attached on every reply rather than
                // notifying the old adapter.
                documentAdapter = new DocumentAdapter(document_lists, parent);
                rv_documentlist.setLayoutManager(new LinearLayoutManager(parent));
                rv_documentlist.setAdapter(documentAdapter);
                break;

        }
    }

    @Override
    public void onException(String message, String status, RequestCode requestCode) {
        // A reply that comes after onDestroyView has unbound the views is dropped.
        if (getView() == null) {
            return;
        }
        switch (requestCode) {
            case getdocument:
                Toast.makeText(parent, message, Toast.LENGTH_SHORT).show();
                // On failure the list is emptied, so items from an earlier load are not left on
                // screen beside the error toast.
                document_lists.clear();
                documentAdapter = new DocumentAdapter(document_lists, parent);
                rv_documentlist.setLayoutManager(new LinearLayoutManager(parent));
                rv_documentlist.setAdapter(documentAdapter);
                break;

        }
    }
}
