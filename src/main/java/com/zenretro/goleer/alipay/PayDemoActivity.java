/*
 * Runs an Alipay payment for a prepared order string and acts on the outcome. payV2 calls PayTask
 * on a worker thread, then hands resultStatus to onResult on the UI thread. onResult shows a
 * failure toast, shows a recharge toast when orderID is -1, or calls orderPaid. orderPaid is
 * static, so other code can run the same after-payment steps.
 */
package com.zenretro.goleer.alipay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.zenretro.goleer.event.Event;
import com.zenretro.goleer.module.order.PlaceOrderSuccessActivity;
import com.zenretro.goleer.rx.RxBus;
import com.zenretro.goleer.utils.ToastUtils;

import java.util.Map;

/**
 * Pays an Alipay order string. With an orderID it pays an order and opens the order-placed page;
 * without one it is a balance recharge.
 */
public class PayDemoActivity {
    private final Activity activity;
    private final String orderInfo;
    /**
     * -1 means no order, so onResult treats a success as a recharge.
     */
    private final int orderID;
    private final String webFlag;

    public PayDemoActivity(Activity activity, String orderInfo) {
        // A recharge has no order and no webFlag, so -1 and null are passed.
        this(activity, orderInfo, -1, null);
    }

    public PayDemoActivity(Activity activity, String orderInfo, int orderID, String webFlag) {
        this.activity = activity;
        this.orderInfo = orderInfo;
        this.orderID = orderID;
        this.webFlag = webFlag;
    }

    /**
     * PayTask must not run on the main thread; its answer is shown there.
     */
    public void payV2() {
        // Each call starts a new thread; nothing stops two payments running at once.
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            // Only resultStatus is read from the map PayTask returns.
            activity.runOnUiThread(() -> onResult(result.get("resultStatus")));
        }).start();
    }

    private void onResult(String resultStatus) {
        // TextUtils.equals accepts null, so a missing status counts as a failure. Any status other
        // than the string "9000" fails.
        if (!TextUtils.equals(resultStatus, "9000")) {
            ToastUtils.showSingleToast("支付失败");
        } else if (orderID == -1) {
            ToastUtils.showSingleToast("充值成功");
        } else {
            // storesID comes from the Intent that started the host activity, and is -1 when that
            // extra is absent.
            orderPaid(activity, orderID, webFlag, activity.getIntent().getIntExtra("storesID", -1));
        }
    }

    /**
     * An order is paid: the order lists refresh and the order-placed page opens.
     */
    public static void orderPaid(Activity activity, int orderID, String webFlag, int storesID) {
        ToastUtils.showSingleToast("支付成功");
        // start = true is posted on RxBus so subscribers reload their order lists before the
        // success page opens.
        Event.selectAddressOnRefreshOrderListEvent event = new Event.selectAddressOnRefreshOrderListEvent();
        event.start = true;
        RxBus.INSTANCE.post(event);
        Intent intent = new Intent(activity, PlaceOrderSuccessActivity.class);
        // The success page receives orderID, webFlag and storesID under exactly these keys.
        Bundle bundle = new Bundle();
        bundle.putInt("orderID", orderID);
        bundle.putString("webFlag", webFlag);
        bundle.putInt("storesID", storesID);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
