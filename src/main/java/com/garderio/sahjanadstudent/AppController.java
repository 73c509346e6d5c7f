/*
 * Keeps the running Application object, one shared Volley request queue, and a snapshot of device
 * and app details for the login body. onCreate publishes the instance for getInstance.
 * addToRequestQueue creates the queue on first use and reuses it after that. setAppOpenData reads
 * device, version and network values into a new AppOpenData and publishes it in the static
 * mAppOpenData. That field stays null until the first call, so code that reads it, such as a login
 * body, needs setAppOpenData to have run first.
 */
package com.garderio.sahjanadstudent;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.garderio.sahjanadstudent.api.RequestCode;

import java.util.Calendar;

/**
 * The application: app-wide context, the Volley request queue and the device data sent with a
 * student login.
 */
public class AppController extends Application {

    /**
     * Set in onCreate, so getInstance returns null until the platform has created the application
     * object.
     */
    private static AppController mInstance;
    /**
     * Replaced as a whole by each setAppOpenData call and null before the first one.
     */
    public static AppOpenData mAppOpenData;
    /**
     * Created lazily in addToRequestQueue rather than in onCreate.
     */
    private RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    public void addToRequestQueue(Request<?> req) {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(this);
        }
        mRequestQueue.add(req);
    }

    /**
     * 30 s timeout and no retries, so a post is never sent twice.
     */
    public void setRequestTimeout(Request<?> request, RequestCode requestCode) {
        // The arguments are timeout in milliseconds, maximum retries and backoff multiplier; with
        // zero retries the multiplier never takes effect.
        request.setRetryPolicy(new DefaultRetryPolicy(30000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * The current month as a 0-based spinner position (January is 0).
     */
    public int setCurrentMonthSpinner(Context context) {
        return Calendar.getInstance().get(Calendar.MONTH);
    }

    public void setAppOpenData() {
        AppOpenData data = new AppOpenData();
        data.androidId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        data.mDeviceType = "Android";
        data.mBrand = Build.BRAND;
        data.mModel = Build.MODEL;
        // A missing package leaves the version as an empty string rather than null, so the login
        // body always gets a string here.
        try {
            data.strCurrentVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            data.strCurrentVersion = "";
        }
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active; the connection type is then
        // an empty string, otherwise a type name such as "WIFI" or "MOBILE".
        data.mInterNetConnection = info != null ? info.getTypeName() : "";
        data.mOsVersion = Build.VERSION.RELEASE;
        // The object is filled in a local and assigned last, so the static field is replaced only
        // after every field is set.
        mAppOpenData = data;
    }

    /**
     * Device and app data sent with a login.
     */
    public static class AppOpenData {
        /**
         * Package-private; written by setAppOpenData and read through the getters below.
         */
        String androidId;
        String mDeviceType;
        String mBrand;
        String mModel;
        String strCurrentVersion;
        String mInterNetConnection;
        String mOsVersion;

        public String getAndroidId() {
            return androidId;
        }

        public String getmDeviceType() {
            return mDeviceType;
        }

        public String getmBrand() {
            return mBrand;
        }

        public String getmModel() {
            return mModel;
        }

        public String getStrCurrentVersion() {
            return strCurrentVersion;
        }

        public String getmInterNetConnection() {
            return mInterNetConnection;
        }

        public String getmOsVersion() {
            return mOsVersion;
        }
    }
}
