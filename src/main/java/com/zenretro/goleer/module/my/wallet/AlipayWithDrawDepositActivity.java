/*
 * Collects an Alipay account typed twice and, once both entries match, asks for a six-character
 * payment password on a keypad, or offers to set one when the stored flag is not "1". A completed
 * password triggers a POST that carries the user ID and token from preferences, the password, the
 * account and the "money" extra given to this screen. The keypad instance is built in initWidget
 * and is shared by the click handler and the request callbacks. Server code "0" marks the password
 * correct and, after two seconds, opens MainActivity and finishes this screen; any other code
 * leaves the keypad showing an error.
 */
package com.zenretro.goleer.module.my.wallet;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenretro.goleer.R;
import com.zenretro.goleer.base.BaseActivity;
import com.zenretro.goleer.constant.StaticVariables;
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
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class AlipayWithDrawDepositActivity extends BaseActivity {


    @BindView(R.id.alipay_account_number)
    protected EditText alipayAccountNumber;
    @BindView(R.id.notarize_account_number)
    protected EditText notarizeAccountNumber;
    @BindView(R.id.immediately_withdraw_deposit)
    protected TextView immediatelyWithdrawDeposit;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_alipay_withdraw_deposit;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setTitle("支付宝提现");

    }
    /**
     * Created once in initWidget. The click handler shows it and the request callbacks close it or
     * set its state, so it must exist before the button can be pressed.
     */
    PasswordKeypad mKeypad;
    @Override
    protected void initWidget() {

        // Both fields get the same input filter, so their text is limited in the same way before
        // onViewClicked compares them.
        alipayAccountNumber.setFilters(new InputFilter[]{ToolUtils.inputFilter});
        notarizeAccountNumber.setFilters(new InputFilter[]{ToolUtils.inputFilter});

        mKeypad = new PasswordKeypad();
        // Six characters complete an entry, and the completed text then arrives in
        // onInputCompleted.
        mKeypad.setPasswordCount(6);
        mKeypad.setCallback(new Callback() {
            @Override
            public void onInputCompleted(CharSequence password) {
                // Every completed entry sends a withdrawal request; the password is checked only
                // by the server.
                payOrderInfoByGoleer(String.valueOf(password));
            }

            // Cancelling sends no request.
            @Override
            public void onCancel() {
            }

            @Override
            public void onForgetPassword() {
                // Opens the reset screen without closing the keypad.
                startActivity(new Intent(AlipayWithDrawDepositActivity.this, ForgetPasswordActivity.class));
            }

            @Override
            public void onPasswordCorrectly() {
                // The keypad stays open until this callback, or a network error, dismisses it.
                mKeypad.dismiss();
            }
        });
    }

    @OnClick(R.id.immediately_withdraw_deposit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.immediately_withdraw_deposit:
                // The checks run in order: first field filled, then second field filled, then an
                // exact match. The two empty cases show the same toast.
                if (TextUtils.isEmpty(alipayAccountNumber.getText()) == false) {
                    if (TextUtils.isEmpty(notarizeAccountNumber.getText()) == false) {
                        // TextUtils.equals compares the full strings, so "abc" and "abc " count as
                        // different and show the mismatch toast.
                        if (TextUtils.equals(String.valueOf(alipayAccountNumber.getText()), String.valueOf(notarizeAccountNumber.getText()))) {
                            //弹出输入密码框,未设置支付密码时提示设置支付密码
                            if (StaticVariables.PAYPASSWORDFLAGE.equals("1")) {
                                // Only the exact value "1" opens the keypad; any other value takes
                                // the dialog branch.
                                mKeypad.show(getSupportFragmentManager(), "PasswordKeypad");
                            } else {
                                // The dialog's confirm button opens SetPaymentPasswordActivity,
                                // and its close button only dismisses the dialog. No request is
                                // sent from this branch.
                                AlertDialog.Builder normalDialog = new AlertDialog.Builder(AlipayWithDrawDepositActivity.this);
                                normalDialog.setCancelable(true);
                                normalDialog.setMessage("请设置支付密码");
                                normalDialog.setPositiveButton("确定",
                                        (dialog, which) -> {
                                            startActivity(new Intent(this, SetPaymentPasswordActivity.class));
                                        });
                                normalDialog.setNegativeButton("关闭",
                                        (dialog, which) -> { });
                                normalDialog.show();
                            }

                        } else {
                            ToastUtils.showSingleToast("两次输入账号不一致,请重新输入~");
                        }
                    } else {
                        ToastUtils.showSingleToast("请输入支付宝账号~");
                    }
                } else {
                    ToastUtils.showSingleToast("请输入支付宝账号~");
                }
                break;
        }
    }


    /**
     * The account sent is the confirmation field's text, which equals the first field by the time
     * the keypad can open. The amount is the raw "money" extra, sent as a string without parsing.
     * After a network failure the keypad closes with a toast.
     */
    private void payOrderInfoByGoleer(String payPassWord) {
        Map<String, Object> map = new HashMap<>();
        map.put("userID", PrefsUtils.getInstance().getInt("USER_ID"));
        map.put("token", PrefsUtils.getInstance().getString("TOKEN"));
        map.put("payPassword", payPassWord);
        map.put("payAccount", String.valueOf(notarizeAccountNumber.getText()));
        map.put("amount", getIntent().getStringExtra("money"));
        OkHttpUtil.getInstance().doPost("https://www.shop.example/gl/user/my/setAlipayWithdrawAmount.do", new OkHttpUtil.ResultCallback<BaseResponse>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showSingleToast("网络请求失败");
                mKeypad.dismiss();
            }

            @Override
            public void onResponse(BaseResponse response) {

                // TextUtils.equals treats a null code as unequal, so a reply without a code takes
                // the failure branch.
                if (TextUtils.equals("0", response.getCode())){
                    ToastUtils.showSingleToast("提现成功~");
                    mKeypad.setPasswordState(true);
                    // A Handler made here posts to the current thread's looper. The 2000 ms delay
                    // leaves the success toast visible before MainActivity opens and this screen
                    // finishes, so Back does not return to it.
                    new Handler().postDelayed(() -> {
                        startActivity(new Intent(AlipayWithDrawDepositActivity.this, MainActivity.class));
                        AlipayWithDrawDepositActivity.this.finish();
                    }, 2000);
                }else{

                    ToastUtils.showSingleToast(response.getMsg());
                    // The keypad stays open with an error message, so another six-character entry
                    // sends a new request.
                    mKeypad.setPasswordState(false,"密码输入错误");
                }
            }
        }, map);
    }
}
