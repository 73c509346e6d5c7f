/*
 * A stand-in for a payment gateway, which can't be had; no gateway is named by the app.
 * It takes no payment: every call answers "not paid", unless a test has called
 * setAnswerPaid(true) itself.
 */
package gateway;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class PaymentGateway {

    public interface Callback {
        void onResult(boolean paid);
    }

    private static boolean answerPaid = false;

    /** Only tests call this. */
    public static void setAnswerPaid(boolean paid) {
        answerPaid = paid;
    }

    /** Answers on the main thread. */
    public static void pay(Activity activity, double amount, String orderId, final Callback callback) {
        final boolean paid = answerPaid;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(paid);
            }
        });
    }
}
