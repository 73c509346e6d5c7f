/*
 * Lists the students a user can switch to and, when a row is tapped, logs in again as that
 * student. A tap on a row's container reaches the click listener, which by default looks up the
 * row's adapter position and passes that student's stored user name and password to doLogin.
 * doLogin posts the credentials with device details to the login API with this adapter as
 * listener; onComplete then relaunches DashboardActivity and closes the current one, while
 * onException shows the error as a toast. removeItem and restoreItem edit the caller's list in
 * place and notify single-row changes.
 */
package com.garderio.sahjanadstudent.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.garderio.sahjanadstudent.AppController;
import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.activity.DashboardActivity;
import com.garderio.sahjanadstudent.api.ApiList;
import com.garderio.sahjanadstudent.api.RequestCode;
import com.garderio.sahjanadstudent.api.RequestListener;
import com.garderio.sahjanadstudent.api.RestClient;
import com.garderio.sahjanadstudent.customView.CircleImageView;
import com.garderio.sahjanadstudent.helper.PrefHelper;
import com.garderio.sahjanadstudent.model.Student_List;
import com.garderio.sahjanadstudent.util.Global;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter binding the students available for switching to the recyclerview
 */
public class ChangeStudentAdapter extends  RecyclerView.Adapter<ChangeStudentAdapter.ViewHolder>implements RequestListener {

    View v;
    /**
     * The caller's list, stored without copying; the adapter reads and edits it directly and
     * getData hands the same list back.
     */
    public List<Student_List> mdata;

    /**
     * Static and shared with the static ViewHolder; each new adapter replaces them, and parent1 is
     * also the activity used for the login request, navigation and toasts.
     */
    static DashboardActivity parent1;
    private final List<Integer> mExpands;
    static Global gl;
    static Context context;
    //click listeer
    private OnItemClickListener mOnItemClickListener;

    /**
     * Constructor for ChangeStudentAdapter class
     * @param mdata  student Arraylist
     * @param parent DashBoardActivity
     */
    public ChangeStudentAdapter(List<Student_List> mdata,
                                       DashboardActivity parent) {
        this.mdata = mdata;
        parent1 = parent;
        mExpands = new ArrayList<>();
        gl=new Global(parent1);
        AppController.getInstance().setAppOpenData();
    }

    /**
     * Constructor for ChangeStudentAdapter class
     * @param data  student Arraylist
     * @param parent DashBoardActivity
     */
    public ChangeStudentAdapter(List<Student_List> data, OnItemClickListener listener,
                                       DashboardActivity parent) {
        this(data, parent);
        this.mOnItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return mdata != null ? mdata.size() : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new ViewHolder(LayoutInflater.from(parent.getContext()), parent, viewType,
                mOnItemClickListener != null ? mOnItemClickListener : new OnItemClickListener() {
                    @Override
                    // click listener with lissener interface
                    public void onItemClick(View view) {
                        // The row's current position: the tag set in onBindViewHolder goes stale
                        // when a removal above shifts the row without rebinding it.
                        int position = ((RecyclerView) parent).getChildAdapterPosition(view);
                        doLogin(mdata.get(position).UserName,mdata.get(position).Password);
                    }
                });
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Both tags hold the position as bound; the default click listener does not read them and
        // uses getChildAdapterPosition instead.
        holder.ll_main.setTag(R.id.tag_position, position);
        holder.itemView.setTag(R.id.position, position);
        holder.bind(mdata.get(position).UserName);

    }

    public void doLogin(String guserdata,String gpassword) {

        /* Login Method
         * */

        try {
            // Body of the login request: the chosen student's credentials plus device and app
            // details read from AppController.mAppOpenData.
            JSONObject params = new JSONObject();
            params.put("UserName", guserdata);
            params.put("Password", gpassword);
            params.put("Android_Id", AppController.mAppOpenData.getAndroidId());
            params.put("Device_Type", AppController.mAppOpenData.getmDeviceType());
            params.put("Brand", AppController.mAppOpenData.getmBrand());
            params.put("Model", AppController.mAppOpenData.getmModel());
            params.put("AppVersion", AppController.mAppOpenData.getStrCurrentVersion());
            params.put("Connection_Type", AppController.mAppOpenData.getmInterNetConnection());
            params.put("Os_Version", AppController.mAppOpenData.getmOsVersion());
            // The value saved under KEY_GCM, or an empty string if none is stored.
            params.put("GCM", PrefHelper.getString(PrefHelper.KEY_GCM, ""));
            // Posts to the login URL with this adapter as listener, tagged RequestCode.login so
            // the reply reaches the login case of onComplete or onException; parent1 supplies the
            // context and the loading text.
            RestClient.getInstance().postRequest(parent1, Request.Method.POST, ApiList.APIs.login.getUrl(), params, ChangeStudentAdapter.this, RequestCode.login, true, true, parent1.getResources().getString(R.string.str_txtLoadingLoader));

        } catch (JSONException e) {
            // If building the JSON fails, the error is only printed and no request is sent.
            e.printStackTrace();
        }
    }
    /*
     * On complete response of login web API Response
     * */
    @Override
    public void onComplete(RequestCode requestCode, Object result, String message, String status_code) {

        // Only the login code is handled; any other code does nothing.
        switch (requestCode) {
            case login:
                // The reply body is not read: a successful login starts a new DashboardActivity
                // and finishes the current one, with a slide-left transition applied after finish.
                Intent i = new Intent(parent1,DashboardActivity.class);
                parent1.startActivity(i);
                parent1.finish();
                parent1.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                break;
        }
    }

    @Override
    public void onException(String exception_message, String status_code, RequestCode requestCode) {

        switch (requestCode) {
            case login:
                // Shows the error text from the failed request to the user.
                Toast.makeText(parent1, exception_message.toString(), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    public void removeItem(int position) {
        // position must lie in 0..size-1, or List.remove throws before any notification is sent.
        mdata.remove(position);
        // notify the item removed by position
        // to perform recycler view delete animations
        // NOTE: don't call notifyDataSetChanged()
        notifyItemRemoved(position);
    }

    public void restoreItem(Student_List item, int position) {
        // Inserts at index position, which must lie in 0..size; passing the item and index that
        // removeItem took out puts the row back where it was.
        mdata.add(position, item);
        // notify item added by position
        notifyItemInserted(position);
    }
    public List<Student_List> getData() {
        // The same list object the adapter shows, so changes made through it skip the notify
        // calls.
        return mdata;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_studentname)
        TextView tv_studentname;
        @BindView(R.id.ll_main)
        LinearLayout ll_main;
        @BindView(R.id.civ_student)
        CircleImageView civ_student;
        private static View createView(LayoutInflater inflater, ViewGroup parent, @LayoutRes int resource) {
            return inflater.inflate(resource, parent, false);
        }


        public ViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType, final OnItemClickListener listener) {
            // Inflates the student row layout; attachToRoot is false because RecyclerView attaches
            // rows itself.
            super(createView(inflater, parent, R.layout.adapter_changestudent));
            ButterKnife.bind(this, itemView);
            // Clicks are taken on ll_main, so the listener receives that container, not itemView.
            ll_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) listener.onItemClick(view);
                }
            });
        }


        /**
         * set the value of listview
         */

        public void bind(String stuname) {

            // The typeface is set on every bind, using the static gl and parent1 of the latest
            // adapter.
            tv_studentname.setTypeface(gl.RobotoRegular(parent1));
            tv_studentname.setText(stuname);
        }

    }
    /**
     * set click listener for the listview
     */
    public interface OnItemClickListener {
        /**
         * Called with the clicked container view.
         */
        void onItemClick(View view);

    }
}
