/*
 * Shows the logged-in student's complaint list in a searchable RecyclerView and lets each row's
 * attached file be downloaded or paused. onCreate prepares the list and the download folder,
 * onCreateView binds the views, and onActivityCreated styles them and posts the list request.
 * onComplete or onException then builds the adapter that the search box filters. A row click
 * starts or pauses a transfer through DownloadManager. For each transfer, a DownloadCallback
 * writes status, progress and size text into that row's Complain_List item and, while the row is
 * on screen, updates its holder directly, finding the row by the adapter position saved when the
 * download began.
 */
package com.garderio.sahjanadstudent.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Request;
import com.aspsine.multithreaddownload.CallBack;
import com.aspsine.multithreaddownload.DownloadException;
import com.aspsine.multithreaddownload.DownloadManager;
import com.aspsine.multithreaddownload.DownloadRequest;
import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.activity.DashboardActivity;
import com.garderio.sahjanadstudent.adapter.ComplainAdapter;
import com.garderio.sahjanadstudent.api.ApiList;
import com.garderio.sahjanadstudent.api.RequestCode;
import com.garderio.sahjanadstudent.api.RequestListener;
import com.garderio.sahjanadstudent.api.RestClient;
import com.garderio.sahjanadstudent.helper.LoginHelper;
import com.garderio.sahjanadstudent.listner.IViewClick;
import com.garderio.sahjanadstudent.listner.OnItemClickListener;
import com.garderio.sahjanadstudent.model.Complain_List;
import com.garderio.sahjanadstudent.util.Global;
import com.garderio.sahjanadstudent.api.ServerConfig;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ComplaintFragment extends Fragment implements IViewClick, RequestListener, OnItemClickListener<Complain_List> {
    Unbinder unbinder;
    DashboardActivity parent;
    ComplainAdapter complainAdapter;
    /**
     * Created once in onCreate, refilled in place by onComplete and cleared by onException; each
     * reply hands it to a new ComplainAdapter.
     */
    public ArrayList<Complain_List> complain_lists;
    @BindView(R.id.rv_complain)
    RecyclerView rv_complain;
    @BindView(R.id.searchview)
    SearchView searchview;
    @BindView(R.id.tv_title)
    TextView tv_title;
    Activity mContext;
    Global global;

    /**
     * Gives the megabyte figures in getDownloadPerSize exactly two decimals.
     */
    private static final DecimalFormat DF = new DecimalFormat("0.00");
    /**
     * Folder every download is written to; onCompleted looks for the finished file here by name.
     * It is built when the fragment object is constructed, from the external storage root.
     */
    File mDownloadDir = new File(Environment.getExternalStorageDirectory() + "/NEW Talent/Homework");

    public ComplaintFragment() {
        // Required empty public constructor
    }

    public static ComplaintFragment newInstance() {
        return new ComplaintFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // parent serves as the Context for Global, requests, adapters and layout managers, so the
        // host must be a DashboardActivity or this cast throws ClassCastException.
        parent = (DashboardActivity) getActivity();
        global = new Global(parent);
        complain_lists = new ArrayList<>();
        // mkdirs also creates any missing parent folders, so the folder is ready before the first
        // download writes into it.
        if (!mDownloadDir.exists()){
            mDownloadDir.mkdirs();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onCreateView, so the ButterKnife fields are already bound here.
        rv_complain.setHasFixedSize(true);
        rv_complain.setNestedScrollingEnabled(false);

        setFont();
        // Only posts the request; the RecyclerView has no adapter until the reply reaches
        // onComplete or onException.
        getComplain();

        ((ImageView) searchview.findViewById(R.id.search_button)).setColorFilter(Color.WHITE);
        ((ImageView) searchview.findViewById(R.id.search_close_btn)).setColorFilter(getResources().getColor(R.color.colorPrimary));

        // Both submit and every keystroke re-filter, so results follow the text as it is typed;
        // returning false leaves the SearchView's default handling in place.
        searchview.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                // complainAdapter is created only in onComplete/onException, so a query typed
                // before the first response arrives filters nothing.
                if (complainAdapter != null) {
                    complainAdapter.getFilter().filter(query);
                }
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (complainAdapter != null) {
                    complainAdapter.getFilter().filter(newText);
                }
                return false;
            }
        });
    }

    public void setFont() {
        // RobotoRegular needs a Context, which is why this relies on parent having been set in
        // onCreate.
        tv_title.setTypeface(global.RobotoRegular(parent));

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_complaint, container, false);
        // Fills the fields that onActivityCreated and the download callbacks touch; the returned
        // Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host is kept as an Activity only when the context really is one.
        if (context instanceof Activity)
            this.mContext = (Activity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets rv_complain, searchview and tv_title to null; late download callbacks depend on
        // isCurrentListViewItemVisible seeing the null RecyclerView.
        unbinder.unbind();
    }

    @Override
    public void onClickEvent(View view) {
        // Only the back icon is handled, and it hands back navigation to the dashboard activity.
        switch (view.getId()){
            case R.id.iv_back:
                parent.manageBackpressed();
                break;
        }
    }

    public void getComplain() {
        try {
            JSONObject jObject = new JSONObject();
            // The request body carries only the logged-in student's id, read from LoginHelper.
            jObject.put("Student_Id", LoginHelper.getInstance().getStudent_Id());
            // The reply comes back to this fragment through RequestListener, tagged with
            // RequestCode.getcomplain so that onComplete and onException can pick it out.
            RestClient.getInstance().postRequest(parent, Request.Method.POST, ApiList.APIs.getcomplain.getUrl(), jObject, this, RequestCode.getcomplain, true, true, getResources().getString(R.string.str_txtLoadingLoader));

        } catch (JSONException e) {
            // A JSON error only prints a trace, so no request is sent and the list never gets an
            // adapter.
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(RequestCode requestCode, Object object, String message, String status) {
        // A reply that comes after onDestroyView has unbound the views is dropped.
        if (getView() == null) {
            return;
        }
        switch (requestCode) {
            case getcomplain:
                complain_lists.clear();
                // The cast expects RestClient to deliver a List<Complain_List> for this code;
                // clearing first keeps a repeated reply from doubling the rows.
                complain_lists.addAll((List<Complain_List>) object);
                // A fresh layout manager and adapter are made on every reply, so any filter
                // applied to an earlier adapter is not carried over even if the search box still
                // holds text.
                rv_complain.setLayoutManager(new LinearLayoutManager(parent));
                complainAdapter = new ComplainAdapter(parent,complain_lists);
                // Row taps come back to onItemClick with the tapped Complain_List.
                complainAdapter.setOnItemClickListener(this);
                rv_complain.setAdapter(complainAdapter);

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
            case getcomplain:
                // The server message is shown, then an empty adapter is installed so the list is
                // cleared and the search box has an adapter to filter.
                Toast.makeText(parent, message, Toast.LENGTH_SHORT).show();
                complain_lists.clear();
                rv_complain.setLayoutManager(new LinearLayoutManager(parent));
                complainAdapter = new ComplainAdapter(parent,complain_lists);
                complainAdapter.setOnItemClickListener(this);
                rv_complain.setAdapter(complainAdapter);
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position, Complain_List item) {
        // 3 = downloading, 1 = connecting; 6 and 7 = already finished
        if (item.getStatus() == 3 || item.getStatus() == 1){
            // The pause is keyed by the same URL that download passes to DownloadManager.
            pause(ServerConfig.FILE_URL + item.Image);
        } else if (item.getStatus() != 6 && item.getStatus() != 7){
            download(position,ServerConfig.FILE_URL + item.Image,item);
        }
    }


    private void download(int position, String url, Complain_List homework_list) {
        // Keeps the text after the last slash of Image, so uploads/a.pdf becomes a.pdf; with no
        // slash, lastIndexOf gives -1 and the whole string is kept.
        String fileName = homework_list.Image.substring(homework_list.Image.lastIndexOf("/") + 1);
        // add to download
        DownloadRequest request = new DownloadRequest.Builder()
                .setName(fileName)
                .setUri(ServerConfig.FILE_URL + homework_list.Image)
                .setFolder(mDownloadDir)
                .build();
        // url is the key DownloadManager tracks this transfer under, the same one pause uses; the
        // callback captures position and item so that updates reach the right model.
        DownloadManager.getInstance().download(request, url, new DownloadCallback(fileName, position, homework_list));
    }

    private void pause(String url) {
        DownloadManager.getInstance().pause(url);
    }

    /**
     * Returns null when the row at that position is not laid out, even if the position lies inside
     * the visible range; isCurrentListViewItemVisible then answers false.
     */
    private ComplainAdapter.ViewHolder getViewHolder(int position) {
        return (ComplainAdapter.ViewHolder) rv_complain.findViewHolderForLayoutPosition(position);
    }

    /**
     * Callers touch the row's views only when this is true; position is the adapter position
     * captured when the download started, so a filter that reorders the list can make it point at
     * another row. False once onDestroyView has unbound rv_complain.
     */
    public boolean isCurrentListViewItemVisible(int position) {
        if (rv_complain == null) {
            return false;
        }
        // Casts to the LinearLayoutManager that onComplete and onException install.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) rv_complain.getLayoutManager();
        int first = linearLayoutManager.findFirstVisibleItemPosition();
        int last = linearLayoutManager.findLastVisibleItemPosition();
        // Example: with rows 2 to 7 on screen, position 5 passes the range check and still needs a
        // laid-out holder.
        return first <= position && position <= last && getViewHolder(position) != null;
    }

    /**
     * Each download gets its own callback. Every method first records state on the Complain_List
     * item, which outlives the row's views, and only then touches the holder if
     * isCurrentListViewItemVisible allows it.
     */
    class DownloadCallback implements CallBack {

        private String filename;
        private int mPosition;
        private Complain_List homework_list;

        public DownloadCallback(String filename, int position, Complain_List homework_list) {
            this.filename = filename;
            this.homework_list = homework_list;
            this.mPosition = position;
        }

        @Override
        public void onStarted() {

        }

        @Override
        public void onConnecting() {
            // Status 1 makes onItemClick treat the next tap on this item as a pause.
            homework_list.setStatus(1);
            if (isCurrentListViewItemVisible(mPosition)) {
                ComplainAdapter.ViewHolder holder = getViewHolder(mPosition);
                holder.iv_download.setVisibility(View.GONE);
                holder.iv_rightmark.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.itemView.setClickable(false);
            }

        }

        @Override
        public void onConnected(long total, boolean isRangeSupport) {
            homework_list.setStatus(3);
            if (isCurrentListViewItemVisible(mPosition)) {
                ComplainAdapter.ViewHolder holder = getViewHolder(mPosition);
                holder.iv_download.setVisibility(View.GONE);
                holder.iv_rightmark.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.itemView.setClickable(false);
            }

        }

        @Override
        public void onProgress(long finished, long total, int progress) {
            // finished and total are byte counts that are turned into megabyte text by
            // getDownloadPerSize.
            String downloadPerSize = getDownloadPerSize(finished, total);
            homework_list.setProgress(progress);
            homework_list.setDownloadPerSize(downloadPerSize);
            homework_list.setStatus(3);
            if (isCurrentListViewItemVisible(mPosition)) {
                ComplainAdapter.ViewHolder holder = getViewHolder(mPosition);
                holder.progressBar.setProgress(progress);
                holder.iv_download.setVisibility(View.GONE);
                holder.iv_rightmark.setVisibility(View.GONE);
                holder.itemView.setClickable(false);
            }

        }

        @Override
        public void onCompleted() {
            homework_list.setStatus(6);
            // The adapter row is refreshed only if the finished file exists as a regular file
            // named filename in mDownloadDir.
            File destFile = new File(mDownloadDir, filename);
            if (destFile.exists()) {
                if (destFile.isFile()) {
                    complainAdapter.notifyItemChanged(mPosition);
                }
            }
            // A visible row is then also updated directly, showing the tick mark and making the
            // row clickable again.
            if (isCurrentListViewItemVisible(mPosition)) {
                ComplainAdapter.ViewHolder holder = getViewHolder(mPosition);
                holder.iv_download.setVisibility(View.GONE);
                holder.iv_rightmark.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.GONE);
                holder.itemView.setClickable(true);

            }
        }

        @Override
        public void onDownloadPaused() {
            // Status 4 is none of 1, 3, 6 or 7, so the next tap in onItemClick calls download
            // again.
            homework_list.setStatus(4);
            if (isCurrentListViewItemVisible(mPosition)) {
                ComplainAdapter.ViewHolder holder = getViewHolder(mPosition);
                // Puts the bar back to the last progress that onProgress stored on the item.
                holder.progressBar.setProgress(homework_list.getProgress());
                holder.iv_download.setVisibility(View.VISIBLE);
                holder.iv_rightmark.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.itemView.setClickable(false);

            }
        }

        @Override
        public void onDownloadCanceled() {
            // Status 0 and empty size text reset the item, so a later tap starts a new download.
            homework_list.setStatus(0);
            homework_list.setDownloadPerSize("");
            if (isCurrentListViewItemVisible(mPosition)) {
                ComplainAdapter.ViewHolder holder = getViewHolder(mPosition);
                holder.iv_download.setVisibility(View.VISIBLE);
                holder.iv_rightmark.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);
                holder.itemView.setClickable(false);
                holder.tvDownloadPerSize.setText("");
            }
        }

        @Override
        public void onFailed(DownloadException e) {
            // Status 5 lets a later tap retry through onItemClick; the exception is printed only
            // after the row has been reset.
            homework_list.setStatus(5);
            homework_list.setDownloadPerSize("");
            if (isCurrentListViewItemVisible(mPosition)) {
                ComplainAdapter.ViewHolder holder = getViewHolder(mPosition);
                holder.iv_download.setVisibility(View.VISIBLE);
                holder.iv_rightmark.setVisibility(View.GONE);
                holder.progressBar.setVisibility(View.GONE);
                holder.itemView.setClickable(false);
            }
            e.printStackTrace();
        }
    }

    private String getDownloadPerSize(long downloaded, long total) {
        // The counts are cast to float before dividing by 1024*1024 so fractions survive; 1572864
        // of 10485760 bytes gives 1.50M/10.00M.
        return DF.format((float) downloaded / (1024 * 1024)) + "M/" + DF.format((float) total / (1024 * 1024)) + "M";
    }
}
