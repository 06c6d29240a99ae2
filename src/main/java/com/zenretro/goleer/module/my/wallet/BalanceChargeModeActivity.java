/*
 * Lets the user choose Alipay or WeChat through two check boxes that clear each other, then posts
 * a prepay request with the user ID and token from preferences, the method type and the "money"
 * extra. On server code "0", an Alipay reply's order string goes to PayDemoActivity.payV2, while a
 * WeChat reply is copied into a PayReq and sent through the IWXAPI made in initWidget. Other codes
 * show the server message in a dialog, and a network failure shows a toast. Both methods set the
 * shared StaticVariables.PAY_FLAG to 1 before the request.
 */
package com.zenretro.goleer.module.my.wallet;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenretro.goleer.R;
import com.zenretro.goleer.alipay.PayDemoActivity;
import com.zenretro.goleer.base.BaseActivity;
import com.zenretro.goleer.bean.order.OrderInfoForAlipayBean;
import com.zenretro.goleer.bean.order.WeChatsBean;
import com.zenretro.goleer.constant.StaticVariables;
import com.zenretro.goleer.network.okhttp.OkHttpUtil;
import com.zenretro.goleer.utils.DialogShowUtil;
import com.zenretro.goleer.utils.PrefsUtils;
import com.zenretro.goleer.utils.ToastUtils;
import com.squareup.okhttp.Request;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

public class BalanceChargeModeActivity extends BaseActivity {


    @BindView(R.id.alipays_recharge_cb)
    protected CheckBox alipaysRechargeCb;
    @BindView(R.id.we_chat_recharge_cb)
    protected CheckBox weChatRechargeCb;
    /**
     * Holds the order string of the latest successful Alipay reply.
     */
    private  String info;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_balance_charge_mode;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setTitle("余额充值");

    }

    @Override
    protected void initListener() {
        // Each listener clears the other box only when its own box becomes checked. Unchecking a
        // box checks nothing, so both boxes can end up clear.
        alipaysRechargeCb.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked){
                weChatRechargeCb.setChecked(false);
            }
        });
        weChatRechargeCb.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            if (isChecked){
                alipaysRechargeCb.setChecked(false);
            }
        });
    }
    /**
     * Created in initWidget. The WeChat success callback sends its request through it, so it must
     * exist before that reply arrives.
     */
    private IWXAPI api;
    @Override
    protected void initWidget() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
    }

    @OnClick({R.id.alipays_recharge_rl, R.id.we_chat_recharge_rl, R.id.balance_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping a row selects its method, and the explicit false call clears the other box.
            case R.id.alipays_recharge_rl:
                alipaysRechargeCb.setChecked(true);
                weChatRechargeCb.setChecked(false);
                break;
            case R.id.we_chat_recharge_rl:
                alipaysRechargeCb.setChecked(false);
                weChatRechargeCb.setChecked(true);
                break;
            case R.id.balance_recharge:
                //Type 1=支付宝 2=微信
                if (alipaysRechargeCb.isChecked()){
                    // PAY_FLAG is shared static state; it is set to 1 here for either method
                    // before the request goes out.
                    StaticVariables.PAY_FLAG = 1;
                    getUserPrepayAmount("1");
                }else if (weChatRechargeCb.isChecked()){
                    StaticVariables.PAY_FLAG = 1;
                    getUserPrepayAmount("2");
                }else if (alipaysRechargeCb.isChecked() == false && weChatRechargeCb.isChecked() == false){
                    // Reached only when neither box is checked, which the listeners allow once a
                    // checked box is tapped off.
                    DialogShowUtil.dialogShowSingle(BalanceChargeModeActivity.this, "温馨提示", "请选择充值方式~", "确认");;
                }
                break;
        }
    }



    /**
     * Both types post the same parameters to the same endpoint. Only the response bean differs, so
     * the type decides which callback parses the reply. A type other than "1" or "2" sends
     * nothing, and onError shows a toast in either branch.
     */
    private void getUserPrepayAmount(String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", PrefsUtils.getInstance().getInt("USER_ID"));
        map.put("token", PrefsUtils.getInstance().getString("TOKEN"));
        map.put("type",type);
        // The amount is the two-decimal text passed on by BalanceChargeActivity, for example
        // "5.00", sent unchanged.
        map.put("amount",getIntent().getStringExtra("money"));
        if (TextUtils.equals("1",type)){
            OkHttpUtil.getInstance().doPost("https://www.shop.example/gl/user/my/getUserPrepayAmount.do", new OkHttpUtil.ResultCallback<OrderInfoForAlipayBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    ToastUtils.showSingleToast("网络请求失败");
                }

                @Override
                public void onResponse(OrderInfoForAlipayBean response) {
                    // Only code "0" counts as success; TextUtils.equals sends a null code to the
                    // dialog branch.
                    if (TextUtils.equals(response.getCode(),"0")) {
                        info = response.getData().getOrderString();
                        // PayDemoActivity takes this activity and the order string, and payV2
                        // starts the Alipay payment. Its result is not handled in this class.
                        PayDemoActivity babyPay = new PayDemoActivity(BalanceChargeModeActivity.this, info);
                        babyPay.payV2();
                    } else {
                        DialogShowUtil.dialogShowSingle(BalanceChargeModeActivity.this, "温馨提示",response.getMsg(), "确认");
                    }

                }
            }, map);
        }else if (TextUtils.equals("2",type)){

            OkHttpUtil.getInstance().doPost("https://www.shop.example/gl/user/my/getUserPrepayAmount.do", new OkHttpUtil.ResultCallback<WeChatsBean>() {
                @Override
                public void onError(Request request, Exception e) {
                    ToastUtils.showSingleToast("网络请求失败");
                }

                @Override
                public void onResponse(WeChatsBean response) {
                    if (TextUtils.equals(response.getCode(),"0")) {
                        // Every PayReq field except extData comes from the reply's data. sendReq
                        // then hands the request to WeChat through api.
                        PayReq request = new PayReq();
                        request.appId = response.getData().getAppid();
                        request.partnerId = response.getData().getPartnerid();
                        request.prepayId = response.getData().getPrepayid();
                        request.nonceStr = response.getData().getNoncestr();
                        request.timeStamp = response.getData().getTimestamp();
                        request.packageValue = response.getData().getPackageX();
                        request.sign = response.getData().getSign();
                        request.extData = "app data";
                        api.sendReq(request);

                    }else {
                        // The server's message is shown as it is, and the chosen method stays
                        // selected for another try.
                        DialogShowUtil.dialogShowSingle(BalanceChargeModeActivity.this, "温馨提示", response.getMsg(), "确认");;
                    }
                }
            }, map);
        }





    }
}
