/*
 * Withdraws an amount to a WeChat account that the user first confirms through WeChat login.
 * Tapping verify starts the login, and a FirstEvent delivered over EventBus then supplies the
 * openid, avatar and nickname. Tapping withdraw requires that openid and, if a payment password
 * exists, shows a six-digit password keypad. The completed input is posted with the openid and the
 * "money" intent extra. A success reply marks the keypad correct and returns to MainActivity two
 * seconds later; a failure shows the server message.
 */
package com.zenretro.goleer.module.my.wallet;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zenretro.goleer.R;
import com.zenretro.goleer.base.BaseActivity;
import com.zenretro.goleer.constant.StaticVariables;
import com.zenretro.goleer.event.eventbus.FirstEvent;
import com.zenretro.goleer.module.MainActivity;
import com.zenretro.goleer.module.app.setting.ForgetPasswordActivity;
import com.zenretro.goleer.module.app.setting.SetPaymentPasswordActivity;
import com.zenretro.goleer.network.okhttp.OkHttpUtil;
import com.zenretro.goleer.network.response.BaseResponse;
import com.zenretro.goleer.utils.PrefsUtils;
import com.zenretro.goleer.utils.ToastUtils;
import com.zenretro.goleer.utils.ToolUtils;
import com.zenretro.goleer.utils.pay.Callback;
import com.zenretro.goleer.utils.pay.PasswordKeypad;
import com.zenretro.goleer.utils.wechat.WxShareAndLoginUtils;
import com.zenretro.goleer.widget.ImageViewPlus;
import com.squareup.okhttp.Request;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 提现到微信
 */
public class WeChatWithDrawDepositActivity extends BaseActivity {
    @BindView(R.id.we_chat_logo)
    protected ImageViewPlus weChatLogo;
    @BindView(R.id.we_chat_name)
    protected TextView weChatName;

    @Override
    protected void initWidget() {
        // Registered here and unregistered in onDestroy, so onEventMainThread can receive the
        // login result only while this page exists.
        EventBus.getDefault().register(this);
        mKeypad = new PasswordKeypad();
        mKeypad.setPasswordCount(6);
        mKeypad.setCallback(new Callback() {
            @Override
            public void onForgetPassword() {
                startActivity(new Intent(WeChatWithDrawDepositActivity.this, ForgetPasswordActivity.class));
            }

            @Override
            public void onInputCompleted(CharSequence password) {
                // Each completed entry posts one withdraw request carrying the digits as entered.
                payOrderInfoByGoleer( String.valueOf(password));
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onPasswordCorrectly() {
                // The keypad is closed here for the correct-password case; the network-error
                // branch closes it on its own.
                mKeypad.dismiss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_we_chat_withdraw_deposit;
    }

    @OnClick({R.id.verification_account_number,R.id.we_chat_immediately_withdraw_deposit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.verification_account_number:
                // Starts WeChat login. The result comes back as a FirstEvent handled by
                // onEventMainThread, which is what sets openID.
                WxShareAndLoginUtils.WxLogin();



                break;
            case R.id.we_chat_immediately_withdraw_deposit:
                 // openID stays null until a FirstEvent arrives, so withdrawing is refused with a
                 // toast until the account has been verified.
                 if (!TextUtils.isEmpty(openID)){
                     // Only the value "1" counts as having a payment password. Any other value
                     // shows a dialog whose confirm button opens SetPaymentPasswordActivity.
                     if(StaticVariables.PAYPASSWORDFLAGE.equals("1")){
                         mKeypad.show(getSupportFragmentManager(), "PasswordKeypad");
                     }else{
                         AlertDialog.Builder normalDialog =
                                 new AlertDialog.Builder(this);
                         normalDialog.setCancelable(true);
                         normalDialog.setMessage("请设置支付密码");
                         normalDialog.setPositiveButton("确定",
                                 (dialog, which) -> {
                                     startActivity(new Intent(this, SetPaymentPasswordActivity.class));
                                 });
                         // The negative button does nothing beyond letting the dialog close.
                         normalDialog.setNegativeButton("关闭",
                                 (dialog, which) -> {
                                 });
                         normalDialog.show();
                     }
                 }else {
                     ToastUtils.showSingleToast("请先验证账号~");
                 }


                break;

        }
    }

    /**
     * WeChat openid of the verified account. It is null until onEventMainThread runs, and it is
     * sent as the openid parameter of the withdraw request.
     */
    private String openID;

    /**
     * The onEventMainThread name follows the greenrobot EventBus convention for delivery on the
     * main thread, so the avatar load and nickname update happen on the UI thread.
     */
    public void onEventMainThread(FirstEvent event) {
        openID = event.getOpenid();//获得openID
        Glide.with(mContext).load(event.getHeadImgUrl()).apply(ToolUtils.getGlide()).into(weChatLogo);
        weChatName.setText(event.getNickName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Created in initWidget, then shown by the withdraw click and used by the request callbacks,
     * so both of those paths depend on initWidget having run first.
     */
    PasswordKeypad mKeypad;

    private void payOrderInfoByGoleer(String payPassWord) {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", PrefsUtils.getInstance().getInt("USER_ID"));
        map.put("token", PrefsUtils.getInstance().getString("TOKEN"));
        map.put("payPassword", payPassWord);
        map.put("openid",openID);
        // The amount is the string extra "money" put there by WithDrawDepositActivity, which has
        // already rewritten it with two decimals, for example "25.00".
        map.put("amount",getIntent().getStringExtra("money"));
        OkHttpUtil.getInstance().doPost("https://www.wallet-service.example/gl/user/my/setWeiXinWithdrawAmount.do", new OkHttpUtil.ResultCallback<BaseResponse>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showSingleToast("网络请求失败");
                mKeypad.dismiss();
            }

            @Override
            public void onResponse(BaseResponse response) {
                // TextUtils.equals returns false for a null code, so such a reply takes the
                // failure branch.
                if (TextUtils.equals("0", response.getCode())) {
                    ToastUtils.showSingleToast("提现成功~");
                    mKeypad.setPasswordState(true);
                    // MainActivity opens and this page finishes 2000 ms after the success toast is
                    // shown.
                    new Handler().postDelayed(() -> {
                        startActivity(new Intent(WeChatWithDrawDepositActivity.this, MainActivity.class));
                        finish();
                    }, 2000);
                }else{
                    ToastUtils.showSingleToast(response.getMsg());
                    // The server's message goes to the keypad as well as to the toast, together
                    // with the failed state.
                    mKeypad.setPasswordState(false, response.getMsg());
                }
            }
        }, map);
    }
}
