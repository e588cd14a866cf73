// Stand-in for the Alipay SDK's PayTask (not served by any registry; billing): never pays unless a
// test sets it to. Every order is answered as not paid, the status the SDK gives when the user
// cancels (resultStatus 6001); while a test has set {@link #paid}, as paid (9000).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static final String UNPAID = "6001";
    private static final String MEMO = "user cancelled, not paid";

    /** Alipay pays: set by a test alone (the start command never pays), which clears it again. */
    public static boolean paid;

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = payV2(orderInfo, isShowPayLoading);
        return "resultStatus={" + result.get("resultStatus") + "};memo={" + result.get("memo") + "};result={}";
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : UNPAID);
        result.put("memo", paid ? "paid" : MEMO);
        result.put("result", "");
        return result;
    }
}
