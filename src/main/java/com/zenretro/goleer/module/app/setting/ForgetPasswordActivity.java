/*
 * Runs a screen for resetting a password for the phone number already held in
 * StaticVariables.PHONE, which is shown partly masked. Tapping the code link starts a one-second
 * countdown on a background thread and posts a request for a verification code. The thread sends
 * message 0 to the main-thread handler each second, and the handler updates the link text until
 * the count reaches zero. The running flag is shared by the loop, the handler, the click handler
 * and onStop, and any of them can stop the countdown. Submitting checks the fields in a fixed
 * order and only then posts the reset request.
 */
package com.zenretro.goleer.module.app.setting;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenretro.goleer.R;
import com.zenretro.goleer.base.BaseActivity;
import com.zenretro.goleer.constant.StaticVariables;
import com.zenretro.goleer.network.okhttp.OkHttpUtil;
import com.zenretro.goleer.network.response.BaseResponse;
import com.zenretro.goleer.utils.ToastUtils;
import com.zenretro.goleer.utils.ToolUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

/*
* 忘记密码
*/
public class ForgetPasswordActivity extends BaseActivity {

    @BindView(R.id.phone_number_et)
    protected TextView phoneNumberEt;
    @BindView(R.id.verification_code_et)
    protected EditText verificationCodeEt;
    @BindView(R.id.get_verification_tv)
    protected TextView getverificationtv;
    @BindView(R.id.get_verification_codes)
    protected RelativeLayout getVerificationCodes;
    @BindView(R.id.sets_password_et)
    protected EditText setsPasswordEt;
    @BindView(R.id.affirms_password_et)
    protected EditText affirmsPasswordEt;
    @BindView(R.id.forget_btn)
    protected Button forgetBtn;
    /**
     * Read by the background loop and cleared by the handler or onStop. It must be set true before
     * a countdown thread starts, or the loop exits at once.
     */
    private boolean running = true;
    /**
     * The first countdown starts at 45 seconds. When it ends or the screen is left, this is set
     * to 30, so every later countdown lasts 30 seconds.
     */
    private int count = 45;

    /**
     * Created on the activity's thread, so its messages are handled there and may touch the views.
     * The loop sends only message 0, which means one countdown tick.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                case 0:
                    // The label shows the count before it goes down. From 45 the ticks read 45, 44
                    // and so on down to 1, and the tick that shows 1 leaves count at 0.
                    getverificationtv.setText("(" + count-- + "s)重新获取");
                    // At zero the loop is stopped and the link is restored. Count is refilled to
                    // 30, so the next countdown starts from 30.
                    if (count == 0) {
                        running = false;
                        count = 30;
                        getverificationtv.setEnabled(true);// 设置可以点击
                        getverificationtv.setText("获取验证码");
                    }
                    break;
            }

        }

    };

    /**
     * Sends one tick about every second until running is false. An interrupt is logged and the
     * loop goes on.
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
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setTitle("");
        mTitle.setText("找回支付密码");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_passeword;
    }

    @Override
    protected void initWidget() {
        //获取本地保存手机号
        if (!TextUtils.isEmpty(StaticVariables.PHONE)) {
            // Numbers of seven or more characters get positions 3 to 6 replaced by stars. For
            // example, 12345678901 becomes 123****8901. Shorter numbers leave the field as the
            // layout set it.
            if (StaticVariables.PHONE.length() > 6) {
                StringBuilder sBuilder = new StringBuilder();
                char ch;
                for (int i = 0; i < StaticVariables.PHONE.length(); i++) {
                    ch = StaticVariables.PHONE.charAt(i);

                    if (i >= 3 && i <= 6) {
                        sBuilder.append('*');
                    } else {
                        sBuilder.append(ch);
                    }
                }
                phoneNumberEt.setText(sBuilder.toString());
            }
        }
    }

    /**
     * Bound to three views, but only the code link and the submit button have cases here. A click
     * on any other id does nothing.
     */
    @OnClick({R.id.get_verification_tv, R.id.forget_btn, R.id.get_verification_codes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_verification_tv:
                // Set before the thread starts so that a loop stopped earlier by the handler or
                // onStop runs again.
                running = true;
                // Disabling the link until the countdown ends or the screen stops keeps a second
                // tap from starting a second countdown thread.
                getverificationtv.setEnabled(false);//设置不能被点击
                new Thread(countdownTask).start();
                // The request is sent right after the countdown starts. A failed request does not
                // stop the countdown.
                getIdentifyCode();//获取验证码
                break;
            case R.id.forget_btn:// 忘记密码
                verdictImformation();
                break;
        }
    }

    /*
    *   判断提交信息是否为空
    */
    private void verdictImformation() {

        // Checks run in order and stop at the first problem: code, new password, confirmation,
        // then match. Only one toast is shown per tap.
        if (TextUtils.isEmpty(String.valueOf(verificationCodeEt.getText()))) {
            ToastUtils.showSingleToast("请输入验证码");
        } else if (TextUtils.isEmpty(String.valueOf(setsPasswordEt.getText()))) {
            ToastUtils.showSingleToast("请设置密码");
        } else if (TextUtils.isEmpty(String.valueOf(affirmsPasswordEt.getText()))) {
            ToastUtils.showSingleToast("请再次输入密码");
        } else if (!String.valueOf(setsPasswordEt.getText()).equals(String.valueOf(affirmsPasswordEt.getText()))) {// 判断两次输入的密码是否一致
            ToastUtils.showSingleToast("两次输入密码不一致");
        } else {
            resetPassword();// 重置密码
        }

    }

    /*
    *   获取验证码
    */
    private void getIdentifyCode() {
        Map<String, Object> map = new HashMap<>();
        // Uses the stored number, not the masked text in the field.
        map.put("phone", StaticVariables.PHONE);
        map.put("parameter", ToolUtils.getMobilePara(StaticVariables.PHONE));
        OkHttpUtil.getInstance().doPost("https://www.service-host.example/gl/user/other/getIdentifyCode.do", new OkHttpUtil.ResultCallback<BaseResponse>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showSingleToast("网络请求失败");
            }

            @Override
            public void onResponse(BaseResponse response) {
                // "0" means success, and any other code shows the server message. On a network
                // error the countdown keeps running too.
                if (!"0".equals(response.getCode())) {
                    ToastUtils.showSingleToast(response.getMsg());
                }
            }
        }, map);
    }

    /*
    *   重置密码
    */
    private void resetPassword() {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", StaticVariables.PHONE);
        map.put("identify", String.valueOf(verificationCodeEt.getText()));
        // Taken from the confirmation field, which at this point equals the first password field.
        map.put("password", String.valueOf(affirmsPasswordEt.getText()));
        map.put("type", "1");
        map.put("parameter", ToolUtils.getMobilePara(StaticVariables.PHONE));
        OkHttpUtil.getInstance().doPost("https://www.service-host.example/gl/user/my/resetPassword.do", new OkHttpUtil.ResultCallback<BaseResponse>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showSingleToast("网络请求失败");
            }

            @Override
            public void onResponse(BaseResponse response) {
                if ("0".equals(response.getCode())) {
                    ToastUtils.showSingleToast("修改成功~");
                    // Closes the screen only on code "0". Any other code keeps the screen open and
                    // shows the server message.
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
        // Matches the value the handler sets when a countdown ends, so the next countdown also
        // starts from 30.
        count = 30;
        getverificationtv.setEnabled(true);
        getverificationtv.setText("获取验证码");
        super.onStop();
    }
}
