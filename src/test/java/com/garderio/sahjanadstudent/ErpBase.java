package com.garderio.sahjanadstudent;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.garderio.sahjanadstudent.api.ApiList;
import com.garderio.sahjanadstudent.api.RequestCode;
import com.garderio.sahjanadstudent.api.RequestListener;
import com.garderio.sahjanadstudent.api.RestClient;
import com.garderio.sahjanadstudent.helper.LoginHelper;

import erp.ErpServer;

import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Base of the tests: the ERP stand-in from stubs/ runs on 127.0.0.1 and ServerConfig points at it;
 * each test starts logged out, on the device id the stand-in's data links both students to.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ErpBase {
    protected static ErpServer erp;

    @Before
    public void startErpAndLogOut() {
        if (erp == null) {
            erp = ErpServer.start(0);
            System.setProperty("erp.url", erp.getBaseUrl() + "Webservices/");
            System.setProperty("erp.files", erp.getBaseUrl());
        }
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "robolectric-device");
        LoginHelper.getInstance().logoutUser();
    }

    /**
     * Runs what a test's last taps left on the main looper: ButterKnife's click debouncer re-enables
     * clicks there, for the whole process.
     */
    @After
    public void runPendingTasks() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sends the app's own login request for a student of the stand-in's data, from this device;
     * returns the service's error message, or null once LoginHelper holds that student.
     */
    public static String logIn(String userName, String password) throws Exception {
        JSONObject body = new JSONObject();
        body.put("UserName", userName);
        body.put("Password", password);
        body.put("Android_Id", "robolectric-device");
        body.put("AppVersion", RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0).versionName);
        final String[] answer = new String[2];
        RestClient.getInstance().postRequest(RuntimeEnvironment.getApplication(), 1, ApiList.APIs.login.getUrl(), body,
                new RequestListener() {
                    @Override
                    public void onComplete(RequestCode requestCode, Object response, String message, String resultStatus) {
                        answer[0] = "done";
                    }

                    @Override
                    public void onException(String message, String status, RequestCode requestCode) {
                        answer[1] = message;
                    }
                }, RequestCode.login, true, false, "");
        waitFor("the login reply", () -> answer[0] != null || answer[1] != null);
        return answer[1];
    }

    /** The screen a DashboardActivity shows: the fragment in its container. */
    public static Fragment screen(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Runs the main looper until done holds: replies arrive from Volley's own threads. */
    public static void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
