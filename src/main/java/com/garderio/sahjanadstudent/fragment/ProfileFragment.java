/*
 * Shows the logged-in student's profile screen inside the host DashboardActivity. When the
 * activity is created, the fragment applies typefaces, wires click listeners, and then posts the
 * student id to the profile endpoint. onComplete refills three shared lists from the response and
 * renders the first entry of each into the student details, fees and attendance views. Clicks open
 * the change-student dialog, push the fees or attendance fragment through the host's addFragment,
 * or show a logout confirmation. Confirming logout clears the login helper and preferences and
 * restarts at LoginActivity. The ButterKnife-bound views must exist before the fonts, listeners or
 * rendering code run.
 */
package com.garderio.sahjanadstudent.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Request;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.activity.DashboardActivity;
import com.garderio.sahjanadstudent.activity.LoginActivity;
import com.garderio.sahjanadstudent.api.ApiList;
import com.garderio.sahjanadstudent.api.RequestCode;
import com.garderio.sahjanadstudent.api.RequestListener;
import com.garderio.sahjanadstudent.api.RestClient;
import com.garderio.sahjanadstudent.core.FragmentNavigationInfo;
import com.garderio.sahjanadstudent.customView.CircleImageView;
import com.garderio.sahjanadstudent.customView.GenericView;
import com.garderio.sahjanadstudent.helper.LoginHelper;
import com.garderio.sahjanadstudent.helper.PrefHelper;
import com.garderio.sahjanadstudent.listner.IViewClick;
import com.garderio.sahjanadstudent.model.Profile;
import com.garderio.sahjanadstudent.model.Stud_Prof_Attedance;
import com.garderio.sahjanadstudent.model.Stud_Prof_Details;
import com.garderio.sahjanadstudent.model.Stud_Prof_Fees;
import com.garderio.sahjanadstudent.util.Global;
import com.garderio.sahjanadstudent.api.ServerConfig;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements RequestListener so the REST client reports the profile request back through
 * onComplete or onException, tagged with its RequestCode.
 */
public class ProfileFragment extends Fragment implements IViewClick, View.OnClickListener, RequestListener{

    Activity mContext;
    Unbinder unbinder;

    /**
     * Host activity, cast in onCreate; used as the context for fonts, requests, dialogs and
     * navigation.
     */
    DashboardActivity parent;

    Global gl;
    /**
     * Holds the most recent logout dialog so its button listeners can dismiss it through
     * ProfileFragment.this; each call to logOutUserDialog replaces it.
     */
    Dialog dialog;
    /**
     * The three lists are cleared and refilled on every profile response, so a repeated load
     * replaces the old data instead of adding to it.
     */
    public ArrayList<Stud_Prof_Details> stud_prof_details;
    public ArrayList<Stud_Prof_Fees> stud_prof_fees;
    public ArrayList<Stud_Prof_Attedance> stud_prof_attedances;

    /**
     * Views come in pairs: the plain id is the label, and the id ending in 1 receives the value in
     * setdata, setFees or setAttandence.
     */
    @BindView(R.id.tv_feesdetail)
    TextView tv_feesdetail;

    @BindView(R.id.tv_studentdetail)
    TextView tv_studentdetail;

    @BindView(R.id.tv_studentname)
    TextView tv_studentname;

    @BindView(R.id.tv_class_roll)
    TextView tv_class_roll;

    @BindView(R.id.tv_class_roll1)
    TextView tv_class_roll1;

    @BindView(R.id.tv_changestudent)
    TextView tv_changestudent;

    @BindView(R.id.tv_grno)
    TextView tv_grno;

    @BindView(R.id.tv_grno1)
    TextView tv_grno1;

    @BindView(R.id.tv_attendance)
    TextView tv_attendance;

    @BindView(R.id.iv_enter_attendance)
    ImageView iv_enter_attendance;

    @BindView(R.id.iv_enter_fees)
    ImageView iv_enter_fees;

    @BindView(R.id.ll_logout)
    LinearLayout ll_logout;

    @BindView(R.id.tv_loguot)
    TextView tv_loguot;

    /**
     * Filled by Glide in setdata from the server's image path.
     */
    @BindView(R.id.civ_profile)
    CircleImageView civ_profile;

    @BindView(R.id.tv_fathername)
    TextView tv_fathername;

    @BindView(R.id.tv_fathername1)
    TextView tv_fathername1;

    @BindView(R.id.tv_address)
    TextView tv_address;

    @BindView(R.id.tv_address1)
    TextView tv_address1;

    @BindView(R.id.tv_mobile_one)
    TextView tv_mobile_one;

    @BindView(R.id.tv_mobile_one1)
    TextView tv_mobile_one1;

    @BindView(R.id.tv_mobile_two)
    TextView tv_mobile_two;

    @BindView(R.id.tv_mobile_two1)
    TextView tv_mobile_two1;

    @BindView(R.id.tv_aadhar_no)
    TextView tv_aadhar_no;

    @BindView(R.id.tv_aadhar_no1)
    TextView tv_aadhar_no1;

    @BindView(R.id.tv_mothername1)
    TextView tv_mothername1;

    @BindView(R.id.tv_mothername)
    TextView tv_mothername;

    @BindView(R.id.tv_gender1)
    TextView tv_gender1;

    @BindView(R.id.tv_gender)
    TextView tv_gender;

    @BindView(R.id.tv_birthday)
    TextView tv_birthday;

    @BindView(R.id.tv_birthday1)
    TextView tv_birthday1;

    /**
     * Shown only when the student's RTE flag is true.
     */
    @BindView(R.id.tv_rte)
    TextView tv_rte;

    @BindView(R.id.tv_totalfees1)
    TextView tv_totalfees1;

    @BindView(R.id.tv_totalfees)
    TextView tv_totalfees;

    @BindView(R.id.tv_paidfees)
    TextView tv_paidfees;

    @BindView(R.id.tv_paidfees1)
    TextView tv_paidfees1;

    @BindView(R.id.tv_pendingfees)
    TextView tv_pendingfees;

    @BindView(R.id.tv_pendingfees1)
    TextView tv_pendingfees1;

    @BindView(R.id.tv_workingdays)
    TextView tv_workingdays;

    @BindView(R.id.tv_workingdays1)
    TextView tv_workingdays1;

    @BindView(R.id.tv_present)
    TextView tv_present;

    @BindView(R.id.tv_present1)
    TextView tv_present1;

    @BindView(R.id.tv_absent)
    TextView tv_absent;

    @BindView(R.id.tv_absent1)
    TextView tv_absent1;

    @BindView(R.id.tv_leave)
    TextView tv_leave;

    @BindView(R.id.tv_leave1)
    TextView tv_leave1;

    /**
     * Takes no arguments; the student to load is read later from LoginHelper, not from fragment
     * arguments.
     */
    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException if the fragment is hosted by any activity other than
        // DashboardActivity.
        parent = (DashboardActivity) getActivity();
        gl = new Global(parent);
        // Created here, before any request is sent, so onComplete can always clear them.
        stud_prof_details = new ArrayList<>();
        stud_prof_fees = new ArrayList<>();
        stud_prof_attedances = new ArrayList<>();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        // Fills every @BindView field from the inflated layout; the returned Unbinder is not kept.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // onCreateView has already bound the views by this point, so fonts and listeners can use
        // them; the network request is sent last.
        setfonts();

        setlistner();

        getProfileDetail();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an Activity context is stored; otherwise mContext stays null.
        if (context instanceof Activity){
            this.mContext =(Activity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onClickEvent(View v) {

        // Handles only the iv_back id, handing it to the host's back handling; other ids are
        // ignored.
        switch (v.getId()) {
            case R.id.iv_back:
                parent.manageBackpressed();
                break;
        }
    }

    /**
     * In the details section the labels are regular and the values (suffix 1) bold; in the fees
     * and attendance sections this is reversed, and the headings are bold.
     */
    public void setfonts() {

        tv_studentname.setTypeface(gl.RobotoRegular(parent));
        tv_changestudent.setTypeface(gl.RobotoRegular(parent));
        tv_studentdetail.setTypeface(gl.RobotoRegular(parent));
        tv_class_roll.setTypeface(gl.RobotoRegular(parent));
        tv_class_roll1.setTypeface(gl.RobotoBold(parent));
        tv_grno.setTypeface(gl.RobotoRegular(parent));
        tv_grno1.setTypeface(gl.RobotoBold(parent));
        tv_fathername.setTypeface(gl.RobotoRegular(parent));
        tv_fathername1.setTypeface(gl.RobotoBold(parent));
        tv_address.setTypeface(gl.RobotoRegular(parent));
        tv_address1.setTypeface(gl.RobotoBold(parent));
        tv_mobile_one.setTypeface(gl.RobotoRegular(parent));
        tv_mobile_one1.setTypeface(gl.RobotoBold(parent));
        tv_mobile_two.setTypeface(gl.RobotoRegular(parent));
        tv_mobile_two1.setTypeface(gl.RobotoBold(parent));
        tv_aadhar_no.setTypeface(gl.RobotoRegular(parent));
        tv_aadhar_no1.setTypeface(gl.RobotoBold(parent));
        tv_birthday.setTypeface(gl.RobotoRegular(parent));
        tv_birthday1.setTypeface(gl.RobotoBold(parent));
        tv_mothername.setTypeface(gl.RobotoRegular(parent));
        tv_mothername1.setTypeface(gl.RobotoBold(parent));
        tv_gender.setTypeface(gl.RobotoRegular(parent));
        tv_gender1.setTypeface(gl.RobotoBold(parent));
        tv_loguot.setTypeface(gl.RobotoRegular(parent));

        tv_rte.setTypeface(gl.RobotoBold(parent));
        tv_feesdetail.setTypeface(gl.RobotoBold(parent));
        tv_totalfees.setTypeface(gl.RobotoBold(parent));
        tv_totalfees1.setTypeface(gl.RobotoRegular(parent));

        tv_paidfees.setTypeface(gl.RobotoBold(parent));
        tv_paidfees1.setTypeface(gl.RobotoRegular(parent));

        tv_pendingfees.setTypeface(gl.RobotoBold(parent));
        tv_pendingfees1.setTypeface(gl.RobotoRegular(parent));

        tv_attendance.setTypeface(gl.RobotoBold(parent));


        tv_workingdays.setTypeface(gl.RobotoBold(parent));
        tv_workingdays1.setTypeface(gl.RobotoRegular(parent));

        tv_present.setTypeface(gl.RobotoBold(parent));
        tv_present1.setTypeface(gl.RobotoRegular(parent));

        tv_absent.setTypeface(gl.RobotoBold(parent));
        tv_absent1.setTypeface(gl.RobotoRegular(parent));

        tv_leave.setTypeface(gl.RobotoBold(parent));
        tv_leave1.setTypeface(gl.RobotoRegular(parent));
    }

    /**
     * All four clickable views route to onClick below.
     */
    public void setlistner(){

        tv_changestudent.setOnClickListener(this);

        ll_logout.setOnClickListener(this);

        iv_enter_fees.setOnClickListener(this);

        iv_enter_attendance.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){

            case R.id.tv_changestudent:

                // Shown as a dialog fragment in a new transaction; setCancelable(false) then stops
                // back presses and outside touches from closing it.
                ChangeStudentFragment fragment = ChangeStudentFragment.newInstance();
                fragment.show(parent.getSupportFragmentManager().beginTransaction(), "ChangeStudentFragment");
                fragment.setCancelable(false);
                break;

            case R.id.ll_logout:

                // Passes the prompt text and the label for the confirm button.
                logOutUserDialog(parent,"Are You Sure Logout ?","YES");

                break;

            case R.id.iv_enter_fees:
                FeesDetailFragment feesDetailFragment = FeesDetailFragment.newInstance();
                // The host receives the fragment wrapped in FragmentNavigationInfo and adds it
                // through addFragment.
                FragmentNavigationInfo fragmentNavigationInfo = new FragmentNavigationInfo(feesDetailFragment);
                parent.addFragment(fragmentNavigationInfo);
                break;

            case R.id.iv_enter_attendance:
                AttendenceFragment attendenceFragment = AttendenceFragment.newInstance();
                // Reuses the variable declared in the previous case, since all switch cases share
                // one scope; it is assigned here before use.
                fragmentNavigationInfo = new FragmentNavigationInfo(attendenceFragment);
                parent.addFragment(fragmentNavigationInfo);
                break;

        }
    }

    /**
     * Builds a dialog from diag_logout: yourString goes into txtAlert and btntext becomes the
     * confirm button's label; the button listeners reach the dialog through the field.
     */
    public void logOutUserDialog(final Context context, String yourString, final String btntext) {

        dialog = new Dialog(context, R.style.DialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.diag_logout, null);

        final TextView txtAlert = (TextView) GenericView.findViewById(view, R.id.txtAlert);
        final Button btnNo = (Button) GenericView.findViewById(view, R.id.btnNo);
        final Button btnYes = (Button) GenericView.findViewById(view, R.id.btnYes);

        btnYes.setText(btntext);
        txtAlert.setText(yourString);
        btnNo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ProfileFragment.this.dialog.dismiss();
            }
        });
        btnYes.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ProfileFragment.this.dialog.dismiss();

                // Order after dismissing: log out through the helper, delete all preferences,
                // start LoginActivity, then finish the host so Back cannot return to the
                // dashboard; the transition animation is set after finish.
                LoginHelper.getInstance().logoutUser();
                PrefHelper.deleteAllPreferences();
                Intent gotoLogin = new Intent(ProfileFragment.this.parent, LoginActivity.class);
                ProfileFragment.this.startActivity(gotoLogin);
                ProfileFragment.this.parent.finish();
                parent.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            }
        });

        // Both outside touches and Back are blocked, so only the two buttons close the dialog.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Sends the body {"Student_Id": id} as a POST; RequestCode.getmyprofile tags the reply so
     * onComplete and onException route it. If put throws a JSONException, it is only logged and no
     * request is sent.
     */
    public void getProfileDetail(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("Student_Id", LoginHelper.getInstance().getStudent_Id());
            RestClient.getInstance().postRequest(parent, Request.Method.POST, ApiList.APIs.getmyprofile.getUrl(),jsonObject,this, RequestCode.getmyprofile, true, true,"Loading...");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete(RequestCode requestCode, Object response, String message, String resultStatus) {
        // The response is cast to Profile, and each list is cleared and then filled from the
        // matching Profile field. Only the first entry of each list is rendered, so the code
        // expects every list to hold at least one item.
        switch (requestCode) {
            case getmyprofile:

                Profile profile = (Profile) response;
                stud_prof_details.clear();
                stud_prof_fees.clear();
                stud_prof_attedances.clear();
                stud_prof_details.addAll(profile.Stud_Prof_Details);
                stud_prof_fees.addAll(profile.Stud_Prof_Fees);
                stud_prof_attedances.addAll(profile.Stud_Prof_Attendance);
                setdata(stud_prof_details.get(0));
                setFees(stud_prof_fees.get(0));
                setAttandence(stud_prof_attedances.get(0));
                break;

            default:
                break;
        }
    }

    @Override
    public void onException(String message, String status, RequestCode requestCode) {
        // For the profile request, the message passed by the client is shown as a short toast;
        // other codes are ignored.
        switch (requestCode) {
            case getmyprofile:
                Toast.makeText(parent, message, Toast.LENGTH_SHORT).show();
                break;

            default:
                break;
        }

    }

    public void setdata (Stud_Prof_Details stud_prof_details){

        // Shows the launcher icon while the image loads and noimage if loading fails.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.ic_launcher);
        options.error(R.drawable.noimage);
        // Joins the file base URL and the image path directly, with no separator added; for
        // example, a StudImage of "a.jpg" gives FILE_URL followed by "a.jpg".
        String url = ServerConfig.FILE_URL+stud_prof_details.StudImage;

        Glide.with(parent)
                .setDefaultRequestOptions(options)
                .load(url)
                .into(civ_profile);

        // Joins first, middle and last names with single spaces, so "A", "B", "C" becomes "A B C".
        tv_studentname.setText(stud_prof_details.FName+" "+stud_prof_details.MName+" "+stud_prof_details.LName);
        // Shows standard, class and roll number separated by " / ", for example "5 / B / 12".
        tv_class_roll1.setText(stud_prof_details.Standard_Name+" / "+stud_prof_details.Class_Name+" / "+stud_prof_details.Roll_No);
        tv_grno1.setText(stud_prof_details.GRNo);
        tv_fathername1.setText(stud_prof_details.Father_FullName);
        tv_address1.setText(stud_prof_details.Curr_Add);
        tv_mobile_one1.setText(stud_prof_details.PrimaryMobile);
        tv_mobile_two1.setText(stud_prof_details.SecondaryMobile);
        tv_aadhar_no1.setText(stud_prof_details.AadharNo);
        tv_mothername1.setText(stud_prof_details.Mother_FullName);
        tv_gender1.setText(stud_prof_details.Gender);
        tv_birthday1.setText(stud_prof_details.DOB);

        // GONE, unlike INVISIBLE, also frees the badge's space in the layout.
        if(stud_prof_details.RTE){
            tv_rte.setVisibility(View.VISIBLE);
        }else {
            tv_rte.setVisibility(View.GONE);
        }

    }

    /**
     * Copies the three fee values as sent by the server; pending fees are not computed from total
     * and paid.
     */
    public void setFees(Stud_Prof_Fees stud_prof_fees) {
        tv_totalfees1.setText(stud_prof_fees.Total_Fees);
        tv_paidfees1.setText(stud_prof_fees.Paid_Fees);
        tv_pendingfees1.setText(stud_prof_fees.Pending_Fees);
    }

    /**
     * Copies the four attendance values straight from the server response; nothing is summed or
     * checked.
     */
    public void setAttandence(Stud_Prof_Attedance stud_prof_attedance){
        tv_workingdays1.setText(stud_prof_attedance.WorkingDays);
        tv_present1.setText(stud_prof_attedance.Present);
        tv_absent1.setText(stud_prof_attedance.Absent);
        tv_leave1.setText(stud_prof_attedance.Leave);
    }
}
