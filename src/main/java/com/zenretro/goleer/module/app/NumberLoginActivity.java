/*
 * Signs in with phone and password. onViewClicked opens ForgottenPasswordActivity for the forget
 * link. Otherwise it checks the phone and password and hands them to
 * IdentifyingCodeLoginActivity.login, which saves the user and finishes this screen on success.
 */
package com.zenretro.goleer.module.app;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenretro.goleer.R;
import com.zenretro.goleer.base.BaseActivity;
import com.zenretro.goleer.module.app.setting.ForgottenPasswordActivity;
import com.zenretro.goleer.network.AddressRequest;
import com.zenretro.goleer.utils.JudgePhoneNumber;
import com.zenretro.goleer.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 账号密码登录: phone and login password; "忘记密码" resets the password by SMS.
 */
public class NumberLoginActivity extends BaseActivity {

    @BindView(R.id.number_login_phone_et)
    protected EditText phoneEt;
    @BindView(R.id.number_login_password_et)
    protected EditText passwordEt;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setTitle("");
        mTitle.setText("密码登录");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_number_login;
    }

    @OnClick({R.id.number_login_btn, R.id.number_login_forget_tv})
    public void onViewClicked(View view) {
        String phone = String.valueOf(phoneEt.getText());
        // The forget link is tested first, so it works even with an empty or invalid phone field.
        if (view.getId() == R.id.number_login_forget_tv) {
            startActivity(new Intent(this, ForgottenPasswordActivity.class));
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtils.showSingleToast("电话号码不能为空哦~");
        } else if (!JudgePhoneNumber.isPhoneLegal(phone)) {
            ToastUtils.showSingleToast("请输入正确的手机号~");
        } else if (TextUtils.isEmpty(String.valueOf(passwordEt.getText()))) {
            // The password is only checked for being non-empty; any other rule is left to the
            // server.
            ToastUtils.showSingleToast("输入密码不能为空哦~");
        } else {
            // Unlike the SMS login, this request carries only phone and password, with no
            // parameter entry, and goes to LOGIN_BY_PASSWORD.
            Map<String, Object> map = new HashMap<>();
            map.put("phone", phone);
            map.put("password", String.valueOf(passwordEt.getText()));
            IdentifyingCodeLoginActivity.login(this, AddressRequest.LOGIN_BY_PASSWORD, map);
        }
    }
}
