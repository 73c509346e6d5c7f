/*
 * Shows, as a dialog, the students returned by the server for this device, and lets the user swipe
 * a row to delete that student after confirming. onCreate prepares the host activity, helpers and
 * an empty list. onActivityCreated configures the bound views. onStart sizes the dialog and
 * requests the list. onComplete fills studentlist, builds a new adapter and attaches swipe
 * handling. A confirmed swipe sends a delete request and remembers the removed item and its index
 * in deletedItem and item_position, so that onException can put the row back if the request fails.
 */
package com.garderio.sahjanadstudent.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Request;
import com.garderio.sahjanadstudent.AppController;
import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.activity.DashboardActivity;
import com.garderio.sahjanadstudent.adapter.ChangeStudentAdapter;
import com.garderio.sahjanadstudent.api.ApiList;
import com.garderio.sahjanadstudent.api.RequestCode;
import com.garderio.sahjanadstudent.api.RequestListener;
import com.garderio.sahjanadstudent.api.RestClient;
import com.garderio.sahjanadstudent.customView.GenericView;
import com.garderio.sahjanadstudent.helper.LoginHelper;
import com.garderio.sahjanadstudent.listner.IViewClick;
import com.garderio.sahjanadstudent.model.Student_List;
import com.garderio.sahjanadstudent.util.Global;
import com.garderio.sahjanadstudent.util.SwipeToDeleteCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both server requests report back through the RequestListener callbacks, and the RequestCode
 * passed with each request selects the branch that handles it.
 */
public class ChangeStudentFragment extends DialogFragment implements IViewClick, View.OnClickListener , RequestListener {

    public static final String TAG = "ChangeStudentFragment";

    //region Initialize all lements

    @BindView(R.id.school_name)
    TextView school_name;
    @BindView(R.id.btn_cancel)
    Button btn_cancel;
    @BindView(R.id.iv_add)
    ImageView iv_add;
    @BindView(R.id.rv_student_list)
    RecyclerView rv_student_list;
    @BindView(R.id.ll_coordinator)
    LinearLayout ll_coordinator;
    @BindView(R.id.tv_choosstudent)
    TextView tv_choosstudent;

    //endregion

    Unbinder unbinder;
    /**
     * The host activity, cast in onCreate; it serves as the Context for requests, toasts, the
     * adapter and the fragment manager.
     */
    DashboardActivity parent;
    /**
     * dialog is this fragment's own window, captured in onStart; dialog1 is the delete
     * confirmation dialog built in logOutUserDialog.
     */
    Dialog dialog,dialog1;
    Activity mContext;
    /**
     * True only between onStart and onStop, so a visibility change reloads the list only while the
     * fragment is started.
     */
    private boolean isStarted;
    Global gl;
    /**
     * The list object is kept for the fragment's lifetime; list replies clear and refill it, and
     * swipes edit it in place before notifying the adapter.
     */
    ArrayList<Student_List> studentlist;
    ChangeStudentAdapter madapter;
    /**
     * Index of the most recently swiped row; deleteStudent sends it and onException reinserts at
     * it.
     */
    public int item_position=0;
    // student removed by the pending delete request, restored if it fails
    Student_List deletedItem;

    public static ChangeStudentFragment newInstance(){
        return new ChangeStudentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // ButterKnife.bind fills the @BindView fields, and the returned Unbinder is released in
        // onDestroyView.
        View view = inflater.inflate(R.layout.fragment_change_student, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the host is not a DashboardActivity.
        parent = (DashboardActivity) getActivity();
        // Runs before any request reads AppController.mAppOpenData for the Android_Id.
        AppController.getInstance().setAppOpenData();
        gl = new Global(parent);

        studentlist = new ArrayList<>();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The first load happens in onStart; this covers the fragment becoming visible later while
        // it is still started.
        if (getUserVisibleHint() && isStarted) {
            getstudentlist();
        }
    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        rv_student_list.setNestedScrollingEnabled(false);
        rv_student_list.setHasFixedSize(true);
        setfonts();
        setlistner();
        setData();
    }


    public void setData() {
        school_name.setText(LoginHelper.getInstance().getSchool_Name());

    }

    public  void setfonts()
    {
        tv_choosstudent.setTypeface(gl.RobotoRegular(parent));
        school_name.setTypeface(gl.RobotoRegular(parent));
    }

    public void setlistner()
    {
        iv_add.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog can be null when the fragment is not shown as a dialog, so window setup is
        // skipped in that case.
        dialog = getDialog();
        if (dialog != null) {
            // Full screen width, height sized to the content.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().getAttributes().windowAnimations = R.style.MyCustomTheme;
        }

        // Set before the load so later setUserVisibleHint calls can also trigger a reload.
        isStarted = true;
        if (getUserVisibleHint()) {
            /* fragment is just created */
            getstudentlist();
        }

    }

    @Override
    public void onResume() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();

        // These are window offsets in pixels, applied relative to the window's gravity.
        windowParams.x=100;
        windowParams.y=100;
        window.setAttributes(windowParams);
        super.onResume();
    }
    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        if (context instanceof Activity){
            mContext = (Activity) context;
        }
    }
    @Override
    public void onDetach() {

        super.onDetach();

    }


    @Override
    public void onStop() {
        super.onStop();
        isStarted = false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @Override
    public void onClickEvent(View view) {

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_cancel:
                // Both buttons dismiss this dialog through the reference captured in onStart.
                dialog.dismiss();
                break;
            case R.id.iv_add:
                    dialog.dismiss();
                AddStudentDialogFragment fragment = AddStudentDialogFragment.newInstance();
                // The add dialog goes through the activity's fragment manager rather than this
                // fragment's, and setCancelable(false) stops back presses and outside touches from
                // dismissing it.
                FragmentTransaction transaction = parent.getSupportFragmentManager().beginTransaction();
                fragment.show(transaction, "AddStudentDialogFragment");
                fragment.setCancelable(false);
                break;
        }
    }

    //region getstudentlist
    public void getstudentlist() {
        final JSONObject params = new JSONObject();
        try {
            params.put("Android_Id", AppController.mAppOpenData.getAndroidId());
            Log.d("Record", params.toString());
            RestClient.getInstance().postRequest(parent, Request.Method.POST,
                    ApiList.APIs.getstudentlist.getUrl(), params, this, RequestCode.getstudentlist,
                    true, true, getResources().getString(R.string.str_txtLoadingLoader));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(RequestCode requestCode, Object response, String message, String status) {
        // A reply that comes after onDestroyView has unbound the views is dropped.
        if (getView() == null) {
            return;
        }

        switch (requestCode) {

            case getstudentlist:

                studentlist.clear();
                // Unchecked cast; for this request code the response is expected to be a
                // List<Student_List>.
                studentlist.addAll((List<Student_List>) response);
                // Each list reply builds a new adapter and layout manager and calls
                // enableSwipeToDeleteAndUndo again.
                madapter=new ChangeStudentAdapter(studentlist,parent);
                rv_student_list.setLayoutManager(new LinearLayoutManager(parent));
                rv_student_list.setAdapter(madapter);
                enableSwipeToDeleteAndUndo();

                break;

                }

    }
    //endregion

    //region onException
    @Override
    public void onException(String errorMessage, String status, RequestCode requestCode) {

        switch (requestCode) {

            case getstudentlist:

                // On a list error only a toast is shown, and the list keeps its current contents.
                Toast.makeText(parent, errorMessage, Toast.LENGTH_SHORT).show();
                break;
            case deletestudent:
                Toast.makeText(parent, errorMessage, Toast.LENGTH_SHORT).show();
                // Example: swiping index 2 of [A,B,C,D] removes C, and a failed delete puts C back
                // at index 2; clearing deletedItem keeps a repeated error from inserting it twice.
                if (deletedItem != null) {
                    studentlist.add(item_position,deletedItem);
                    madapter.notifyItemInserted(item_position);
                    deletedItem = null;
                }
                break;

        }

    }
    //endregion


    //region swipe_delete
    private void enableSwipeToDeleteAndUndo() {
        // Anonymous subclass that overrides only onSwiped; swipe directions and drawing come from
        // SwipeToDeleteCallback.
        SwipeToDeleteCallback swipeToDeleteCallback = new SwipeToDeleteCallback(parent) {
            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

                // The swiped holder's adapter position indexes studentlist directly (the adapter
                // has no header row); the same index is reused for removal, reinsertion and the
                // delete request.
                item_position = viewHolder.getAdapterPosition();
                // The item comes from the adapter's data, and the name comes from studentlist at
                // the same index.
                final Student_List item = madapter.getData().get(item_position);

                String UserName = studentlist.get(item_position).UserName;

                // The logged-in user's name is compared case-insensitively; a match means the row
                // must stay.
                if (!UserName.equalsIgnoreCase(LoginHelper.getInstance().getUserName())) {
                    studentlist.remove(item_position);
                    madapter.notifyItemRemoved(item_position);
                    // The row stays removed while the confirmation is open, until No restores it
                    // or a failed request reinserts it.
                    logOutUserDialog(parent, "Are you sure You want to Delete "+ UserName, "Yes", item_position, item);
                } else {
                    studentlist.remove(item_position);
                    madapter.notifyItemRemoved(item_position);
                    // Removing the row and reinserting the same item at the same index makes the
                    // swiped-away view redraw in place.
                    studentlist.add(item_position, item);
                    madapter.notifyItemInserted(item_position);
                    Toast.makeText(parent, "This User Logged In Now So You Can Not Remove", Toast.LENGTH_SHORT).show();
                }

            }
        };

        ItemTouchHelper itemTouchhelper = new ItemTouchHelper(swipeToDeleteCallback);
        itemTouchhelper.attachToRecyclerView(rv_student_list);

    }
    //endregion

    //region swipe_yes_no_dialog
    public void logOutUserDialog(Context context, String txtMessage, final String txtYes, final int pos, final Student_List item) {

        // The dialog is non-cancelable and closes only through Yes or No, so a removed row is
        // always either restored or sent for deletion.
        dialog1 = new Dialog(context, R.style.DialogTheme);
        View v = LayoutInflater.from(context).inflate(R.layout.diag_logout, null); // context is activity
        TextView txtAlert = (TextView) GenericView.findViewById(v, R.id.txtAlert);
        Button btnYes = (Button) GenericView.findViewById(v, R.id.btnYes);
        Button btnNo = (Button) GenericView.findViewById(v, R.id.btnNo);
        btnYes.setText(txtYes);
        txtAlert.setText(txtMessage);

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Reinserts at the index captured when the confirmation was built.
                studentlist.add(pos, item);
                madapter.notifyItemInserted(pos);
                dialog1.dismiss();

            }
        });

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog1.dismiss();
                // The item is stored before the request is sent, so a failure reported in
                // onException can restore it.
                deletedItem = item;
                deleteStudent(item.Student_Id);
            }
        });

        dialog1.setCanceledOnTouchOutside(false);
        dialog1.setContentView(v);
        dialog1.setCancelable(false);
        dialog1.show();
    }
    //endregion

    //region deletestudent
    public void deleteStudent(String studentId) {
        final JSONObject params = new JSONObject();
        try {
            params.put("Android_Id", AppController.mAppOpenData.getAndroidId());
            params.put("Student_Id",studentId);
            // Sends the list index saved at swipe time, which is the adapter position.
            params.put("Position",item_position);
            Log.d("Record", params.toString());
            RestClient.getInstance().postRequest(parent, Request.Method.POST,
                    ApiList.APIs.deletestudent.getUrl(), params, this, RequestCode.deletestudent,
                    true, true, getResources().getString(R.string.str_txtLoadingLoader));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    //endregion
}
