package com.garderio.sahjanadstudent;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import com.garderio.sahjanadstudent.helper.LoginHelper;

import erp.ErpServer;

import java.util.function.BooleanSupplier;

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
