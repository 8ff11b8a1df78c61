// Stand-in for the Alipay SDK (com.alipay.sdk.app): billing stand-in. There is no payment service
// here, so every payment answers unpaid: resultStatus "6001", result "".
//
// TEST HOOK: PayTask.setResultStatus(String) sets the resultStatus later payV2 calls answer (e.g.
// "9000" for paid). Only a test's own call changes it, and nothing restores the default: a test
// that sets it resets it with PayTask.setResultStatus("6001").
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile String sResultStatus = "6001";

    public PayTask(Activity activity) {
    }

    /**
     * Test hook: the resultStatus payV2 answers from now on.
     */
    public static void setResultStatus(String resultStatus) {
        sResultStatus = resultStatus;
    }

    /**
     * Ignores orderInfo and opens no payment screen, unlike Alipay's payV2.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", sResultStatus);
        result.put("result", "");
        return result;
    }
}
