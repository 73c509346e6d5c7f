package com.garderio.sahjanadstudent.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.garderio.sahjanadstudent.ErpBase;
import com.garderio.sahjanadstudent.helper.LoginHelper;
import com.garderio.sahjanadstudent.model.Login;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The login request through RestClient, ResponseManager and LoginHelper, against the stand-in. */
public class RestClientLoginTest extends ErpBase {
    Object result;
    String error;

    private void login(String userName, String password) throws Exception {
        JSONObject body = new JSONObject();
        body.put("UserName", userName);
        body.put("Password", password);
        RestClient.getInstance().postRequest(RuntimeEnvironment.getApplication(), 1, ApiList.APIs.login.getUrl(), body,
                new RequestListener() {
                    @Override
                    public void onComplete(RequestCode requestCode, Object response, String message, String resultStatus) {
                        result = response;
                    }

                    @Override
                    public void onException(String message, String status, RequestCode requestCode) {
                        error = message;
                    }
                }, RequestCode.login, true, false, "");
        waitFor("the login reply", () -> result != null || error != null);
    }

    @Test
    public void rightPasswordLogsInAsThatStudent() throws Exception {
        login("aarav", "pass123");
        assertNull(error);
        assertTrue(result instanceof Login);
        assertEquals("101", LoginHelper.getInstance().getStudent_Id());
    }

    @Test
    public void wrongPasswordGivesTheServiceMessageAndNobodyIsLoggedIn() throws Exception {
        login("aarav", "wrong");
        assertNull(result);
        assertEquals("Invalid user name or password", error);
        assertFalse(LoginHelper.getInstance().isLoggedIn());
    }
}
