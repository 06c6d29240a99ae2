/*
 * Changes the login password. A click checks that the old, new and confirm fields are filled and
 * that new equals confirm, then posts the stored user ID and token with the old and new passwords.
 * The user ID and token come from the same preference keys that BindingNumberActivity writes. A
 * reply code of "0" closes the screen, and any other code or a network failure shows a toast and
 * leaves the inputs as they are.
 */
package com.zenretro.goleer.module.app.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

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
 * @包 名： com.zenretro.goleer.module.app.setting
 * @描 述： 修改登录密码页面
 */
public class ChangeLoginPasswordActivity extends BaseActivity {

    @BindView(R.id.former_reset_password)
    protected EditText formerResetPassword; //输入原密码
    @BindView(R.id.new_reset_password_repetition_et)
    protected EditText newResetPasswordRepetitionEt;    //输入新密码
    @BindView(R.id.affirm_reset_password)
    protected EditText affirmResetPassword; //确认新密码

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setTitle("修改密码");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_login_password;
    }

    @Override
    protected void initListener() {

    }

    @OnClick(R.id.change_login_password_tv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.change_login_password_tv:
                // Checks run in order and stop at the first failure, so each click shows at most
                // one toast; an empty old password with mismatched new entries shows only the
                // old-password prompt.
                if (TextUtils.isEmpty(String.valueOf(formerResetPassword.getText()))) {
                    ToastUtils.showSingleToast("请输入原密码~");
                } else if (TextUtils.isEmpty(String.valueOf(newResetPasswordRepetitionEt.getText()))) {
                    ToastUtils.showSingleToast("请输入新密码~");
                } else if (TextUtils.isEmpty(String.valueOf(affirmResetPassword.getText()))) {
                    ToastUtils.showSingleToast("请再次确认新密码~");
                } else if (!String.valueOf(newResetPasswordRepetitionEt.getText()).equals(String.valueOf(affirmResetPassword.getText()))) {
                    ToastUtils.showSingleToast("两次密码不一致~");
                } else {
                    changePassword();
                }
                break;
        }
    }

    private void changePassword() {
        Map<String, Object> map = new HashMap<>();
        // Taken from preferences written after login or binding, not from StaticVariables.
        map.put("userID", PrefsUtils.getInstance().getInt("USER_ID"));
        map.put("token", PrefsUtils.getInstance().getString("TOKEN"));
        map.put("oldPassword", String.valueOf(formerResetPassword.getText()));
        // Taken from the confirm field, which equals the new-password field once validation has
        // passed.
        map.put("newPassword", String.valueOf(affirmResetPassword.getText()));
        OkHttpUtil.getInstance().doPost("https://api.example/gl/user/my/changePassword.do", new OkHttpUtil.ResultCallback<BaseResponse>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showSingleToast("网络请求失败");
            }

            @Override
            public void onResponse(BaseResponse response) {
                // Success closes the screen without a toast.
                if ("0".equals(response.getCode())) {
                    finish();
                } else {
                    ToastUtils.showSingleToast(response.getMsg());
                }
            }
        }, map);
    }

}
