// Stand-in for the Alipay SDK's PayTask (billing service not reachable here): every payment
// answers unpaid ("6001", cancelled by the user), unless a test has set the next answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.Collections;
import java.util.Map;

public class PayTask {
    private static String nextResultForTest;

    public PayTask(Activity activity) {
    }

    /** Test only: the resultStatus (e.g. "9000", paid) that the next payV2 answers. */
    public static void setResultForTest(String resultStatus) {
        nextResultForTest = resultStatus;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String status = nextResultForTest != null ? nextResultForTest : "6001";
        nextResultForTest = null;
        // Only resultStatus is set here, while the Alipay SDK's answer also carries result and
        // memo.
        return Collections.singletonMap("resultStatus", status);
    }
}
