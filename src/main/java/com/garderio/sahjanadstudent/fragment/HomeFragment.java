/*
 * Renders the dashboard home screen for the logged-in student and sends taps on its tiles to other
 * screens. onCreate keeps the hosting DashboardActivity and a Global font helper. onCreateView
 * then binds the layout's views, applies fonts, wires click handlers and fills the profile block
 * from LoginHelper, so those steps must finish before any view field is read. Each tile tap wraps
 * a new screen in a FragmentNavigationInfo and hands it to the activity's addFragment. In onStart,
 * if the installed version name differs from LoginHelper's stored app version, a delayed snackbar
 * offers the store listing; the KEY_ISUPDATECHECK preference, set by the prompt's buttons and by
 * every tap routed through onClick, keeps the prompt from showing again.
 */
package com.garderio.sahjanadstudent.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.snackbar.Snackbar;
import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.activity.DashboardActivity;
import com.garderio.sahjanadstudent.core.FragmentNavigationInfo;
import com.garderio.sahjanadstudent.helper.LoginHelper;
import com.garderio.sahjanadstudent.helper.PrefHelper;
import com.garderio.sahjanadstudent.listner.IViewClick;
import com.garderio.sahjanadstudent.util.Global;
import com.garderio.sahjanadstudent.api.ServerConfig;

/**
 * Dashboard home screen with shortcuts to the student sections.
 */
public class HomeFragment extends Fragment implements IViewClick, View.OnClickListener {
    /**
     * Font helper built in onCreate from the host activity; setfonts and the update snackbar take
     * their typefaces from it, so it must exist before onCreateView runs.
     */
    Global gl;
    /**
     * Update prompt currently on screen, held as a field so the listeners on its own buttons can
     * dismiss it.
     */
    Snackbar snackbar1;
    /**
     * The bound views below are assigned by HomeFragment_ViewBinding when onCreateView calls
     * ButterKnife.bind, and they stay null until that call.
     */
    @BindView(R.id.tv_profile)
    TextView tv_profile;
    @BindView(R.id.tv_attendance)
    TextView tv_attendance;
    @BindView(R.id.tv_homework)
    TextView tv_homework;
    @BindView(R.id.tv_alert)
    TextView tv_alert;
    @BindView(R.id.tv_fees)
    TextView tv_fees;
    @BindView(R.id.tv_result)
    TextView tv_result;
    @BindView(R.id.tv_diary)
    TextView tv_diary;
    @BindView(R.id.tv_suggestion)
    TextView tv_suggestion;
    @BindView(R.id.tv_noticeboard)
    TextView tv_noticeboard;
    @BindView(R.id.tv_gallery)
    TextView tv_gallery;
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.tv_leave)
    TextView tv_leave;
    @BindView(R.id.tv_faculty)
    TextView tv_faculty;

    @BindView(R.id.tv_schooldtail)
    TextView tv_schooldtail;
    @BindView(R.id.ll_profile)
    LinearLayout ll_profile;
    @BindView(R.id.ll_attendece)
    LinearLayout ll_attendece;
    @BindView(R.id.ll_homework)
    LinearLayout ll_homework;
    @BindView(R.id.ll_alert)
    LinearLayout ll_alert;
    @BindView(R.id.ll_fees)
    LinearLayout ll_fees;
    @BindView(R.id.ll_result)
    LinearLayout ll_result;
    @BindView(R.id.ll_diary)
    LinearLayout ll_diary;
    @BindView(R.id.ll_suggestion)
    LinearLayout ll_suggestion;
    @BindView(R.id.ll_noticeboard)
    LinearLayout ll_noticeboard;
    @BindView(R.id.ll_gallery)
    LinearLayout ll_gallery;
    @BindView(R.id.ll_birthday)
    LinearLayout ll_birthday;
    @BindView(R.id.ll_leave)
    LinearLayout ll_leave;
    @BindView(R.id.ll_faculty)
    LinearLayout ll_faculty;
    @BindView(R.id.ll_schooldtail)
    LinearLayout ll_schooldtail;
    @BindView(R.id.iv_profile)
    ImageView iv_profile;
    @BindView(R.id.tv_schooname)
    TextView tv_schooname;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_duefees)
    TextView tv_duefees;
    @BindView(R.id.iv_change)
    ImageView iv_change;
    @BindView(R.id.ll_calender)
    LinearLayout ll_calender;
    @BindView(R.id.tv_calender)
    TextView tv_calender;
    /**
     * Root layout of the screen, used as the anchor view that the update snackbar attaches to.
     */
    @BindView(R.id.ll_main)
    LinearLayout ll_main;
    @BindView(R.id.ll_document)
    LinearLayout ll_document;
    @BindView(R.id.tv_document)
    TextView tv_document;
    @BindView(R.id.ll_holiday)
    LinearLayout ll_holiday;
    @BindView(R.id.tv_holiday)
    TextView tv_holiday;
    /**
     * Host activity, cast in onCreate; the cast throws ClassCastException if the fragment is
     * hosted by any other activity type.
     */
    DashboardActivity parent;
    /**
     * Assigned in onAttach, and only when the attached context is an Activity.
     */
    Activity mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must come first because setfonts, setlistner and setprofile all dereference the
        // bound view fields.
        ButterKnife.bind(this, view);
        setfonts();
        setlistner();
        setprofile();
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so parent and gl are already set when setfonts and
        // setprofile use them.
        parent = (DashboardActivity) getActivity();

        gl = new Global(parent);
    }

    @OnClick(R.id.iv_change)
    public void click() {
        // Opens the student switcher as a bottom-sheet dialog that is shown through a new
        // transaction from the activity's fragment manager.
        ChangeStudentFragment bottomSheetDialogFragment = ChangeStudentFragment.newInstance();
        bottomSheetDialogFragment.show(parent.getSupportFragmentManager().beginTransaction(), "ChangeStudentFragment");
        // Non-cancelable, so the back key and touches outside the sheet do not close it; the sheet
        // has to dismiss itself.
        bottomSheetDialogFragment.setCancelable(false);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {

        super.onStart();
        // The version prompt is only considered for a logged-in user.
        if (LoginHelper.getInstance().isLoggedIn()) {
            PackageInfo pInfo = null;
            try {
                // Reads the installed package's own version info so its versionName can be
                // compared below.
                pInfo = parent.getPackageManager().getPackageInfo(parent.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            // Any case-insensitive difference between the installed versionName and the stored app
            // version triggers the prompt, not only a newer stored version.
            if (!pInfo.versionName.equalsIgnoreCase(LoginHelper.getInstance().getAppVersion())) {
                // Once the flag is true, whether from the Yes or No buttons or from a tile tap,
                // this branch is skipped on later starts.
                if (!PrefHelper.getBoolean(PrefHelper.KEY_ISUPDATECHECK, false)) {

                    // The handler uses the looper of the thread running onStart, so the runnable
                    // runs on the UI thread 500 ms later.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // A tile tapped before this runs has replaced the screen: no prompt.
                            if (getView() == null) {
                                return;
                            }
                            // Shown for 5000 ms; the button listeners below are attached after
                            // show, while the prompt is on screen.
                            snackbar1 = showSnackbar(ll_main, 5000, R.layout.snackbar_layout);
                            snackbar1.show();
                            View sbView = snackbar1.getView();

                            TextView tv_updates = sbView.findViewById(R.id.tv_updates);
                            TextView tv_yes = sbView.findViewById(R.id.tv_yes);
                            TextView tv_no = sbView.findViewById(R.id.tv_no);
                            tv_updates.setTypeface(gl.RobotoBold(parent));
                            tv_yes.setTypeface(gl.RobotoRegular(parent));
                            tv_no.setTypeface(gl.RobotoRegular(parent));
                            tv_no.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Declining records that the prompt was answered and hides it
                                    // at once.
                                    PrefHelper.setBoolean(PrefHelper.KEY_ISUPDATECHECK, true);
                                    snackbar1.dismiss();
                                }
                            });

                            tv_yes.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Accepting also records the answer; the snackbar is not
                                    // dismissed here and closes when its 5000 ms timeout ends.
                                    PrefHelper.setBoolean(PrefHelper.KEY_ISUPDATECHECK, true);
                                    final String appPackageName = parent.getPackageName(); // getPackageName() from Context or Activity object
                                    try {
                                        // The market scheme opens the store app; when no activity
                                        // handles it, startActivity throws
                                        // ActivityNotFoundException and the web listing URL is
                                        // opened instead.
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                    } catch (ActivityNotFoundException anfe) {
                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                    }
                                }
                            });
                        }
                    }, 500);

                }


            }
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is kept only when it is an Activity, so mContext stays null for any other
        // context type.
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
    }

    /**
     * Every tile and the calendar, document and holiday rows share this fragment's onClick, while
     * the school phone number gets its own listener that places a call.
     */
    public void setlistner() {
        ll_profile.setOnClickListener(this);
        ll_attendece.setOnClickListener(this);
        ll_homework.setOnClickListener(this);
        ll_alert.setOnClickListener(this);
        ll_fees.setOnClickListener(this);
        ll_result.setOnClickListener(this);
        ll_diary.setOnClickListener(this);
        ll_suggestion.setOnClickListener(this);
        ll_noticeboard.setOnClickListener(this);
        ll_gallery.setOnClickListener(this);
        ll_birthday.setOnClickListener(this);
        ll_leave.setOnClickListener(this);
        ll_faculty.setOnClickListener(this);
        ll_schooldtail.setOnClickListener(this);
        ll_calender.setOnClickListener(this);
        ll_document.setOnClickListener(this);
        ll_holiday.setOnClickListener(this);
        tv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(Intent.ACTION_CALL);
                // The number is whatever text setprofile put in tv_phone, with surrounding spaces
                // trimmed.
                in.setData(Uri.parse("tel:" + tv_phone.getText().toString().trim()));
                // ACTION_CALL dials without user confirmation and needs the CALL_PHONE runtime
                // permission; without it this tap only requests the permission, with request code
                // 123, and no call is started.
                if (ContextCompat.checkSelfPermission(parent, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(parent, new String[]{android.Manifest.permission.CALL_PHONE}, Integer.parseInt("123"));
                } else {
                    startActivity(in);
                }
            }
        });
    }

    /**
     * Applies the bold Roboto typeface from gl to every label on the screen, including the school
     * name, phone and due-fees texts.
     */
    public void setfonts() {
        tv_profile.setTypeface(gl.RobotoBold(parent));
        tv_attendance.setTypeface(gl.RobotoBold(parent));
        tv_homework.setTypeface(gl.RobotoBold(parent));
        tv_alert.setTypeface(gl.RobotoBold(parent));
        tv_fees.setTypeface(gl.RobotoBold(parent));
        tv_result.setTypeface(gl.RobotoBold(parent));
        tv_diary.setTypeface(gl.RobotoBold(parent));
        tv_suggestion.setTypeface(gl.RobotoBold(parent));
        tv_noticeboard.setTypeface(gl.RobotoBold(parent));
        tv_gallery.setTypeface(gl.RobotoBold(parent));
        tv_birthday.setTypeface(gl.RobotoBold(parent));
        tv_leave.setTypeface(gl.RobotoBold(parent));
        tv_faculty.setTypeface(gl.RobotoBold(parent));
        tv_schooldtail.setTypeface(gl.RobotoBold(parent));
        tv_phone.setTypeface(gl.RobotoBold(parent));
        tv_schooname.setTypeface(gl.RobotoBold(parent));
        tv_duefees.setTypeface(gl.RobotoBold(parent));
        tv_calender.setTypeface(gl.RobotoBold(parent));
        tv_document.setTypeface(gl.RobotoBold(parent));
        tv_holiday.setTypeface(gl.RobotoBold(parent));

    }

    public void setprofile() {
        // Placeholder and error image are both the launcher icon, so the icon shows while the
        // picture loads and stays if the load fails.
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.ic_launcher);
        options.error(R.mipmap.ic_launcher);

        // The picture URL is the server file base from ServerConfig joined directly to the stored
        // profile picture path, with no separator added.
        String pic = ServerConfig.FILE_URL + LoginHelper.getInstance().getProfile_Pic();
        Glide.with(parent)
                .setDefaultRequestOptions(options)
                .load(pic).into(iv_profile);
        tv_profile.setText(LoginHelper.getInstance().getFname());
        tv_schooname.setText(LoginHelper.getInstance().getSchool_Name());
        tv_phone.setText(LoginHelper.getInstance().getSchoolPhone());
        // Exact comparison with 0.0: a zero due amount hides the label entirely, and any other
        // value, negative included, is shown.
        if (LoginHelper.getInstance().getDueAmount() == 0.0) {
            tv_duefees.setVisibility(View.GONE);
        } else {
            // String.valueOf keeps the double's formatting, so an amount of 1500 shows as "Due
            // Fees : 1500.0".
            tv_duefees.setText("Due Fees : " + String.valueOf(LoginHelper.getInstance().getDueAmount()));
            // Alpha goes 0 to 1 over 1000 ms, then reverses, forever, so after a 20 ms offset the
            // label fades in and out once every 2 seconds.
            Animation animation = new AlphaAnimation(0.0f, 1.0f);
            animation.setDuration(1000);
            animation.setStartOffset(20);
            animation.setRepeatMode(Animation.REVERSE);
            animation.setRepeatCount(Animation.INFINITE);
            tv_duefees.startAnimation(animation);
        }
    }

    @Override
    public void onClickEvent(View view) {

    }


    @Override
    public void onClick(View v) {
        // Maps the tapped view's id to a new instance of the matching screen; ids not listed fall
        // to the default and leave info null.
        FragmentNavigationInfo info;
        switch (v.getId()) {
            case R.id.ll_profile:
                info = new FragmentNavigationInfo(ProfileFragment.newInstance());
                break;
            case R.id.ll_attendece:
                info = new FragmentNavigationInfo(AttendenceFragment.newInstance());
                break;
            case R.id.ll_homework:
                info = new FragmentNavigationInfo(HomeworkFragment.newInstance());
                break;
            case R.id.ll_alert:
                info = new FragmentNavigationInfo(NotificationFragment.newInstance());
                break;
            case R.id.ll_fees:
                info = new FragmentNavigationInfo(FeesFragment.newInstance());
                break;
            case R.id.ll_result:
                info = new FragmentNavigationInfo(ResultFragment.newInstance());
                break;
            case R.id.ll_diary:
                info = new FragmentNavigationInfo(DiaryFragment.newInstance());
                break;
            case R.id.ll_suggestion:
                info = new FragmentNavigationInfo(FeedbackListFragment.newInstance());
                break;
            case R.id.ll_noticeboard:
                info = new FragmentNavigationInfo(AnnouncementFragment.newInstance());
                break;
            case R.id.ll_gallery:
                info = new FragmentNavigationInfo(GalleryFragment.newInstance());
                break;
            case R.id.ll_birthday:
                info = new FragmentNavigationInfo(BirthdayFragment.newInstance());
                break;
            case R.id.ll_leave:
                info = new FragmentNavigationInfo(LeaveFragment.newInstance());
                break;
            case R.id.ll_faculty:
                info = new FragmentNavigationInfo(FacultyFragment.newInstance());
                break;
            case R.id.ll_schooldtail:
                info = new FragmentNavigationInfo(SchoolDetailFragment.newInstance());
                break;
            case R.id.ll_calender:
                info = new FragmentNavigationInfo(CalandeFragment1.newInstance());
                break;
            case R.id.ll_document:
                info = new FragmentNavigationInfo(DocumentFragment.newInstance());
                break;
            case R.id.ll_holiday:
                info = new FragmentNavigationInfo(HolidayFragment.newInstance());
                break;
            default:
                info = null;
        }
        // Any tap routed here also marks the update prompt as answered, and the getView check in
        // the delayed runnable stops a pending prompt after the screen is replaced.
        PrefHelper.setBoolean(PrefHelper.KEY_ISUPDATECHECK, true);
        // The activity owns navigation; this fragment only builds the info and passes it on.
        parent.addFragment(info);
    }

    /**
     * Tracks phone call state through a flag: OFFHOOK marks a call as active, and the next IDLE
     * clears it, so IDLE before any call leaves the flag false.
     */
    private class PhoneCallListener extends PhoneStateListener {

        private boolean isPhoneCalling = false;

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            if (TelephonyManager.CALL_STATE_OFFHOOK == state) {
                // call active
                isPhoneCalling = true;
            }

            if (TelephonyManager.CALL_STATE_IDLE == state) {
                // run when class initial and phone call ended,
                // need detect flag from CALL_STATE_OFFHOOK
                if (isPhoneCalling) {

                    isPhoneCalling = false;
                }

            }
        }
    }

    // Builds a full-width white snackbar holding the update prompt layout.
    private Snackbar showSnackbar(LinearLayout linearLayout, int duration, int resId) {
        // Builds a snackbar with empty text and puts the inflated snackbar_layout at index 0
        // inside the snackbar's own view, which is why the caller can find tv_updates, tv_yes and
        // tv_no through getView.
        Snackbar snackbar = Snackbar.make(linearLayout, "", duration);
        // Inflated with a null parent, so the root layout parameters declared in the XML are not
        // applied; the snackbar's size comes from the params set below.
        View view = getLayoutInflater().inflate(R.layout.snackbar_layout, null);
        snackbar.getView().setBackgroundColor(Color.WHITE);
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) snackbarLayout.getLayoutParams();
        params.setMargins(0, 0, 0, 0);

        // Height is fixed at 300 pixels and width matches the parent, with all margins removed, so
        // the prompt spans the bottom edge.
        params.height = 300;
        params.width = FrameLayout.LayoutParams.MATCH_PARENT;
        snackbarLayout.setLayoutParams(params);
        snackbarLayout.addView(view, 0);
        return snackbar;
    }
}
