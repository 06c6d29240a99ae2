/*
 * Lets the user pay one order, whose id, web flag, store id and price text arrive as intent
 * extras, by wallet balance, Alipay or WeChat Pay. Three check boxes act as a single-choice group,
 * kept exclusive both by their change listeners and by the row click handler. Each onResume calls
 * loginByToken again, which fills in the balance and the pay-password flag that the balance path
 * reads. Balance payment goes through the six-digit password keypad into payOrderInfoByGoleer,
 * while Alipay and WeChat first fetch a signed order from the server and then hand it to the
 * matching payment SDK.
 */
package com.zenretro.goleer.module.order;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenretro.goleer.R;
import com.zenretro.goleer.alipay.PayDemoActivity;
import com.zenretro.goleer.base.BaseActivity;
import com.zenretro.goleer.bean.app.login.LoginTokenBean;
import com.zenretro.goleer.bean.order.OrderInfoForAlipayBean;
import com.zenretro.goleer.bean.order.WeChatsBean;
import com.zenretro.goleer.constant.StaticVariables;
import com.zenretro.goleer.event.Event;
import com.zenretro.goleer.module.app.setting.ForgetPasswordActivity;
import com.zenretro.goleer.module.app.setting.SetPaymentPasswordActivity;
import com.zenretro.goleer.network.okhttp.OkHttpUtil;
import com.zenretro.goleer.network.response.BaseResponse;
import com.zenretro.goleer.rx.RxBus;
import com.zenretro.goleer.utils.PrefsUtils;
import com.zenretro.goleer.utils.ToastUtils;
import com.zenretro.goleer.utils.pay.Callback;
import com.zenretro.goleer.utils.pay.PasswordKeypad;
import com.squareup.okhttp.Request;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * The order id, web flag, store id and price are always re-read from getIntent() rather than
 * cached, so every request uses the extras the activity was started with.
 */
public class CashierDeskActivity extends BaseActivity {

    @BindView(R.id.totalPrices)
    protected TextView totalPrices;
    @BindView(R.id.balance_cb)
    protected CheckBox balanceCb;
    @BindView(R.id.wallet_tv)
    protected TextView walletTv;
    @BindView(R.id.alipays_cb)
    protected CheckBox alipayCb;

    @BindView(R.id.we_chat_cb)
    protected CheckBox weChatCb;

    /**
     * Holds the signed order string from the Alipay order response, passed straight to
     * PayDemoActivity.
     */
    private  String info;

    /**
     * Created in initWidget, so weChatsPay relies on initWidget having run first.
     */
    private IWXAPI api;
    /**
     * Wallet balance as text from loginByToken; it stays null until a response with code "0"
     * arrives.
     */
    private String balance;

    private int orderId;
    /**
     * "1" means a payment password is already set and the keypad is shown; any other value leads
     * to the set-password dialog.
     */
    private String payPasswordFlag;
    private boolean state;
    Bundle bundle;

    /**
     * Created and wired in initWidget, shown from the pay button, and given the server's result in
     * payOrderInfoByGoleer.
     */
    PasswordKeypad mKeypad;


    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setTitle("");
        mTitle.setText("收银台");
    }


    @Override
    protected void initListener() {
        // Checking one box unchecks the other two; unchecking triggers nothing, so all three can
        // end up off, which leads to the choose-a-method toast.
        balanceCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                alipayCb.setChecked(false);
                weChatCb.setChecked(false);
            }
        });

        alipayCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                balanceCb.setChecked(false);
                weChatCb.setChecked(false);
            }
        });

        weChatCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                balanceCb.setChecked(false);
                alipayCb.setChecked(false);
            }
        });

    }

    /**
     * Row clicks set all three boxes explicitly, and the listeners then repeat the same unchecks,
     * which has no further effect; payment_tv dispatches on whichever box is checked, testing
     * balance first.
     */
    @OnClick({R.id.balance_rl,  R.id.alipays_rl, R.id.we_chat_rl,R.id.payment_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.balance_rl:
                balanceCb.setChecked(true);
                alipayCb.setChecked(false);
                weChatCb.setChecked(false);
                break;

            case R.id.alipays_rl:
                balanceCb.setChecked(false);
                alipayCb.setChecked(true);
                weChatCb.setChecked(false);
                break;

            case R.id.we_chat_rl:
                balanceCb.setChecked(false);
                alipayCb.setChecked(false);
                weChatCb.setChecked(true);
                break;

            case R.id.payment_tv:
                if (balanceCb.isChecked()) {
                    // The price extra and balance are both parsed as doubles, so amounts like
                    // "12.50" compare correctly. balance is only set by a successful loginByToken
                    // response; until then the balance is unknown and nothing is paid.
                    if (balance == null) {
                        ToastUtils.showSingleToast("网络请求失败");
                    } else if (Double.parseDouble(getIntent().getStringExtra("totalPrices"))
                            > Double.parseDouble(balance)) {

                        ToastUtils.showSingleToast("余额不足");

                    } else {
                        // A password is already set, so the keypad collects it and its
                        // onInputCompleted callback runs payOrderInfoByGoleer.
                        if (payPasswordFlag.equals("1")){
                            mKeypad.show(getSupportFragmentManager(), "PasswordKeypad");
                        }else {
                            // With no password set, the positive button opens
                            // SetPaymentPasswordActivity; on return, onResume calls loginByToken,
                            // which refreshes payPasswordFlag.
                            AlertDialog.Builder normalDialog =
                                    new AlertDialog.Builder(this);
                            normalDialog.setCancelable(true);
                            normalDialog.setMessage("请设置支付密码");
                            normalDialog.setPositiveButton("确定",
                                    (dialog, which) -> {
                                        startActivity(new Intent(CashierDeskActivity.this,SetPaymentPasswordActivity.class));
                                    });
                            normalDialog.setNegativeButton("关闭",
                                    (dialog, which) -> {
                                    });
                            normalDialog.show();
                        }
                    }
                } else if (alipayCb.isChecked()) {
                    Map<String, Object> map = new HashMap<>();
                    // A missing orderID extra is sent as -1.
                    map.put("orderID",getIntent().getIntExtra("orderID",-1));
                    map.put("token",PrefsUtils.getInstance().getString("TOKEN"));
                    map.put("webFlag",getIntent().getStringExtra("webFlag"));
                    OkHttpUtil.getInstance().doPost("https://shop.example/gl/user/order/getOrderInfoForAlipay.do", new OkHttpUtil.ResultCallback<OrderInfoForAlipayBean>() {
                        @Override
                        public void onError(Request request, Exception e) {

                        }

                        @Override
                        public void onResponse(OrderInfoForAlipayBean response) {
                            // Code "0" marks success; any other code shows the server's message
                            // and starts no payment.
                            if ("0".equals(response.getCode())){
                                info =  response.getData().getOrderString();
                                StaticVariables.PAY_FLAG = 0;
                                // PayDemoActivity receives this activity, the signed order string,
                                // the order id and the web flag, and payV2 starts the Alipay
                                // payment from them.
                                PayDemoActivity babyPay = new PayDemoActivity(CashierDeskActivity.this,info,getIntent().getIntExtra("orderID",-1),getIntent().getStringExtra("webFlag"));
                                babyPay.payV2();
                            }else{
                                ToastUtils.showSingleToast(response.getMsg());
                            }
                        }
                    },map);
                } else if (weChatCb.isChecked()) {
                    StaticVariables.PAY_FLAG = 0;
                    weChatsPay();
                }else {
                    // Reached only when no box is checked, so the prompt to choose a payment
                    // method is shown.
                    if (!(balanceCb.isChecked()||alipayCb.isChecked()||weChatCb.isChecked())) {
                        ToastUtils.showSingleToast("请选择支付方式");
                        break;
                    }
                }
                break;


            default:
                break;
        }
    }

    /**
     * Fetches the server-signed WeChat order for the current order and, on code "0", builds a
     * PayReq and sends it through api.
     */
    private void weChatsPay() {
        Map<String, Object> map = new HashMap<>();
        map.put("orderID",getIntent().getIntExtra("orderID",-1));
        map.put("token",PrefsUtils.getInstance().getString("TOKEN"));
        map.put("webFlag",getIntent().getStringExtra("webFlag"));
        OkHttpUtil.getInstance().doPost("https://shop.example/gl/user/order/getOrderInfoForWeiXin.do", new OkHttpUtil.ResultCallback<WeChatsBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(WeChatsBean response) {
                if (TextUtils.equals("0", response.getCode())) {
                    // The order id and web flag are written to shared static fields only after the
                    // server accepts the order and before the request is sent.
                    StaticVariables.ORDERID = getIntent().getIntExtra("orderID",-1);
                    StaticVariables.WEB_FLAGS = getIntent().getStringExtra("webFlag");
                    // Every PayReq field except extData is copied from the server's response,
                    // including the sign, so the request carries the server's signature as is.
                    final PayReq req = new PayReq();
                    req.appId = response.getData().getAppid();
                    req.partnerId = response.getData().getPartnerid();
                    req.prepayId = response.getData().getPrepayid();
                    req.nonceStr = response.getData().getNoncestr();
                    req.timeStamp = response.getData().getTimestamp();
                    req.packageValue = response.getData().getPackageX();
                    req.sign = response.getData().getSign();
                    req.extData = "app data";
                    api.sendReq(req);
                }else {
                    ToastUtils.showSingleToast(response.getMsg());
                }
            }
        },map);
    }

    @Override
    protected void initWidget() {
        // Shows "支付:" followed by the raw price extra, the same string the balance check parses.
        totalPrices.setText("支付" + ":" + getIntent().getStringExtra("totalPrices"));
        mKeypad = new PasswordKeypad();
        // With six digits set, onInputCompleted fires once the sixth is entered and passes the
        // whole password on.
        mKeypad.setPasswordCount(6);
        mKeypad.setCallback(new Callback() {
            @Override
            public void onInputCompleted(CharSequence password) {
                payOrderInfoByGoleer(String.valueOf(password));
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onForgetPassword() {
                // The keypad's forgot-password link opens ForgetPasswordActivity; the resulting
                // password state is picked up by the next loginByToken on resume.
                startActivity(new Intent(CashierDeskActivity.this,ForgetPasswordActivity.class));
            }

            @Override
            public void onPasswordCorrectly() {
                // The keypad closes itself only once it reports a correct password.
                mKeypad.dismiss();
            }
        });
        // Registers the WeChat API with the app id used for every sendReq in weChatsPay.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so balance and payPasswordFlag are refreshed
        // after returning from the password screens.
        loginByToken();
    }

    private void loginByToken() {
        Map<String, Object> map = new HashMap<String, Object>();
        // Authenticates with the stored user id and token, the same token the payment requests
        // send.
        map.put("userID" , PrefsUtils.getInstance().getInt("USER_ID"));
        map.put("token" , PrefsUtils.getInstance().getString("TOKEN"));

        OkHttpUtil.getInstance().doPost("https://shop.example/gl/user/other/loginByToken.do", new OkHttpUtil.ResultCallback<LoginTokenBean>() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(LoginTokenBean response) {
                // On a non-zero code nothing changes, so an earlier balance and flag, or null,
                // remain.
                if ("0".equals(response.getCode())) {
                    balance = response.getData().getMoney();
                    // Displays the balance as "可用金额<money>元", using the same string stored in
                    // balance.
                    walletTv.setText("可用金额" + response.getData().getMoney() + "元");
                    payPasswordFlag = response.getData().getPayPasswordFlag();
                }
            }

        }, map);
    }

    private void payOrderInfoByGoleer(String payPassWord) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderID",getIntent().getIntExtra("orderID",-1));
        map.put("token",PrefsUtils.getInstance().getString("TOKEN"));
        // The six-digit password is sent with the order id, token and web flag, and the server
        // decides whether it is correct.
        map.put("payPassword",payPassWord);
        map.put("webFlag",getIntent().getStringExtra("webFlag"));
        OkHttpUtil.getInstance().doPost("https://shop.example/gl/user/order/payOrderInfoByBalance.do", new OkHttpUtil.ResultCallback<BaseResponse>() {
            @Override
            public void onError(Request request, Exception e) {
            }
            @Override
            public void onResponse(BaseResponse response) {

                if ("0".equals(response.getCode())) {
                    ToastUtils.showSingleToast("支付成功");
                    // Posts a refresh event on RxBus with start set to true, so subscribers can
                    // reload order lists after a balance payment.
                    Event.selectAddressOnRefreshOrderListEvent event1 = new Event.selectAddressOnRefreshOrderListEvent();
                    event1.start = true;
                    RxBus.INSTANCE.post(event1);
                    // Marks the keypad input as correct, which leads to onPasswordCorrectly
                    // dismissing it.
                    mKeypad.setPasswordState(true);
                    // After a two-second delay, PlaceOrderSuccessActivity opens with orderID,
                    // webFlag and storesID forwarded, each int defaulting to -1; this activity
                    // itself stays on the back stack.
                    new Handler().postDelayed(() -> {
                            Log.e("1111111111", String.valueOf(getIntent().getIntExtra("storesID",-1)));
                        Intent intent = new Intent(CashierDeskActivity.this,PlaceOrderSuccessActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("orderID",getIntent().getIntExtra("orderID",-1));
                        bundle.putString("webFlag",getIntent().getStringExtra("webFlag"));
                        bundle.putInt("storesID",getIntent().getIntExtra("storesID",-1));
                        intent.putExtras(bundle);
                        startActivity(intent);
                        }, 2000);
                } else {
                    ToastUtils.showSingleToast(response.getMsg());
                    // Any non-zero code, not only a wrong password, shows the server message and
                    // puts the keypad into its error state with "密码输入错误".
                    mKeypad.setPasswordState(false,"密码输入错误");
                }
            }
        }, map);
    }


    @Override
    protected int getLayoutId() {
        // Supplies the layout that holds the views bound above.
        return R.layout.activity_cashier_desk;
    }
}
