/*
 * Sends a Volley request whose body getBody builds as multipart form parts, one per entry of
 * getParams. The raw NetworkResponse goes to the listener unparsed. Subclasses supply the fields
 * by overriding getParams. getBodyContentType announces the same boundary the body uses, so the
 * two must stay in step.
 */
package com.garderio.sahjanadstudent.apimultipart;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A Volley request whose body is multipart/form-data holding the text fields of getParams().
 */
public class VolleyMultipartRequest extends Request<NetworkResponse> {
    /**
     * Computed once when the class loads, so every request in the process shares this boundary.
     */
    private static final String BOUNDARY = "volley-" + System.currentTimeMillis();
    private final Response.Listener<NetworkResponse> mListener;

    public VolleyMultipartRequest(int method, String url, Response.Listener<NetworkResponse> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.mListener = listener;
    }

    /** Overridden by RestClient.saveProfileAccount, whose map stays empty; no file part is sent. */
    protected Map<String, DataPart> getByteData() throws AuthFailureError {
        return null;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data;boundary=" + BOUNDARY;
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            Map<String, String> params = getParams();
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    // Each entry becomes a part made of the boundary line, a Content-Disposition
                    // line naming the key, a blank line, then the value and CRLF; an entry a=1
                    // gives a part whose content is 1.
                    write(out, "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n\r\n" + e.getValue() + "\r\n");
                }
            }
            // With no params, or a null map, the body is only this closing delimiter.
            write(out, "--" + BOUNDARY + "--\r\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        // Volley calls this on the main thread, so the listener may touch views.
        mListener.onResponse(response);
    }

    /** The value type of getByteData; no caller makes one. */
    public static class DataPart {
    }
}
