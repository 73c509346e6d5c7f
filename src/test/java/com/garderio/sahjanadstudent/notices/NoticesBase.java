package com.garderio.sahjanadstudent.notices;

import com.garderio.sahjanadstudent.AppController;
import com.garderio.sahjanadstudent.ErpBase;

import java.util.Set;

/** Helper of the notices tests: waiting for every reply. */
abstract class NoticesBase extends ErpBase {

    /** Runs the main looper until the app's request queue has answered every request sent so far. */
    static void settle() {
        Set<?> pending = (Set<?>) field(field(AppController.getInstance(), "mRequestQueue"), "mCurrentRequests");
        waitFor("the replies", () -> {
            synchronized (pending) {
                return pending.isEmpty();
            }
        });
    }
}
