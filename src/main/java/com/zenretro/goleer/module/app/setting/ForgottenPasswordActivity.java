/*
 * Runs a screen for resetting a password for a phone number the user types in. The number must
 * pass JudgePhoneNumber.isPhoneLegal before a verification code is asked for and before a reset is
 * sent. Asking for a code starts a 60-second countdown: a background thread sends message 0 to the
 * main-thread handler each second, and the shared running flag ends the loop. Each password field
 * has an eye toggle that switches between masked and plain text. The last toggle state is kept in
 * a boolean per field.
 */
package com.zenretro.goleer.module.app.setting;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenretro.goleer.R;
import com.zenretro.goleer.base.BaseActivity;
import com.zenretro.goleer.network.okhttp.OkHttpUtil;
import com.zenretro.goleer.network.response.BaseResponse;
import com.zenretro.goleer.utils.JudgePhoneNumber;
import com.zenretro.goleer.utils.ToastUtils;
import com.zenretro.goleer.utils.ToolUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * 忘记密码
 */

public class ForgottenPasswordActivity extends BaseActivity {

    @BindView(R.id.forgotten_password_phone_et)
    protected EditText forgottenPasswordPhoneEt;
    @BindView(R.id.forgotten_password_get_code_tv)
    protected TextView forgottenPasswordGetCodeTv;
    @BindView(R.id.forgotten_password_identifying_code_et)
    protected EditText forgottenPasswordIdentifyingCodeEt;
    @BindView(R.id.reset_password)
    protected EditText resetassword;
    @BindView(R.id.reset_password_repetition_et)
    protected EditText resetPasswordRepetitionEt;
    @BindView(R.id.reset_password_img)
    protected ImageView resetPasswordImg;
    @BindView(R.id.reset_password_repetition_img)
    protected ImageView resetPasswordRepetitionImg;
    /**
     * True while the new-password field is masked, which is how initWidget leaves it. Each tap on
     * its toggle flips this value.
     */
    private boolean showPassword          = true;//隐藏密码按钮
    /**
     * Same as showPassword, but for the confirmation field.
     */
    private boolean newShowPassword       = true;//再次隐藏密码按钮

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setTitle("");
        mTitle.setText("忘记密码");
    }

    /**
     * Shared by the countdown thread, the handler, the click handler and onStop. A false value
     * ends the background loop on its next check.
     */
    private boolean running = true;
    /**
     * Each countdown runs from 60, and 60 is restored when it ends or the screen is left.
     */
    private int     count   = 60;

    /**
     * Built on the activity's thread, so ticks from the background loop update the link on that
     * thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                case 0:
                    // The label shows the count before it goes down. From 60 the label reads 60
                    // down to 1, and the tick that shows 1 leaves count at 0.
                    forgottenPasswordGetCodeTv.setText("(" + count-- + "s)重新获取");
                    // At zero the loop is stopped, count is refilled to 60 for the next request,
                    // and the link can be tapped again.
                    if (count == 0) {
                        running = false;
                        count = 60;
                        forgottenPasswordGetCodeTv.setEnabled(true);// 设置可以点击
                        forgottenPasswordGetCodeTv.setText("获取验证码");
                    }
                    break;
            }

        }

    };

    /**
     * Sends one tick about every second while running is true. If the thread is interrupted, the
     * stack trace is printed and the loop carries on.
     */
    private Runnable countdownTask = () -> {
        while (running) {
            handler.sendEmptyMessage(0);
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void initWidget() {
        // Both fields start masked, which matches the initial true values of the two toggle flags.
        resetassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        resetPasswordRepetitionEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    @Override
    protected void initDatas() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forgotten_password;
    }

    @OnClick({R.id.forgotten_password_get_code_tv, R.id.reset_password_l, R.id.reset_password_repetition_l, R.id.next_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            // Nothing starts unless the number is non-empty and passes isPhoneLegal. After that
            // the link is disabled and the countdown and the request begin together.
            case R.id.forgotten_password_get_code_tv://获取验证码
                if (TextUtils.isEmpty(String.valueOf(forgottenPasswordPhoneEt.getText()))) {
                    ToastUtils.showSingleToast("电话号码不能为空哦~");
                } else if (!JudgePhoneNumber.isPhoneLegal(String.valueOf(forgottenPasswordPhoneEt.getText()))) {//判断是否为手机号
                    ToastUtils.showSingleToast("请输入正确的手机号~");
                } else {
                    // Set before the thread starts, so that a loop that was stopped earlier will
                    // run again.
                    running = true;
                    forgottenPasswordGetCodeTv.setEnabled(false);//设置不能被点击
                    new Thread(countdownTask).start();
                    // The number is read from the field here and passed on. It is also used to
                    // derive the extra parameter through ToolUtils.
                    getIdentifyCode(String.valueOf(forgottenPasswordPhoneEt.getText()), ToolUtils.getMobilePara(String.valueOf(forgottenPasswordPhoneEt.getText())));//获取验证码
                }
                break;
            // When the field is masked, the tap shows plain text and the alternate icon. Otherwise
            // it masks the text again. Changing the transformation method can move the cursor, so
            // it is put back at the end of the text.
            case R.id.reset_password_l://新密码
                if (showPassword) {
                    resetPasswordImg.setImageResource(R.mipmap.ico_reset_password_s);
                    resetassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    resetassword.setSelection(resetassword.getText().toString().length());
                } else {
                    resetPasswordImg.setImageResource(R.mipmap.ico_reset_password_n);
                    resetassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    resetassword.setSelection(resetassword.getText().toString().length());
                }
                // Flipped after the view is updated, so the flag always describes the state the
                // field is now in.
                showPassword = !showPassword;
                break;
            case R.id.reset_password_repetition_l://再次确认新密码
                if (newShowPassword) {
                    resetPasswordRepetitionImg.setImageResource(R.mipmap.ico_reset_password_s);
                    resetPasswordRepetitionEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    resetPasswordRepetitionEt.setSelection(resetPasswordRepetitionEt.getText().toString().length());
                } else {
                    resetPasswordRepetitionImg.setImageResource(R.mipmap.ico_reset_password_n);
                    resetPasswordRepetitionEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    resetPasswordRepetitionEt.setSelection(resetPasswordRepetitionEt.getText().toString().length());
                }
                newShowPassword = !newShowPassword;
                break;
            // The checks run in order and stop at the first failure: a non-empty legal phone, the
            // code, both passwords, then a match. Only when all of them pass is the reset sent.
            case R.id.next_btn:// 下一步
                if (TextUtils.isEmpty(String.valueOf(forgottenPasswordPhoneEt.getText()))) {// 判断电话号码是否为空
                    ToastUtils.showSingleToast("电话号码不能为空哦~");
                } else if (!JudgePhoneNumber.isPhoneLegal(String.valueOf(forgottenPasswordPhoneEt.getText()))) {// 判断是否为手机号码
                    ToastUtils.showSingleToast("请输入正确的手机号~");
                } else if (TextUtils.isEmpty(String.valueOf(forgottenPasswordIdentifyingCodeEt.getText()))) {// 验证码
                    ToastUtils.showSingleToast("验证码不能为空哦~");
                } else if (TextUtils.isEmpty(String.valueOf(resetassword.getText()))) {// 密码
                    ToastUtils.showSingleToast("输入密码不能为空哦~");
                } else if (TextUtils.isEmpty(String.valueOf(resetPasswordRepetitionEt.getText()))) {// 密码
                    ToastUtils.showSingleToast("请再次输入密码~");
                } else if (!String.valueOf(resetassword.getText()).equals(String.valueOf(resetPasswordRepetitionEt.getText()))) {// 判断两次输入的密码是都一致
                    ToastUtils.showSingleToast("两次密码输入不一致~");
                } else {
                    resetPassword();
                }
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getIdentifyCode(String phone, String parameter) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("parameter", parameter);
        OkHttpUtil.getInstance().doPost("https://www.service-host.example/gl/user/other/getIdentifyCode.do", new OkHttpUtil.ResultCallback<BaseResponse>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showSingleToast("网络请求失败");
            }

            @Override
            public void onResponse(BaseResponse response) {
                // Any code other than "0" shows the server message. On a network error the
                // countdown keeps running too.
                if (!"0".equals(response.getCode())) {
                    ToastUtils.showSingleToast(response.getMsg());
                }
            }
        }, map);
    }

    /**
     * 重置密码
     */
    private void resetPassword() {
        Map<String, Object> map = new HashMap<>();
        // The phone is read again from the field at submit time, so editing it after asking for a
        // code changes which number is sent.
        map.put("phone", String.valueOf(forgottenPasswordPhoneEt.getText()));
        // Taken from the confirmation field, which the checks before the reset made equal to the
        // new-password field.
        map.put("password", String.valueOf(resetPasswordRepetitionEt.getText()));
        map.put("identify", String.valueOf(forgottenPasswordIdentifyingCodeEt.getText()));
        map.put("parameter", ToolUtils.getMobilePara(String.valueOf(forgottenPasswordPhoneEt.getText())));
        OkHttpUtil.getInstance().doPost("https://www.service-host.example/gl/user/my/resetPassword.do", new OkHttpUtil.ResultCallback<BaseResponse>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showSingleToast("网络请求失败");
            }

            @Override
            public void onResponse(BaseResponse response) {
                // "0" means success and closes the screen. Otherwise the server message is shown.
                if ("0".equals(response.getCode())) {
                    ToastUtils.showSingleToast("修改密码成功~");
                    // On code "0" the screen closes. Any other code keeps it open so the user can
                    // correct the input.
                    finish();
                } else {
                    ToastUtils.showSingleToast(response.getMsg());
                }
            }
        }, map);

    }

    @Override
    protected void onStop() {
        // Ends the countdown loop when the screen is hidden and frees the button, as the end of
        // a countdown does, so a new code can be asked for on return.
        running = false;
        // Restores the starting count so that a countdown cut short by leaving the screen begins
        // again from 60.
        count = 60;
        forgottenPasswordGetCodeTv.setEnabled(true);
        forgottenPasswordGetCodeTv.setText("获取验证码");
        super.onStop();
    }
}
