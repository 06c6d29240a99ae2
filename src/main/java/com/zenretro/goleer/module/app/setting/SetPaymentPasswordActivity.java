/*
 * Sets a payment password for a user who has none. The click handler requires both fields to be
 * filled and equal, then posts the password with the user id and token from preferences. On server
 * code "0" it sets StaticVariables.PAYPASSWORDFLAGE to "1" before finishing. PaySettingActivity
 * reads that flag on resume to show the set state and to route later taps to the change screen.
 * Other codes and network errors only show a toast.
 */
package com.zenretro.goleer.module.app.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenretro.goleer.R;
import com.zenretro.goleer.base.BaseActivity;
import com.zenretro.goleer.constant.StaticVariables;
import com.zenretro.goleer.network.okhttp.OkHttpUtil;
import com.zenretro.goleer.network.response.BaseResponse;
import com.zenretro.goleer.utils.PrefsUtils;
import com.zenretro.goleer.utils.ToastUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置支付密码
 */

public class SetPaymentPasswordActivity extends BaseActivity {


    @BindView(R.id.set_password_et)
    protected EditText setPassword;
    @BindView(R.id.affirm_password_et)
    protected EditText affirmPassword;
    @BindView(R.id.set_btn)
    protected Button setBtn;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setTitle("");
        mTitle.setText("设置支付密码");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_payment_password;
    }

    /**
     * 请求网络设置支付密码
     */
    private void setPassWord() {
        // Only the first field is sent; the confirmation field is used only by the equality check
        // in onViewClicked.
        Map<String, Object> map = new HashMap<>();
        map.put("userID", PrefsUtils.getInstance().getInt("USER_ID"));
        map.put("token", PrefsUtils.getInstance().getString("TOKEN"));
        map.put("payPassword", String.valueOf(setPassword.getText()));
        OkHttpUtil.getInstance().doPost("https://www.shop.example/gl/user/my/modifyUserInfo.do", new OkHttpUtil.ResultCallback<BaseResponse>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showSingleToast("网络请求失败");
            }

            @Override
            public void onResponse(BaseResponse response) {
                // The flag is updated before finish, so the previous screen already sees "1" when
                // it resumes.
                if ("0".equals(response.getCode())) {
                    ToastUtils.showSingleToast("支付密码设置成功");
                    StaticVariables.PAYPASSWORDFLAGE = "1";
                    finish();
                } else {
                    ToastUtils.showSingleToast(response.getMsg());
                }
            }
        }, map);
    }

    @OnClick({R.id.set_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.set_btn:
                // Empty checks come first, so two empty fields report only the missing password.
                // Entering "1234" with an empty confirmation reports the confirm prompt instead.
                if (TextUtils.isEmpty(String.valueOf(setPassword.getText()))) {
                    ToastUtils.showSingleToast("请先设置密码");
                    return;
                }
                if (TextUtils.isEmpty(String.valueOf(affirmPassword.getText()))) {
                    ToastUtils.showSingleToast("请确认密码是否一致");
                    return;
                }
                // The comparison is exact and case-sensitive, so "1234" and "1234 " count as a
                // mismatch and show the retry toast.
                if (String.valueOf(setPassword.getText()).equals(String.valueOf(affirmPassword.getText()))) {
                    setPassWord();
                } else {
                    ToastUtils.showSingleToast("两次密码不一致，请重新输入");
                }
                break;
        }
    }
}
