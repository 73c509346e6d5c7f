/*
 * Posts text fields and one file as a multipart/form-data body and hands the JSON reply to
 * RestClient.verifyResponse. As an AsyncTask it runs once, in three steps: onPreExecute shows the
 * shared CustomDialog on the UI thread, doInBackground writes the body and reads the reply off
 * that thread, and onPostExecute routes the result back to the RequestListener. doInBackground
 * returns null for any I/O failure, and that null becomes a server error.
 */
package com.garderio.sahjanadstudent.api;

import android.content.Context;
import android.os.AsyncTask;

import com.garderio.sahjanadstudent.R;
import com.garderio.sahjanadstudent.util.CustomDialog;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * Uploads a file with text fields as multipart/form-data.
 * execute(REQUEST_POSTIMAGE, relativeUrl, filePath); the reply is handled by RestClient's own checks.
 */
public class MultipartRequest extends AsyncTask<String, Void, String> {
    public static final String REQUEST_POSTIMAGE = "postImage";
    /**
     * Marks where each part starts and ends; the body writes it after two dashes before every
     * part, and with two trailing dashes at the very end.
     */
    private static final String BOUNDARY = "----SchoolAppBoundary7MA4YWxk";
    private static final String CRLF = "\r\n";

    private final Context mContext;
    private final List<NameValuePair> params;
    private final RequestCode requestCode;
    private final RequestListener responseHandler;
    private final Boolean isFinalRequest;
    private final boolean isShowPDialog;
    private final String message;

    public MultipartRequest(Context mContext, List<NameValuePair> params, RequestCode requestCode, RequestListener responseHandler, Boolean isFinalRequest, boolean isShowPDialog, String message) {
        this.mContext = mContext;
        this.params = params;
        this.requestCode = requestCode;
        this.responseHandler = responseHandler;
        this.isFinalRequest = isFinalRequest;
        this.isShowPDialog = isShowPDialog;
        this.message = message;
    }

    @Override
    protected void onPreExecute() {
        if (isShowPDialog) {
            CustomDialog.getInstance().show(mContext, message);
        }
    }

    /** args[0] the upload kind, args[1] the relative URL, args[2] the file path. */
    @Override
    protected String doInBackground(String... args) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(ServerConfig.SERVER_URL + args[1]).openConnection();
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Accept", "application/json");
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
            DataOutputStream out = new DataOutputStream(conn.getOutputStream());
            for (NameValuePair pair : params) {
                // Fields with a null value are left out of the body entirely rather than sent
                // empty.
                if (pair.getValue() == null) {
                    continue;
                }
                out.writeBytes("--" + BOUNDARY + CRLF);
                // For a pair named Student_Id with value 5, the part reads: the boundary line, a
                // Content-Disposition line naming Student_Id, a blank line, then 5 and CRLF.
                out.writeBytes("Content-Disposition: form-data; name=\"" + pair.getName() + "\"" + CRLF + CRLF);
                // Values are written as UTF-8 bytes, whereas writeBytes keeps only the low byte of
                // each char, so headers and field names should stay ASCII.
                out.write(pair.getValue().getBytes("UTF-8"));
                out.writeBytes(CRLF);
            }
            File file = new File(args[2]);
            out.writeBytes("--" + BOUNDARY + CRLF);
            out.writeBytes("Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\"" + CRLF);
            // The file part always goes under the field name file with type image/jpeg.
            out.writeBytes("Content-Type: image/jpeg" + CRLF + CRLF);
            FileInputStream in = new FileInputStream(file);
            copy(in, out);
            in.close();
            out.writeBytes(CRLF + "--" + BOUNDARY + "--" + CRLF);
            out.close();

            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // getInputStream throws for HTTP error statuses, so a failed status ends in the catch
            // and returns null, just like a network error.
            InputStream reply = conn.getInputStream();
            copy(reply, body);
            reply.close();
            return body.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static void copy(InputStream in, java.io.OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
    }

    /** The reply goes through RestClient.verifyResponse, as the reply to a postRequest does. */
    @Override
    protected void onPostExecute(String response) {
        // Null means the upload failed in doInBackground; it is reported with code 500 and the
        // server-error text.
        if (response == null) {
            onOtherError(mContext.getString(R.string.str_serverError), "500");
            return;
        }
        RestClient.verifyResponse(response, requestCode, new RestClient.IListener() {
            @Override
            public void onHideProgressDialog() {
                // Only the last request of a chain closes the dialog, so one dialog can cover
                // several requests.
                if (isFinalRequest) {
                    hideDialog();
                }
            }

            @Override
            public void onOtherError(String error, String errorCode) {
                MultipartRequest.this.onOtherError(error, errorCode);
            }

            @Override
            public void onProcessCompleted(Object result, String message, String resultStatus) {
                if (responseHandler != null) {
                    responseHandler.onComplete(requestCode, result, message, resultStatus);
                }
            }
        });
    }

    private void onOtherError(String error, String status) {
        hideDialog();
        if (responseHandler != null) {
            // An empty error text is replaced by the generic custom-error string before it reaches
            // the listener.
            if (error.equalsIgnoreCase("")) {
                error = mContext.getString(R.string.str_customError);
            }
            responseHandler.onException(error, status, requestCode);
        }
    }

    private void hideDialog() {
        if (mContext != null && CustomDialog.getInstance().isDialogShowing()) {
            CustomDialog.getInstance().hide();
        }
    }
}
