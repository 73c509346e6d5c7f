/*
 * Covers two things in the dashboard header: the update prompt and the school phone line. The
 * prompt is driven by the latest app version the ERP service reports for a student, and the phone
 * line is checked through its call-permission flow. Each test logs in first; logIn returns null on
 * success, which the assertions check. home builds a dashboard and lets one second of main-looper
 * time pass so a delayed prompt can appear. After every test the reported version is set back to
 * an empty string.
 */
package com.garderio.sahjanadstudent.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import com.garderio.sahjanadstudent.ErpBase;
import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.activity.DashboardActivity;
import com.garderio.sahjanadstudent.helper.PrefHelper;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Home's header: the update prompt and the school's phone number. */
public class HomeHeaderTest extends ErpBase {

    @After
    public void noNewerVersion() {
        erp.setLatestAppVersion("aarav", "");
    }

    /** A dashboard on Home, after the prompt's delay. */
    private static DashboardActivity home() {
        DashboardActivity d = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // idleFor runs every main-looper task that falls due within the next second, including the
        // postponed update check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return d;
    }

    @Test
    public void aDifferentVersionPromptsAndEitherAnswerStopsIt() throws Exception {
        // The installed versionName is read from the package manager so the test compares against
        // whatever the build declares.
        String installed = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0).versionName;
        erp.setLatestAppVersion("aarav", installed);
        assertNull(logIn("aarav", "pass123"));
        // An identical version string shows no prompt view.
        assertNull(home().findViewById(R.id.tv_updates));

        // Appending ".1" makes any version string differ, e.g. "1.0" becomes "1.0.1".
        erp.setLatestAppVersion("aarav", installed + ".1");
        assertNull(logIn("aarav", "pass123"));
        // Tries No first, then Yes; after either answer a freshly built dashboard must come up
        // without the prompt (checked at the loop's end).
        for (int answer : new int[]{R.id.tv_no, R.id.tv_yes}) {
            // Clearing the stored check flag lets this round's dashboard run the version check
            // again.
            PrefHelper.setBoolean(PrefHelper.KEY_ISUPDATECHECK, false); // as after a logout
            DashboardActivity d = home();
            assertNotNull(d.findViewById(R.id.tv_updates));
            d.findViewById(answer).performClick();
            if (answer == R.id.tv_yes) {
                // Yes starts a market URI for the app's own package.
                assertEquals("market://details?id=com.garderio.sahjanadstudent",
                        shadowOf(d).getNextStartedActivity().getDataString());
            }
            assertNull(home().findViewById(R.id.tv_updates));
        }
    }

    @Test
    public void tappingTheSchoolPhoneAsksToCallThenCalls() throws Exception {
        assertNull(logIn("aarav", "pass123"));
        DashboardActivity d = home();
        d.findViewById(R.id.tv_phone).performClick();
        // Without the permission, the first tap only requests CALL_PHONE.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(d).getLastRequestedPermission().requestedPermissions[0]);
        // only the permission prompt is started, no call
        assertNotEquals(Intent.ACTION_CALL, shadowOf(d).getNextStartedActivity().getAction());
        // The permission request was the only activity started, so the queue is now empty.
        assertNull(shadowOf(d).getNextStartedActivity());

        // Once the permission is granted, the same tap goes straight to an ACTION_CALL intent with
        // a tel: URI.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        d.findViewById(R.id.tv_phone).performClick();
        Intent call = shadowOf(d).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:020-5550100", call.getDataString());
    }
}
