/*
 * Receives a request's result through onComplete, or its error text and code through onException.
 */
package com.garderio.sahjanadstudent.api;

public interface RequestListener {
    void onComplete(RequestCode requestCode, Object response, String message, String resultStatus);

    void onException(String message, String status, RequestCode requestCode);
}
