/*
 * Exercises the login screen against the ERP service. typeAndPress builds a fresh LoginActivity,
 * fills both fields and taps the button. Each test then waits on its own outcome, because the
 * reply arrives asynchronously. On success the login finishes, and next yields the
 * DashboardActivity it started. On failure the activity keeps running with a toast and no session.
 * The last two tests cover a stored session, where login finishes at once and carries a
 * notification's type to the dashboard, and the forgot-password screen, which leads back to login
 * either way.
 */
package com.garderio.sahjanadstudent.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.garderio.sahjanadstudent.ErpBase;
import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.activity.DashboardActivity;
import com.garderio.sahjanadstudent.activity.ForgotPasswordActivity;
import com.garderio.sahjanadstudent.activity.LoginActivity;
import com.garderio.sahjanadstudent.fragment.HomeFragment;
import com.garderio.sahjanadstudent.fragment.HomeworkFragment;
import com.garderio.sahjanadstudent.helper.LoginHelper;
import com.garderio.sahjanadstudent.helper.PrefHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends ErpBase {

    private static LoginActivity typeAndPress(String user, String password) {
        // setup takes the activity through resume so its views exist before text is typed into
        // them.
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.edt_username)).setText(user);
        ((EditText) a.findViewById(R.id.edt_password)).setText(password);
        a.findViewById(R.id.btn_login).performClick();
        return a;
    }

    @Test
    public void rightCredentialsOpenTheDashboardAsThatStudent() {
        LoginActivity login = typeAndPress("diya", "pass123");
        // isFinishing turns true only once a successful reply hands over to the dashboard.
        waitFor("the dashboard", login::isFinishing);
        DashboardActivity d = next(login, DashboardActivity.class);
        assertTrue(screen(d) instanceof HomeFragment);
        // The header shows the display name, capitalised, not the typed username.
        assertEquals("Diya", StudentSwitchTest.studentShown(d));
        assertEquals("Greenfield Public School", text(d.findViewById(android.R.id.content), R.id.tv_schooname));
        // The stored student keeps no password.
        assertTrue(PrefHelper.getString(PrefHelper.KEY_USER, "").contains("\"diya\""));
        // The stored user JSON contains the quoted username but not the typed password.
        assertFalse(PrefHelper.getString(PrefHelper.KEY_USER, "").contains("pass123"));
    }

    @Test
    public void wrongPasswordStaysWithTheServiceMessage() {
        LoginActivity login = typeAndPress("aarav", "nope");
        // The toast is posted from the service's reply, so it is awaited before being read.
        waitFor("the toast", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Invalid user name or password", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        // No session is opened by a refused login.
        assertFalse(LoginHelper.getInstance().isLoggedIn());
    }

    @Test
    public void loggedInGoesStraightOnAndANotificationTypeStillRoutes() throws Exception {
        assertNull(logIn("aarav", "pass123"));
        // Carries the same type extra a tapped notification would.
        Intent tapped = new Intent().putExtra("type", "Homework");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, tapped).setup().get();
        // With a session already stored, onCreate finishes the login at once instead of showing
        // the form.
        assertTrue(login.isFinishing());
        // The type "Homework" makes the dashboard open HomeworkFragment rather than Home.
        assertTrue(screen(next(login, DashboardActivity.class)) instanceof HomeworkFragment);
    }

    @Test
    public void forgotPasswordLinkAndBothWaysBack() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_forgotpassword).performClick();
        // Login finishes when the forgot-password link is tapped, so going back must start
        // LoginActivity again, as the next lines check.
        assertTrue(login.isFinishing());
        ForgotPasswordActivity forgot = next(login, ForgotPasswordActivity.class);
        forgot.findViewById(R.id.iv_back).performClick();
        assertTrue(forgot.isFinishing());
        next(forgot, LoginActivity.class);

        // A forgot-password screen built on its own: tapping submit with nothing typed still
        // finishes it. It then starts a login that shows its form, since that login does not
        // finish.
        forgot = Robolectric.buildActivity(ForgotPasswordActivity.class).setup().get();
        forgot.findViewById(R.id.btn_get_password).performClick();
        assertTrue(forgot.isFinishing());
        assertFalse(next(forgot, LoginActivity.class).isFinishing());
    }
}
