/*
 * Walks from Home to Profile and through the logout confirmation. profile, which StudentSwitchTest
 * reuses, logs in on a dashboard, opens ProfileFragment from its tile, and waits until tv_grno1
 * has text. askToLogOut taps the logout row and returns the newest dialog after checking its
 * message. The single test answers No and then Yes on two dialogs raised from the same dashboard.
 */
package com.garderio.sahjanadstudent.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.garderio.sahjanadstudent.ErpBase;
import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.activity.DashboardActivity;
import com.garderio.sahjanadstudent.activity.LoginActivity;
import com.garderio.sahjanadstudent.fragment.ProfileFragment;
import com.garderio.sahjanadstudent.helper.LoginHelper;
import com.garderio.sahjanadstudent.helper.PrefHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class LogoutTest extends ErpBase {

    /** Home → Profile, once the profile has loaded. */
    static DashboardActivity profile() throws Exception {
        DashboardActivity d = dashboardAs("aarav");
        View profile = open(d, d.findViewById(R.id.ll_profile), ProfileFragment.class).getView();
        // The profile is filled from an asynchronous reply, so callers get the dashboard only
        // after that text arrives.
        waitFor("the profile", () -> text(profile, R.id.tv_grno1).length() > 0);
        return d;
    }

    private static Dialog askToLogOut(DashboardActivity d) {
        d.findViewById(R.id.ll_logout).performClick();
        // getLatestDialog is the most recently shown dialog, so it must be read right after the
        // tap that raised it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Are You Sure Logout ?", ((TextView) dialog.findViewById(R.id.txtAlert)).getText().toString());
        return dialog;
    }

    @Test
    public void noKeepsTheDashboardAndYesEndsTheSessionOnTheLoginScreen() throws Exception {
        DashboardActivity d = profile();
        Dialog dialog = askToLogOut(d);
        // No only dismisses the dialog: the session stays, the dashboard keeps running and nothing
        // is started.
        dialog.findViewById(R.id.btnNo).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(d.isFinishing());
        assertTrue(LoginHelper.getInstance().isLoggedIn());
        assertNull(shadowOf(d).getNextStartedActivity());

        dialog = askToLogOut(d);
        dialog.findViewById(R.id.btnYes).performClick();
        assertFalse(LoginHelper.getInstance().isLoggedIn());
        // The stored user is cleared; an empty result matches the empty default whether the key
        // was removed or blanked.
        assertEquals("", PrefHelper.getString(PrefHelper.KEY_USER, ""));
        assertTrue(d.isFinishing());
        // the login screen shows its form instead of going on to the dashboard
        assertFalse(next(d, LoginActivity.class).isFinishing());
    }
}
