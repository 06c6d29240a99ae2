/*
 * Signs a user in by phone and SMS code. onViewClicked validates the phone for both buttons. It
 * then either requests a code through getIdentifyCode, while a 60-second countdown locks the
 * get-code button, or, once a code is entered, posts both to the login endpoint through login. The
 * static login and save are shared with NumberLoginActivity. On server code "0", save copies the
 * returned user into StaticVariables, preferences and the push alias and posts a loginEvent on
 * RxBus, and the calling screen then finishes.
 */
package com.zenretro.goleer.module.app;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.zenretro.goleer.R;
import com.zenretro.goleer.base.BaseActivity;
import com.zenretro.goleer.bean.app.login.BindThirdPhoneBean;
import com.zenretro.goleer.constant.StaticVariables;
import com.zenretro.goleer.event.Event;
import com.zenretro.goleer.network.AddressRequest;
import com.zenretro.goleer.network.okhttp.OkHttpUtil;
import com.zenretro.goleer.network.response.BaseResponse;
import com.zenretro.goleer.rx.RxBus;
import com.zenretro.goleer.utils.JudgePhoneNumber;
import com.zenretro.goleer.utils.PrefsUtils;
import com.zenretro.goleer.utils.ToastUtils;
import com.zenretro.goleer.utils.ToolUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

/**
 * 验证码登录 & 注册: the SMS code signs the phone in; a phone the server does not know is registered.
 */
public class IdentifyingCodeLoginActivity extends BaseActivity {

    @BindView(R.id.code_login_phone_et)
    protected EditText phoneEt;
    @BindView(R.id.code_login_get_code_tv)
    protected TextView getCodeTv;
    @BindView(R.id.code_login_code_et)
    protected EditText codeEt;

    /**
     * One 60 s countdown that ticks once per second; the get-code click starts it, and its
     * onFinish is the only place that re-enables getCodeTv.
     */
    private final CountDownTimer countDown = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Rounds the remaining time up to whole seconds, so a tick a little past a second
            // boundary still shows that second: 59990 ms gives (59990 + 999) / 1000 = 60, and 1 ms
            // still shows 1 rather than 0.
            getCodeTv.setText("(" + (millisUntilFinished + 999) / 1000 + "s)重新获取");
        }

        @Override
        public void onFinish() {
            getCodeTv.setEnabled(true);
            getCodeTv.setText("获取验证码");
        }
    };

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setTitle("");
        mTitle.setText("验证码登录");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_identifying_code_login;
    }

    @OnClick({R.id.code_login_get_code_tv, R.id.code_login_btn})
    public void onViewClicked(View view) {
        // The phone checks run first for both buttons, so neither a code request nor a login is
        // sent for an empty or invalid number.
        String phone = String.valueOf(phoneEt.getText());
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showSingleToast("电话号码不能为空哦~");
        } else if (!JudgePhoneNumber.isPhoneLegal(phone)) {
            ToastUtils.showSingleToast("请输入正确的手机号~");
        } else if (view.getId() == R.id.code_login_get_code_tv) {
            // The button is disabled and the countdown started before the request goes out, so a
            // quick second tap cannot send another code request.
            getCodeTv.setEnabled(false);
            countDown.start();
            getIdentifyCode(phone);
        } else if (TextUtils.isEmpty(String.valueOf(codeEt.getText()))) {
            ToastUtils.showSingleToast("验证码不能为空哦~");
        } else {
            // Login sends the phone, the typed code under "identify", and
            // ToolUtils.getMobilePara's value for that phone.
            Map<String, Object> map = new HashMap<>();
            map.put("phone", phone);
            map.put("identify", String.valueOf(codeEt.getText()));
            map.put("parameter", ToolUtils.getMobilePara(phone));
            login(this, AddressRequest.LOGIN_BY_PHONE, map);
        }
    }

    private void getIdentifyCode(String phone) {
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("parameter", ToolUtils.getMobilePara(phone));
        OkHttpUtil.getInstance().doPost(AddressRequest.GET_IDENTIFY_CODE, new OkHttpUtil.ResultCallback<BaseResponse>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showSingleToast("网络请求失败");
            }

            @Override
            public void onResponse(BaseResponse response) {
                // On code "0" nothing more happens; any other code shows the server's message
                // while the countdown keeps running.
                if (!"0".equals(response.getCode())) {
                    ToastUtils.showSingleToast(response.getMsg());
                }
            }
        }, map);
    }

    /**
     * Posts a phone login and, on code "0", keeps the user the way the third-party login does
     * (statics, prefs, push alias, loginEvent) and closes the screen; else shows the server message.
     */
    static void login(BaseActivity activity, String url, Map<String, Object> map) {
        OkHttpUtil.getInstance().doPost(url, new OkHttpUtil.ResultCallback<BindThirdPhoneBean>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showSingleToast("网络请求失败");
            }

            @Override
            public void onResponse(BindThirdPhoneBean response) {
                if ("0".equals(response.getCode())) {
                    // save runs before finish, so the user data and loginEvent are in place before
                    // the screen closes.
                    save(activity, response.getData());
                    activity.finish();
                } else {
                    ToastUtils.showSingleToast(response.getMsg());
                }
            }
        }, map);
    }

    private static void save(Context context, BindThirdPhoneBean.DataBean data) {
        // Everything is copied into StaticVariables before the event is posted, so a loginEvent
        // subscriber already reads the new user's values.
        StaticVariables.USER_ID = data.getUserID();
        StaticVariables.TOKEN = data.getToken();
        StaticVariables.USER_NAME = data.getUserName();
        StaticVariables.SEX = data.getSex();
        StaticVariables.PERSON_IMG = data.getPersonImage();
        StaticVariables.PHONE = data.getPhone();
        // Grade, points and coupon are stored as strings by appending "", so a grade of 3 becomes
        // "3".
        StaticVariables.GRADE = data.getGrade() + "";
        StaticVariables.MONEY = data.getMoney();
        StaticVariables.POINTS = data.getPoints() + "";
        StaticVariables.COUPON = data.getCoupon() + "";
        StaticVariables.PASSWORDFLAGE = data.getPasswordFlag();
        StaticVariables.PAYPASSWORDFLAGE = data.getPayPasswordFlag();
        // Registers the phone number as this device's JPush alias, with 1 as the request sequence
        // number.
        JPushInterface.setAlias(context, 1, data.getPhone());
        // Token, user id and the two dates go to preferences, and push_switch is turned on at
        // every login.
        PrefsUtils.getInstance()
                .putString("TOKEN", data.getToken())
                .putInt("USER_ID", data.getUserID())
                .putString("REGISTER_TIME", data.getRegisterTime())
                .putString("LAST_LOGIN_DATE", data.getLastLoginDate())
                .putBoolean("push_switch", true);
        Event.loginEvent event = new Event.loginEvent();
        event.start = true;
        RxBus.INSTANCE.post(event);
    }

    @Override
    protected void onDestroy() {
        // Stops the timer so no later tick or finish writes to getCodeTv once the screen is
        // destroyed.
        countDown.cancel();
        super.onDestroy();
    }
}
