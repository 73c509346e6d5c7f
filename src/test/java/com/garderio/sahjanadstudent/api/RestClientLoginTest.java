package com.garderio.sahjanadstudent.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.garderio.sahjanadstudent.ErpBase;
import com.garderio.sahjanadstudent.helper.LoginHelper;

import org.junit.Test;

public class RestClientLoginTest extends ErpBase {

    @Test
    public void rightPasswordLogsInAsThatStudent() throws Exception {
        assertNull(logIn("aarav", "pass123"));
        assertEquals("aarav", LoginHelper.getInstance().getUserName());
        assertEquals("101", LoginHelper.getInstance().getStudent_Id());
    }

    @Test
    public void wrongPasswordGivesTheServiceMessageAndNobodyIsLoggedIn() throws Exception {
        assertEquals("Invalid user name or password", logIn("aarav", "wrong"));
        assertFalse(LoginHelper.getInstance().isLoggedIn());
    }
}
