/*
 * Shows the logged-in branch's contact card and turns each contact value into an action.
 * onActivityCreated loads the branch image with Glide, sets fonts, posts a detail request keyed by
 * the session's branch id, and attaches click handlers. The reply reaches onComplete or
 * onException, which fill or blank the bold value views. The click handlers later read those same
 * views back to build call, map, mail, browser, Instagram and YouTube intents. Views are bound in
 * onCreateView and unbound in onDestroyView, so the setup in onActivityCreated depends on binding
 * having run first, and both network callbacks check getView before touching a view.
 */
package com.garderio.sahjanadstudent.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Request;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.activity.DashboardActivity;
import com.garderio.sahjanadstudent.api.ApiList;
import com.garderio.sahjanadstudent.api.RequestCode;
import com.garderio.sahjanadstudent.api.RequestListener;
import com.garderio.sahjanadstudent.api.RestClient;
import com.garderio.sahjanadstudent.helper.ConnectivityHelper;
import com.garderio.sahjanadstudent.helper.LoginHelper;
import com.garderio.sahjanadstudent.listner.IViewClick;
import com.garderio.sahjanadstudent.model.School_Details;
import com.garderio.sahjanadstudent.util.Global;
import com.garderio.sahjanadstudent.api.ServerConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements IViewClick so the host can route the back tap to onClickEvent. Implements
 * RequestListener so RestClient can deliver the school-detail reply to onComplete or onException.
 */
public class SchoolDetailFragment extends Fragment implements IViewClick, View.OnClickListener, RequestListener {

    Unbinder unbinder;
    /**
     * The host cast to DashboardActivity in onCreate. Glide, permission checks, toasts, system
     * services and back navigation all go through it, so a host of another type throws
     * ClassCastException there.
     */
    DashboardActivity parent;
    Global gl;
    Activity mContext;
    @BindView(R.id.tv_contactus)
    TextView tv_contactus;
    @BindView(R.id.tv_schooldtail)
    TextView tv_schooldtail;
    @BindView(R.id.tv_schoolname)
    TextView tv_schoolname;
    @BindView(R.id.tv_schoolname1)
    TextView tv_schoolname1;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_address1)
    TextView tv_address1;
    @BindView(R.id.tv_call_one)
    TextView tv_call_one;
    @BindView(R.id.tv_call_one1)
    TextView tv_call_one1;
    @BindView(R.id.tv_call_two)
    TextView tv_call_two;
    @BindView(R.id.tv_call_two1)
    TextView tv_call_two1;
    @BindView(R.id.tv_mail)
    TextView tv_mail;
    @BindView(R.id.tv_mail1)
    TextView tv_mail1;
    @BindView(R.id.tv_facebook)
    TextView tv_facebook;
    @BindView(R.id.tv_facebook1)
    TextView tv_facebook1;
    @BindView(R.id.tv_web)
    TextView tv_web;
    @BindView(R.id.tv_web1)
    TextView tv_web1;
    @BindView(R.id.tv_insta)
    TextView tv_insta;
    @BindView(R.id.tv_insta1)
    TextView tv_insta1;
    @BindView(R.id.tv_youtube)
    TextView tv_youtube;
    @BindView(R.id.tv_youtube1)
    TextView tv_youtube1;
    @BindView(R.id.iv_schoolimage)
    ImageView iv_schoolimage;
    /**
     * Holds the latest reply. It is refilled by onComplete and cleared by onException, and only
     * its first element is ever shown.
     */
    ArrayList<School_Details> school_details;

    public SchoolDetailFragment() {
    }

    public static SchoolDetailFragment newInstance() {
        return new SchoolDetailFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getActivity is non-null here because onAttach has already run for this fragment.
        parent = (DashboardActivity) getActivity();
        gl = new Global(parent);
        school_details = new ArrayList<>();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each of these steps touches @BindView fields, which are only filled in onCreateView, and
        // that runs before onActivityCreated.
        setSchoolImage();
        setfonts();
        // The request is asynchronous, so setListners runs at once. A tap before the reply arrives
        // reads whatever text the layout holds.
        getSchoolDetail();
        setListners();
    }

    /**
     * Uses the session's branch image. The placeholder shows while loading, and the same drawable
     * replaces the image if the load fails.
     */
    public void setSchoolImage() {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.placeholder(R.drawable.talent_img);
        requestOptions.error(R.drawable.talent_img);

        // The two parts are joined as they are, with no separator added between the base and the
        // image path.
        String url = ServerConfig.FILE_URL + LoginHelper.getInstance().getBranch_Image();
        Glide.with(parent)
                .setDefaultRequestOptions(requestOptions)
                .load(url)
                .into(iv_schoolimage);
    }

    /**
     * Sends {"Branch_Id": id} tagged with RequestCode.getschooldetail, so the shared callbacks can
     * pick this reply out by its code.
     */
    public void getSchoolDetail() {
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("Branch_Id", LoginHelper.getInstance().getBranch_Id());
            RestClient.getInstance().postRequest(parent,
                    Request.Method.POST,
                    ApiList.APIs.getschooldetail.getUrl(),
                    jsonParams,
                    this,
                    RequestCode.getschooldetail,
                    true,
                    false,
                    getResources().getString(R.string.str_txtLoadingLoader));
        } catch (JSONException e) {
            // If building the JSON fails, no request is sent and neither callback runs, so the
            // value views keep their layout text.
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_school_detail, container, false);
        // Fills every @BindView field through SchoolDetailFragment_ViewBinding. The returned
        // Unbinder is kept so onDestroyView can clear the same bindings.
        unbinder = ButterKnife.bind(this, view);
        return view;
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
        // The LISTEN_NONE call below must pass the same phoneListener instance that setListners
        // registered; a new instance would not cancel the earlier registration.
        super.onDestroyView();
        // Clears every bound view to null; a late network callback after this point is dropped.
        unbinder.unbind();
        ((TelephonyManager) parent.getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneListener, PhoneStateListener.LISTEN_NONE);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Only iv_back is handled, and it delegates to the host's back handling. Any other id falls
     * through and does nothing.
     */
    @Override
    public void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                parent.manageBackpressed();
                break;
        }
    }

    /**
     * Label views get the regular face; each value view, the one with the suffix 1, gets the bold
     * face.
     */
    public void setfonts() {
        tv_contactus.setTypeface(gl.RobotoRegular(parent));
        tv_schooldtail.setTypeface(gl.RobotoRegular(parent));
        tv_schoolname.setTypeface(gl.RobotoRegular(parent));
        tv_schoolname1.setTypeface(gl.RobotoBold(parent));
        tv_address.setTypeface(gl.RobotoRegular(parent));
        tv_address1.setTypeface(gl.RobotoBold(parent));
        tv_call_one.setTypeface(gl.RobotoRegular(parent));
        tv_call_one1.setTypeface(gl.RobotoBold(parent));
        tv_call_two.setTypeface(gl.RobotoRegular(parent));
        tv_call_two1.setTypeface(gl.RobotoBold(parent));
        tv_mail.setTypeface(gl.RobotoRegular(parent));
        tv_mail1.setTypeface(gl.RobotoBold(parent));
        tv_facebook.setTypeface(gl.RobotoRegular(parent));
        tv_facebook1.setTypeface(gl.RobotoBold(parent));
        tv_web.setTypeface(gl.RobotoRegular(parent));
        tv_web1.setTypeface(gl.RobotoBold(parent));
        tv_insta.setTypeface(gl.RobotoRegular(parent));
        tv_insta1.setTypeface(gl.RobotoBold(parent));
        tv_youtube.setTypeface(gl.RobotoRegular(parent));
        tv_youtube1.setTypeface(gl.RobotoBold(parent));
    }

    private PhoneCallListener phoneListener;

    /**
     * Records whether an off-hook state has been seen. OFFHOOK sets the flag and the following
     * IDLE clears it, so an IDLE with no prior OFFHOOK changes nothing.
     */
    private class PhoneCallListener extends PhoneStateListener {
        private boolean isPhoneCalling = false;

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            if (TelephonyManager.CALL_STATE_OFFHOOK == state) {
                // When Call gets started.
                isPhoneCalling = true;
            }
            if (state == TelephonyManager.CALL_STATE_IDLE) {
                // When Call gets disconnected.
                if (isPhoneCalling) {
                    isPhoneCalling = false;
                }
            }
        }
    }

    /**
     * Registers the call-state listener on every onActivityCreated; onDestroyView unregisters it.
     */
    public void setListners() {
        phoneListener = new PhoneCallListener();
        TelephonyManager telephonyManager = (TelephonyManager) parent.getSystemService(Context.TELEPHONY_SERVICE);
        telephonyManager.listen(phoneListener, PhoneStateListener.LISTEN_CALL_STATE);

        tv_call_one1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                // The number is the trimmed text of the view. Before the reply arrives it is
                // whatever the layout holds, so an empty view gives just "tel:".
                callIntent.setData(Uri.parse("tel:" + tv_call_one1.getText().toString().trim()));

                // ACTION_CALL needs CALL_PHONE. Without the permission the handler only asks for
                // it and places no call, so the user must tap again after granting it.
                if (ContextCompat.checkSelfPermission(parent, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(parent, new String[]{Manifest.permission.CALL_PHONE}, Integer.parseInt("123"));
                } else {
                    startActivity(callIntent);
                }
            }
        });


        tv_address1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The intent below is pinned to the Maps package, so without this check
                // startActivity would throw ActivityNotFoundException when Maps is absent.
                if (isGoogleMapsInstalled()) {
                    // The address is sent as a free-text search, and Uri.encode escapes it. For
                    // example, "A B, C" becomes "A%20B%2C%20C".
                    String url = tv_address1.getText().toString().trim();
                    // Create a Uri from an intent string. Use the result to create an Intent.
                    Uri gmmIntentUri = Uri.parse("geo:0,0?q=" + Uri.encode(url));
                    // Create an Intent from gmmIntentUri. Set the action to ACTION_VIEW
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
                    // Make the Intent explicit by setting the Google Maps package
                    mapIntent.setPackage("com.google.android.apps.maps");
                    // Attempt to start an activity that can handle the Intent
                    startActivity(mapIntent);
                } else {
                    Toast.makeText(parent, "Please install App For map", Toast.LENGTH_SHORT).show();
                }
            }
        });

        tv_call_two1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:" + tv_call_two1.getText().toString().trim()));

                if (ContextCompat.checkSelfPermission(parent, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(parent, new String[]{Manifest.permission.CALL_PHONE}, Integer.parseInt("123"));
                } else {
                    startActivity(callIntent);
                }
            }
        });

        tv_mail1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The online check runs first. Offline, the handler only shows a toast and builds
                // no intent.
                if (ConnectivityHelper.isConnectingToInternet()) {
                    Intent emailIntent = new Intent(Intent.ACTION_SEND);
                    emailIntent.setType("text/plain");
                    String[] TO = new String[]{tv_mail1.getText().toString().trim()};
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject");
                    emailIntent.putExtra(Intent.EXTRA_TEXT, "");
                    // This second setType replaces "text/plain", so the intent goes out as
                    // message/rfc822, a type that mail apps handle.
                    emailIntent.setType("message/rfc822");
                    try {
                        // The chooser lets the user pick a mail app. If none can take it,
                        // ActivityNotFoundException is caught and reported in a toast.
                        startActivity(Intent.createChooser(emailIntent, "Send email using..."));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(v.getContext(), "No email clients installed.", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(parent, "no internet connection", Toast.LENGTH_SHORT).show();
                }

            }
        });


        tv_facebook1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ConnectivityHelper.isConnectingToInternet()) {
                    try {
                        // getPackageInfo throws NameNotFoundException when the Facebook app is
                        // absent. The catch then opens the plain https link instead, and it does
                        // the same if the startActivity on the next line fails.
                        parent.getPackageManager().getPackageInfo("com.facebook.katana", 0);
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://facewebmodal/f?href=" + HTTPS + tv_facebook1.getText().toString())));
                    } catch (Exception e) {
                        // no Facebook app, revert to browser
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(HTTPS + tv_facebook1.getText().toString())));
                    }
                } else {
                    Toast.makeText(parent, "no internet connection", Toast.LENGTH_SHORT).show();
                }

            }
        });


        tv_web1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ConnectivityHelper.isConnectingToInternet()) {
                    String url = tv_web1.getText().toString();
                    openBrowser(parent, url);
                } else {
                    Toast.makeText(parent, "no internet connection", Toast.LENGTH_SHORT).show();
                }

            }
        });

        tv_insta1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or blank link makes the tap do nothing. The same rule holds for the
                // YouTube handler.
                if (tv_insta1.getText().toString().trim().length() > 0) {
                    Uri uri = Uri.parse(tv_insta1.getText().toString().trim());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.setPackage("com.instagram.android");

                    // Opens the link in the Instagram app only if that package resolves an
                    // activity for it. Otherwise it retries with the same link and no package, so
                    // any app may open it.
                    if (isIntentAvailable(parent, intent)) {
                        startActivity(intent);
                    } else {
                        // no Instagram app, let any app open the link
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(tv_insta1.getText().toString().trim()));
                        startActivity(intent);
                    }
                }
            }
        });

        tv_youtube1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv_youtube1.getText().toString().trim().length() > 0) {
                    Uri uri = Uri.parse(tv_youtube1.getText().toString().trim());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.setPackage("com.google.android.youtube");

                    // Same package-first check as Instagram, with a fallback to an unpinned
                    // intent.
                    if (isIntentAvailable(parent, intent)) {
                        startActivity(intent);
                    } else {
                        // no YouTube app, let any app open the link
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(tv_youtube1.getText().toString().trim()));
                        startActivity(intent);
                    }
                }
            }
        });

    }

    /**
     * Returns true when at least one activity matches the intent under MATCH_DEFAULT_ONLY, the
     * flag that limits matches to activities that accept implicit launches.
     */
    private boolean isIntentAvailable(Context ctx, Intent intent) {
        final PackageManager packageManager = ctx.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    private static final String HTTP = "http://";
    private static final String HTTPS = "https://";

    @Override
    public void onComplete(RequestCode requestCode, Object result, final String message, String resultStatus) {
        // A reply that comes after onDestroyView has unbound the views is dropped.
        if (getView() == null) {
            return;
        }
        // The result is cast without a check to List<School_Details>. Only the first entry fills
        // the views.
        switch (requestCode) {
            case getschooldetail:
                school_details.clear();
                school_details.addAll((List<School_Details>) result);
                // An empty list leaves the fields as they are.
                if (school_details.isEmpty()) {
                    break;
                }
                tv_schoolname1.setText(school_details.get(0).Name);
                tv_address1.setText(school_details.get(0).Address1);
                tv_call_one1.setText(school_details.get(0).Phone);
                tv_call_two1.setText(school_details.get(0).ContactNo);
                tv_mail1.setText(school_details.get(0).EMail);
                tv_facebook1.setText(school_details.get(0).FBAccount);
                tv_web1.setText(school_details.get(0).Website);
                // The Instagram and YouTube links come from the login session, not from this
                // reply.
                tv_insta1.setText(LoginHelper.getInstance().getBranch_Insta());
                tv_youtube1.setText(LoginHelper.getInstance().getBranch_Youtube());

                break;
        }
    }

    @Override
    public void onException(final String message, String errorType, RequestCode requestCode) {
        // A reply that comes after onDestroyView has unbound the views is dropped.
        if (getView() == null) {
            return;
        }
        // The toast shows the server or network message. The reply-backed fields are blanked, but
        // Instagram and YouTube are restored from the session so those taps keep working.
        switch (requestCode) {
            case getschooldetail:
                Toast.makeText(parent, message, Toast.LENGTH_SHORT).show();
                school_details.clear();
                tv_schoolname1.setText("");
                tv_address1.setText("");
                tv_call_one1.setText("");
                tv_call_two1.setText("");
                tv_mail1.setText("");
                tv_facebook1.setText("");
                tv_web1.setText("");
                tv_insta1.setText(LoginHelper.getInstance().getBranch_Insta());
                tv_youtube1.setText(LoginHelper.getInstance().getBranch_Youtube());
                break;
        }
    }

    public static void openBrowser(Context c, String url) {
        if (!url.startsWith(HTTP) && !url.startsWith(HTTPS)) {
            url = HTTP + url;
        }
        c.startActivity(Intent.createChooser(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url)), "Choose browser"));
    }


    /**
     * Checks only whether the Maps package is installed. NameNotFoundException from the lookup is
     * what means it is absent.
     */
    public boolean isGoogleMapsInstalled() {
        try {
            parent.getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

}
