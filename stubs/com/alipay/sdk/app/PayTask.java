// Stands in for the Alipay SDK's PayTask (com.alipay.sdk.app, not served by Maven Central; a
// billing client). It never pays: payV2 answers resultStatus 6001, the code for a payment the
// user cancelled, unless a test called approveNextPayment first.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static boolean approveNext;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * For tests only: the next payV2 call, and only that one, answers resultStatus 9000 (paid).
     */
    public static synchronized void approveNextPayment() {
        approveNext = true;
    }

    private static synchronized boolean takeApproval() {
        boolean approved = approveNext;
        approveNext = false;
        return approved;
    }

    /**
     * Answers the keys the real client answers: resultStatus, result and memo.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (takeApproval()) {
            result.put("resultStatus", "9000");
            // On approval this echoes the order info as result, whereas the real client answers a
            // signed JSON response from the payment service.
            result.put("result", orderInfo == null ? "" : orderInfo);
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "cancelled");
        }
        return result;
    }
}
