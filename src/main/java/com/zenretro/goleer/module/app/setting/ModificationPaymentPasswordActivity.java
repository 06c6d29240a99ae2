/*
 * Lets a user change an existing payment password. The click handler checks the three input fields
 * in order. Only when every check passes does it post the old and new password, with the user id
 * and token from preferences. A server code of "0" shows a success toast and closes the screen.
 * Any other code, or a network error, shows a toast and keeps the screen open so the input can be
 * corrected. The forgot-password link opens a separate screen instead.
 */
package com.zenretro.goleer.module.app.setting;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenretro.goleer.R;
import com.zenretro.goleer.base.BaseActivity;
import com.zenretro.goleer.network.okhttp.OkHttpUtil;
import com.zenretro.goleer.network.response.BaseResponse;
import com.zenretro.goleer.utils.PrefsUtils;
import com.zenretro.goleer.utils.ToastUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改支付密码
 */

public class ModificationPaymentPasswordActivity extends BaseActivity {


    /**
     * Holds the current password the user must confirm before a change is accepted.
     */
    @BindView(R.id.modification_password_et)
    protected EditText modificationPasswordEt;
    @BindView(R.id.new_password_et)
    protected EditText newPasswordEt;
    /**
     * Despite its name, this field holds the repeated new password, which is compared against
     * newPasswordEt.
     */
    @BindView(R.id.again_verification_code_et)
    protected EditText againVerificationCodeEt;
    @BindView(R.id.pay_btn)
    protected Button payBtn;
    @BindView(R.id.forget_password)
    protected TextView forgetPassword;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setTitle("");
        mTitle.setText("修改支付密码");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modification_payment_password;
    }

    /**
     * The link and the button both route here, and the view id picks the branch.
     */
    @OnClick({R.id.forget_password, R.id.pay_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.forget_password:
                startActivity(new Intent(ModificationPaymentPasswordActivity.this, ForgetPasswordActivity.class));
                break;
            case R.id.pay_btn:
                // Checks run in a fixed order and return at the first failure, so only one toast
                // appears. For example, with both the old and new fields empty, only the missing
                // old password is reported.
                if (TextUtils.isEmpty(String.valueOf(modificationPasswordEt.getText()))) {
                    ToastUtils.showSingleToast("请输入原密码");
                    return;
                }
                if (TextUtils.isEmpty(String.valueOf(newPasswordEt.getText()))) {
                    ToastUtils.showSingleToast("请输入新密码");
                    return;
                }
                // Reuse is checked before the confirmation. Entering "abc", "abc", "abc" reports
                // that the new password equals the old one, not a mismatch.
                if (String.valueOf(modificationPasswordEt.getText()).equals(String.valueOf(newPasswordEt.getText()))) {
                    ToastUtils.showSingleToast("新密码不能与原密码一致");
                    return;
                }
                if (!String.valueOf(newPasswordEt.getText()).equals(String.valueOf(againVerificationCodeEt.getText()))) {
                    ToastUtils.showSingleToast("输入新密码两次不一致");
                    return;
                }
                modificationPaymentPassword();
                break;

        }
    }

    /**
     * 修改支付密码
     */
    private void modificationPaymentPassword() {

        // The body carries the user id and token read from preferences, plus both passwords
        // exactly as typed, with no trimming.
        Map<String, Object> map = new HashMap<>();
        map.put("userID", PrefsUtils.getInstance().getInt("USER_ID"));
        map.put("token", PrefsUtils.getInstance().getString("TOKEN"));
        map.put("oldPayPassword", String.valueOf(modificationPasswordEt.getText()));
        map.put("newPayPassword", String.valueOf(newPasswordEt.getText()));
        OkHttpUtil.getInstance().doPost("https://www.shop.example/gl/user/my/changePayPassword.do", new OkHttpUtil.ResultCallback<BaseResponse>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showSingleToast("网络请求失败");
            }

            @Override
            public void onResponse(BaseResponse response) {
                // Putting the "0" literal first means a null code falls to the else branch instead
                // of throwing.
                if ("0".equals(response.getCode())) {
                    ToastUtils.showSingleToast("支付密码修改成功");
                    finish();
                } else {
                    ToastUtils.showSingleToast(response.getMsg());
                }
            }
        }, map);
    }
}
