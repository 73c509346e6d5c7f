package com.garderio.sahjanadstudent.api;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.garderio.sahjanadstudent.AppController;
import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.apimultipart.VolleyMultipartRequest;
import com.garderio.sahjanadstudent.apimultipart.VolleySingleton;
import com.garderio.sahjanadstudent.helper.ConnectivityHelper;
import com.garderio.sahjanadstudent.model.Manage;
import com.garderio.sahjanadstudent.util.CustomDialog;
import com.garderio.sahjanadstudent.util.Debug;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RestClient {
    private static Handler mHandler = new Handler();
    private static ProgressDialog progressDialog;

    /**
     * Shared by verifyResponse and ResponseManager. serializeNulls and setPrettyPrinting shape
     * only the text Gson writes, so reading replies is unaffected by them.
     */
    public static Gson gson = new GsonBuilder()
            .enableComplexMapKeySerialization()
            .serializeNulls()
            .setPrettyPrinting()
            .create();
    private String URL;
    private static RestClient instance;
    private static RequestQueue mRequestQueue;
    /**
     * Private, so getInstance is the only way to get an object.
     */
    private RestClient() {
    }

    /**
     * Creates the instance on first call. The send methods read only their parameters and the
     * static members, so one instance serves every request.
     */
    public static RestClient getInstance() {
        if (instance == null) {
            instance = new RestClient();
        }
        return instance;
    }

    /**
     * Posts requestParams as multipart form fields. The success path calls verifyResponse like the
     * other senders. The error path builds its own message from the timeout type or the HTTP
     * status. With isFinalRequest false, a successful reply leaves the dialog showing; errors hide
     * it either way.
     */
    public void saveProfileAccount(final Context mContext, int method, String URL, final Map<String, String> requestParams, final RequestListener responseHandler, final RequestCode requestCode, final Boolean isFinalRequest, final boolean isShowPDialog, final String message, final Map<String, String> fileList) {

        // With no connection nothing is queued and the listener gets no callback. A null mContext
        // also skips the error dialog, so the failure goes unreported.
        if (!ConnectivityHelper.isConnectingToInternet()) {
            if (null != mContext) {
                ConnectivityHelper.showInternetErrorDialog(mContext);
            }
        } else {
            if (isShowPDialog) {
                CustomDialog.getInstance().show(mContext, message);
            }
            String absUrl = "";
            if (URL.startsWith("https://")) {
                absUrl = URL;
            } else {
                absUrl = getAbsoluteUrl(URL);
            }

            // always sent as a multipart POST, whatever method is passed in
            VolleyMultipartRequest jsonObjectRequest = new VolleyMultipartRequest(Request.Method.POST, absUrl,
                    new Response.Listener<NetworkResponse>() {
                        @Override
                        public void onResponse(NetworkResponse response) {
                            // new String(byte[]) decodes with the platform default charset,
                            // whatever the reply's headers say.
                            String resultResponse = new String(response.data);
                            verifyResponse(resultResponse, requestCode, new IListener() {
                                @Override
                                public void onHideProgressDialog() {
                                    // Runs only on a success status, before the result is parsed.
                                    // When the dialog is hidden here, it stays hidden even if
                                    // parsing then fails.
                                    if (isFinalRequest) {
                                        if (mContext != null) {
                                            if (CustomDialog.getInstance().isDialogShowing()) {
                                                CustomDialog.getInstance().hide();
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onOtherError(String error, String error_status) {
                                    if (null != mContext) {
                                        if (CustomDialog.getInstance().isDialogShowing()) {
                                            CustomDialog.getInstance().hide();
                                        }
                                    }

                                    if (null != responseHandler) {
                                        // An empty server message is swapped for the app's
                                        // str_customError text, so the handler gets readable text.
                                        if (error.equalsIgnoreCase(""))
                                        {
                                            // mContext may be null, so the message comes from the application.
                                            error = AppController.getInstance().getResources().getString(R.string.str_customError);
                                        }
                                        responseHandler.onException(error, error_status, requestCode);
                                    }
                                }

                                @Override
                                public void onProcessCompleted(Object response, String message, String result_status) {
                                    if (null != responseHandler) {
                                        responseHandler.onComplete(requestCode, response, message, result_status);
                                    }
                                }
                            });
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Transport errors hide the progress dialog and reach responseHandler
                            // with the message worked out below.
                            String error_message = "Unknown error";

                            // With no HTTP response, only a timeout or a failed connection gets
                            // its own text. The class test uses equals, so a subclass of either
                            // error keeps "Unknown error".
                            NetworkResponse networkResponse = error.networkResponse;

                            if (networkResponse == null) {
                                if (error.getClass().equals(TimeoutError.class)) {
                                    error_message = "Request timeout";
                                } else if (error.getClass().equals(NoConnectionError.class)) {
                                    error_message = "Failed to connect server";
                                }
                            } else {
                                String result = new String(networkResponse.data);

                                try {
                                    // The error body must be JSON with both "status" and
                                    // "message". If either is missing, getString throws, the
                                    // exception is only printed, and error_message stays "Unknown
                                    // error" even for a 404.
                                    JSONObject response = new JSONObject(result);

                                    String status = response.getString("status");
                                    String message = response.getString("message");
                                    Log.e("Error Status", status);
                                    Log.e("Error Message", message);


                                    // For example, a 401 with message "Session expired." yields
                                    // "Session expired. Please login again". Status codes not
                                    // listed here, such as 403, keep "Unknown error".
                                    if (networkResponse.statusCode == 404) {
                                        error_message = "Resource not found";
                                    } else if (networkResponse.statusCode == 401) {
                                        error_message = message + " Please login again";
                                    } else if (networkResponse.statusCode == 400) {
                                        error_message = message + " Check your inputs";
                                    } else if (networkResponse.statusCode == 500) {
                                        error_message = message + " Something is getting wrong";
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            Log.i("Error", error_message);
                            error.printStackTrace();
                            if (null != mContext) {
                                if (CustomDialog.getInstance().isDialogShowing()) {
                                    CustomDialog.getInstance().hide();
                                }
                            }

                            if (null != responseHandler) {
                                // The second argument is fixed text, not a status, unlike the
                                // server status that onOtherError passes.
                                responseHandler.onException(error_message, "It Seems there is some issue with the request.", requestCode);
                            }
                        }
                    }) {

                @Override
                protected Map<String, String> getParams() {
                    return requestParams;
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<>();
                    headers.put("Content-Type", "application/x-www-form-urlencoded");
                    return headers;
                }

                @Override
                protected Map<String, DataPart> getByteData() {
                    Map<String, DataPart> params = new HashMap<>();

                    for (String key : fileList.keySet()) {
                        String value = fileList.get(key);
                    }
                    return params;
                }
            };
            // Turns off Volley's cache so every call reaches the server rather than being answered
            // from a stored reply.
            jsonObjectRequest.setShouldCache(false);

            // AppController picks the timeout from the RequestCode, so slow endpoints can wait
            // longer than others.
            AppController.getInstance().setRequestTimeout(jsonObjectRequest, requestCode);
            // Goes on VolleySingleton's queue, while post and postRequest use AppController's
            // queue.
            VolleySingleton.getInstance(AppController.getInstance()).addToRequestQueue(jsonObjectRequest);
        }
    }


    /**
     * Sends jsonParams as a JSON body using the given method. JsonObjectRequest parses the reply
     * itself before the listener runs, so a reply that isn't a JSON object goes to the error
     * listener and never reaches verifyResponse.
     */
    public void post(final Context mContext, int method, String URL, JSONObject jsonParams, final RequestListener responseHandler, final RequestCode requestCode, final Boolean isFinalRequest, final boolean isShowPDialog, final String message) {
        if (!ConnectivityHelper.isConnectingToInternet()) {
            if (null != mContext) {
                ConnectivityHelper.showInternetErrorDialog(mContext);
            }
        } else {
            if (jsonParams != null) {
                Debug.trace("Request: " + getAbsoluteUrl(URL) + " " + jsonParams.toString());
            } else {
                Debug.trace("Requesat: " + getAbsoluteUrl(URL) + " No requestParams");
            }

            if (isShowPDialog) {
                CustomDialog.getInstance().show(mContext, message);
            }

            String absUrl = "";
            if (URL.startsWith("https://")) {
                absUrl = URL;
            } else {
                absUrl = getAbsoluteUrl(URL);
            }
            // A null jsonParams is allowed; JsonObjectRequest then sends no body.
            JsonObjectRequest request = new JsonObjectRequest(method,
                    absUrl, jsonParams, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Debug.trace("Response:" + response.toString());
                    verifyResponse(response.toString(), requestCode, new IListener() {
                        @Override
                        public void onHideProgressDialog() {
                            if (isFinalRequest) {
                                if (mContext != null) {
                                    if (CustomDialog.getInstance().isDialogShowing()) {
                                        CustomDialog.getInstance().hide();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onOtherError(String error, String error_status) {
                            if (null != mContext) {
                                if (CustomDialog.getInstance().isDialogShowing()) {
                                    CustomDialog.getInstance().hide();
                                }
                            }

                            if (null != responseHandler) {
                                if (error.equalsIgnoreCase("")) {
                                    error = AppController.getInstance().getResources().getString(R.string.str_customError);
                                }
                                responseHandler.onException(error, error_status, requestCode);
                            }
                        }

                        @Override
                        public void onProcessCompleted(Object response, String message, String result_status) {
                            Debug.trace("TAG", "onProcessCompleted: " + requestCode.toString());
                            if (null != responseHandler) {
                                responseHandler.onComplete(requestCode, response, message, result_status);
                            }
                        }
                    });
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    if (null != mContext) {
                        if (CustomDialog.getInstance().isDialogShowing()) {
                            CustomDialog.getInstance().hide();
                        }
                    }

                    if (null != responseHandler) {
                        // Passes VolleyError.getMessage() as is, which may be null. None of the
                        // timeout or status-code text that saveProfileAccount builds is added
                        // here.
                        responseHandler.onException(error.getMessage(), "It Seems there is some issue with the request.", requestCode);

                    }
                }
            });
            request.setShouldCache(false);
            AppController.getInstance().setRequestTimeout(request, requestCode);
            AppController.getInstance().addToRequestQueue(request);
        }
    }

    /**
     * Sends jsonParams as form fields, not as a JSON body, through getParams below. The reply is
     * taken as raw text, so a non-JSON reply still reaches verifyResponse. There it fails to parse
     * and becomes the generic server error.
     */
    public void postRequest(final Context mContext, int method, String URL, final JSONObject jsonParams, final RequestListener responseHandler, final RequestCode requestCode, final Boolean isFinalRequest, final boolean isShowPDialog, final String message) {
        if (!ConnectivityHelper.isConnectingToInternet()) {
            if (null != mContext) {
                ConnectivityHelper.showInternetErrorDialog(mContext);
            }
        } else {
            if (jsonParams != null) {
                Debug.trace("TAG: " + getAbsoluteUrl(URL) + " " + jsonParams.toString());
            } else {
                Debug.trace("TAG: " + getAbsoluteUrl(URL) + " No requestParams");
            }

            if (isShowPDialog) {
                CustomDialog.getInstance().show(mContext, message);
            }

            String absUrl = "";
            if (URL.startsWith("https://")) {
                absUrl = URL;
            } else {
                absUrl = getAbsoluteUrl(URL);
            }
            StringRequest request = new StringRequest(method,
                    absUrl, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    Debug.trace("Response:" + response.toString());
                    verifyResponse(response.toString(), requestCode, new IListener() {
                        @Override
                        public void onHideProgressDialog() {
                            if (isFinalRequest) {
                                if (mContext != null) {
                                    if (CustomDialog.getInstance().isDialogShowing()) {
                                        CustomDialog.getInstance().hide();
                                    }
                                }
                            }
                        }

                        @Override
                        public void onOtherError(String error, String error_status) {
                            if (null != mContext) {
                                if (CustomDialog.getInstance().isDialogShowing()) {
                                    CustomDialog.getInstance().hide();
                                }
                            }

                            if (null != responseHandler) {
                                if (error.equalsIgnoreCase("")) {
                                    error = AppController.getInstance().getResources().getString(R.string.str_customError);
                                }
                                responseHandler.onException(error, error_status, requestCode);
                            }
                        }

                        @Override
                        public void onProcessCompleted(Object response, String message, String result_status) {
                            Debug.trace("TAG", "onProcessCompleted: " + requestCode.toString());
                            if (null != responseHandler) {
                                responseHandler.onComplete(requestCode, response, message, result_status);
                            }
                        }
                    });
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    if (null != mContext) {
                        if (CustomDialog.getInstance().isDialogShowing()) {
                            CustomDialog.getInstance().hide();
                        }
                    }

                    if (null != responseHandler) {
                        responseHandler.onException(error.getMessage(), "It Seems there is some issue with the request.", requestCode);
                    }
                }
            }) {
                @Override
                protected Map<String, String> getParams() {
                    // A null jsonParams throws here, even though the trace above allows null.
                    String jsonObject = jsonParams.toString();
                    Debug.trace(requestCode + " Request: " + jsonObject);
                    // Every value must be a scalar. For example, {"id":"5","page":2} gives id→"5"
                    // and page→"2", because Gson reads a number as a String. A nested object or
                    // array value throws JsonSyntaxException.
                    return new Gson().fromJson(jsonObject, new TypeToken<HashMap<String, String>>() {
                    }.getType());
                }

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<>();
                    // Only Accept is set here; Volley's StringRequest supplies its own
                    // form-encoded body content type.
                    headers.put("Accept", "application/json");
                    return headers;
                }
            };

            request.setShouldCache(false);
            AppController.getInstance().setRequestTimeout(request, requestCode);
            AppController.getInstance().addToRequestQueue(request);
        }
    }

    /**
     * Plain concatenation. The default SERVER_URL ends in "/", so a relative path should not begin
     * with one, or the URL gets two slashes.
     */
    private static String getAbsoluteUrl(String relativeUrl) {
        return ServerConfig.SERVER_URL + relativeUrl;
    }

    /**
     * Shared reply handling for all three senders; with a null listener it does nothing. isError
     * is tested first, so a reply flagged both ways is treated as an error. If neither isError nor
     * isSuccess is true, no callback runs at all: the dialog stays up and the listener hears
     * nothing.
     */
    static void verifyResponse(String response, final RequestCode requestCode, final IListener onDowithData) {
        Manage manage = null;

        if (null != onDowithData) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // the payload may be wrapped in a "d" field
                if (jsonObject.has("d")) {
                    // The "d" value is read with getString and parsed again. This works whether it
                    // holds a JSON string such as "{\"status\":…}" or a nested object, since
                    // getString returns the object's text.
                    response = jsonObject.getString("d");
                    jsonObject = new JSONObject(response);
                }
                // Gson fills only the fields Manage declares and ignores the rest. The same text
                // is parsed again later by ResponseManager for the payload.
                manage = gson.fromJson(jsonObject.toString(), Manage.class);

                if (manage.isError()) {
                    processError(manage, onDowithData);

                } else if (manage.isSuccess()) {
                    // The dialog step runs before parsing, so it doesn't depend on whether the
                    // payload maps.
                    onDowithData.onHideProgressDialog();
                    processSuccess(jsonObject.toString(), manage, requestCode, onDowithData);
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                // A reply Gson can't map, into the status object or the request's class, is the
                // generic server error with status "500".
                processError(null, onDowithData);
            } catch (JSONException e) {
                e.printStackTrace();
                // Each JSONException in this block comes before manage is assigned, so this also
                // yields the generic "500" error.
                processError(manage, onDowithData);
            }
        }
    }

    /**
     * When the request's class is Manage itself, the status object is the result and
     * ResponseManager is skipped. The test compares simple names, ignoring case.
     */
    private static <T> void processSuccess(String response, Manage manage, RequestCode requestCode, IListener onDowithData) {
        String message = "";
        String result_status = "";
        if (null != onDowithData) {
            Object accountResponse = null;

            if (requestCode.getLocalClass() != null && requestCode.getLocalClass().getSimpleName().equalsIgnoreCase(Manage.class.getSimpleName())) {
                accountResponse = manage;
                message = manage.getMessage();
                result_status = manage.getStatus();
            } else {
                try {
                    message = manage.getMessage();
                    result_status = manage.getStatus();
                    accountResponse = ResponseManager
                            .parse(requestCode, response, manage, gson);
                } catch (JSONException e) {
                    // A JSONException, such as a missing Data or list key, leaves accountResponse
                    // null.
                    e.printStackTrace();
                }
            }

            // A null result, from a reply whose payload failed to parse, goes to onOtherError as the
            // generic server error; any other result, the Manage chosen above too, completes.
            if (accountResponse == null) {
                processError(null, onDowithData);

            } else {
                onDowithData.onProcessCompleted(accountResponse, message, result_status);
            }
        }
    }

    /**
     * With a Manage, the server's own message and status pass through to onOtherError. Without
     * one, the app's str_serverError text goes out with status "500".
     */
    private static void processError(Manage manage, IListener onDowithData) {
        if (null != onDowithData && null != manage) {
            onDowithData.onOtherError(manage.getMessage(), manage.getStatus());
        } else {
            onDowithData.onOtherError(AppController.getInstance().getResources().getString(R.string.str_serverError),"500");
        }
    }

    /**
     * Callbacks that verifyResponse drives. Each send method supplies one that manages the dialog
     * and forwards to the RequestListener. On a success status, onHideProgressDialog always comes
     * first, followed by exactly one of onProcessCompleted or onOtherError.
     */
    static interface IListener {
        public void onHideProgressDialog();

        public void onOtherError(String error, String errorCode);

        public void onProcessCompleted(Object response, String message,String result_status);
    }
}
