/*
 * Static helpers that check for a connected network through the application-wide context, and show
 * a plain OK-only alert when there is none.
 */
package com.garderio.sahjanadstudent.helper;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.garderio.sahjanadstudent.AppController;
import com.garderio.sahjanadstudent.R;

public class ConnectivityHelper {

    public static boolean isConnectingToInternet() {
        ConnectivityManager cm = (ConnectivityManager) AppController.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null result means there is no default network at all, and it counts as offline.
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void showInternetErrorDialog(Context context) {
        new AlertDialog.Builder(context)
                .setMessage(R.string.str_noInternetConnection)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
