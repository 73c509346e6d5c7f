/*
 * Shows a student's fee summary and per-item fee list for the period ending on the last day of the
 * current month. Once the activity is created, it styles the labels, computes that month-end date
 * and posts it with the logged-in student's id. The reply arrives in onComplete or onException,
 * which fill or reset the four summary labels and hand the item list to the shared adapter. Both
 * callbacks drop replies once the view is gone, because onDestroyView nulls every bound view
 * field.
 */
package com.garderio.sahjanadstudent.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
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
import com.garderio.sahjanadstudent.adapter.FeesListAdpt;
import com.garderio.sahjanadstudent.api.ApiList;
import com.garderio.sahjanadstudent.api.RequestCode;
import com.garderio.sahjanadstudent.api.RequestListener;
import com.garderio.sahjanadstudent.api.RestClient;
import com.garderio.sahjanadstudent.helper.LoginHelper;
import com.garderio.sahjanadstudent.listner.IViewClick;
import com.garderio.sahjanadstudent.model.Fees;
import com.garderio.sahjanadstudent.model.Fees_Details;
import com.garderio.sahjanadstudent.util.Global;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class FeesDetailFragment extends Fragment implements IViewClick, RequestListener {
    Unbinder unbinder;
    DashboardActivity parent;
    Global global;
    @BindView(R.id.rv_fees)
    RecyclerView rv_fees;
    FeesListAdpt feesListAdpt;
    /**
     * Backing list for the adapter; each reply clears and refills it in place rather than
     * replacing it.
     */
    ArrayList<Fees_Details> fees_details;
    /**
     * Last day of the current month as yyyy/MM/dd, set by getduedate and sent as the DueDate
     * request field.
     */
    String duedate;
    @BindView(R.id.tv_dueamt)
    TextView tv_dueamt;
    @BindView(R.id.tv_totaldue)
    TextView tv_totaldue;
    @BindView(R.id.tv_totalfees)
    TextView tv_totalfees;
    @BindView(R.id.tv_totalpaid)
    TextView tv_totalpaid;
    @BindView(R.id.tv_totalamt)
    TextView tv_totalamt;
    @BindView(R.id.tv_duedate)
    TextView tv_duedate;
    @BindView(R.id.tv_feestype)
    TextView tv_feestype;
    @BindView(R.id.tv_paidamt)
    TextView tv_paidamt;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_DueDate)
    TextView tv_DueDate;
    @BindView(R.id.tv_totaldue1)
    TextView tv_totaldue1;
    @BindView(R.id.tv_totalfees1)
    TextView tv_totalfees1;
    @BindView(R.id.tv_totalpaid1)
    TextView tv_totalpaid1;
    @BindView(R.id.tv_DueDate1)
    TextView tv_DueDate1;

    public static FeesDetailFragment newInstance() {
        return new FeesDetailFragment();
    }

    public FeesDetailFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the host is a DashboardActivity; the cast throws ClassCastException otherwise.
        parent = (DashboardActivity) getActivity();
        fees_details=new ArrayList<>();
        global = new Global(parent);
        // Created once here, so every reply reuses the same adapter instance.
        feesListAdpt = new FeesListAdpt(parent);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        rv_fees.setNestedScrollingEnabled(false);
        rv_fees.setHasFixedSize(false);
        // Runs after onCreateView, so the bound view fields are already set.
        setFonts();
        // getduedate must run before getfeesdetail, which reads duedate into the request;
        // otherwise the request would carry no date.
        getduedate();
        getfeesdetail();

    }

    public  void getduedate()
    {
        Calendar calendar = Calendar.getInstance();
        // Moves the calendar to the current month's last day, keeping year and month: a 30-day
        // month gives day 30 and a 31-day month gives day 31.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        // A fixed locale keeps the formatted digits and separators independent of the device's
        // default locale.
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy/MM/dd", Locale.UK);
        duedate = format1.format(calendar.getTime());
    }

    public void setFonts() {
        tv_title.setTypeface(global.RobotoRegular(parent));
        tv_feestype.setTypeface(global.RobotoBold(parent));
        tv_duedate.setTypeface(global.RobotoBold(parent));
        tv_totalamt.setTypeface(global.RobotoBold(parent));
        tv_paidamt.setTypeface(global.RobotoBold(parent));
        tv_dueamt.setTypeface(global.RobotoBold(parent));
        tv_totaldue.setTypeface(global.RobotoBold(parent));
        tv_totaldue1.setTypeface(global.RobotoRegular(parent));
        tv_totalfees.setTypeface(global.RobotoBold(parent));
        tv_totalfees1.setTypeface(global.RobotoRegular(parent));
        tv_totalpaid.setTypeface(global.RobotoBold(parent));
        tv_totalpaid1.setTypeface(global.RobotoRegular(parent));
        tv_DueDate.setTypeface(global.RobotoBold(parent));
        tv_DueDate1.setTypeface(global.RobotoRegular(parent));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_fees_detail, container, false);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field; later reply callbacks are kept off these fields by their
        // getView() check.
        unbinder.unbind();
    }

    @Override
    public void onClickEvent(View view) {
        // Only the back control is handled, and it defers to the dashboard's back handling.
        switch (view.getId()) {
            case R.id.iv_back:
                parent.manageBackpressed();
                break;
        }
    }

    public void getfeesdetail() {

        JSONObject object = new JSONObject();
        try {
            // The request body holds the logged-in student's id and the month-end date; the reply
            // comes back to this fragment tagged RequestCode.getfees.
            object.put("Student_Id", LoginHelper.getInstance().getStudent_Id());
            object.put("DueDate", duedate);
            Log.d("Fees json object",object.toString());

            RestClient.getInstance().postRequest(parent, Request.Method.POST,
                    ApiList.APIs.getfees.getUrl(), object, this, RequestCode.getfees, true, true, getResources().getString(R.string.str_txtLoadingLoader));


        } catch (JSONException e) {
            // If building the JSON fails, the error is only printed and no request is sent.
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
            case getfees: {
                // The getfees response is cast to Fees, and each total is shown behind a ": "
                // prefix, so a TotalFees of 5000 shows as ": 5000".
                Fees feesd = (Fees) response;
                tv_totaldue1.setText(": "+feesd.TotalDue+" (Till Date)");
                tv_totalfees1.setText(": "+feesd.TotalFees);
                tv_totalpaid1.setText(": "+feesd.TotalPaid);
                tv_DueDate1.setText(": "+feesd.DueDate);

                // Clearing before addAll makes the list hold only the latest reply's items instead
                // of piling them up across calls.
                fees_details.clear();
                fees_details.addAll(feesd.Fees_Details);
                // The layout manager and adapter are reattached on every reply, and setData gets
                // the same list instance each time.
                rv_fees.setLayoutManager(new LinearLayoutManager(parent));
                rv_fees.setAdapter(feesListAdpt);
                feesListAdpt.setData(fees_details);
            }
            break;
        }

    }

    @Override
    public void onException(String message, String statuscode, RequestCode requestCode) {
        // A reply that comes after onDestroyView has unbound the views is dropped.
        if (getView() == null) {
            return;
        }
        switch (requestCode) {
            case getfees: {
                // On failure the labels keep only their ":" prefix, and the list is emptied and
                // pushed to the adapter so old rows disappear. The server's message is then shown
                // as a toast.
                tv_totaldue1.setText(":");
                tv_totalfees1.setText(":");
                tv_totalpaid1.setText(":");
                tv_DueDate1.setText(":");
                fees_details.clear();
                rv_fees.setLayoutManager(new LinearLayoutManager(parent));
                rv_fees.setAdapter(feesListAdpt);
                feesListAdpt.setData(fees_details);
                Toast.makeText(parent, message, Toast.LENGTH_SHORT).show(); }
            break;
        }
    }
}
