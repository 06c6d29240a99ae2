/*
 * Closes itself after every WeChat answer but acts only on payment responses. A failed or
 * cancelled payment shows a toast. A success either marks the order paid through
 * PayDemoActivity.orderPaid or shows a recharge toast, depending on PAY_FLAG.
 */
package com.zenretro.goleer.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zenretro.goleer.alipay.PayDemoActivity;
import com.zenretro.goleer.constant.StaticVariables;
import com.zenretro.goleer.utils.ToastUtils;
import com.zenretro.goleer.utils.wechat.Config;

/**
 * WeChat's pay result. StaticVariables.PAY_FLAG tells what was paid: 0 the order
 * StaticVariables.ORDERID (of WEB_FLAGS), 1 a balance recharge.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Config.APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Requests from WeChat are ignored and do not close the screen.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
                // Cancellation gets its own message; every other error code gets the general
                // failure text.
                ToastUtils.showSingleToast(resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "支付取消" : "支付失败");
            } else if (StaticVariables.PAY_FLAG == 0) {
                // The order id and web flag are read from static fields when the answer arrives,
                // so they must still hold the values of the payment being answered. The -1 is
                // passed through as is.
                PayDemoActivity.orderPaid(this, StaticVariables.ORDERID, StaticVariables.WEB_FLAGS, -1);
            } else {
                ToastUtils.showSingleToast("充值成功");
            }
        }
        // Runs for every response type, including responses that are not payments.
        finish();
    }
}
