/*
 * Lets a user who signed in through a third-party account link a phone number to it. The activity
 * reads connectID and token from its launching intent, requests an SMS code for a phone that
 * passes validation, and then posts the phone, the code and those two values to the bind endpoint.
 * A click on get-code starts a background thread that sends message 0 to the handler once a
 * second. The handler counts the shared count field down on the main thread and clears running at
 * zero, which ends the thread's loop. On a successful bind the returned profile is copied into
 * StaticVariables and preferences, a login event is posted on RxBus and the screen closes.
 */
package com.zenretro.goleer.module.app.setting;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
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
import com.zenretro.goleer.network.okhttp.OkHttpUtil;
import com.zenretro.goleer.network.response.BaseResponse;
import com.zenretro.goleer.rx.RxBus;
import com.zenretro.goleer.utils.JudgePhoneNumber;
import com.zenretro.goleer.utils.PrefsUtils;
import com.zenretro.goleer.utils.ToastUtils;
import com.zenretro.goleer.utils.ToolUtils;
import com.zenretro.goleer.widget.dialog.LoginDialog;
import com.squareup.okhttp.Request;
import com.tencent.tauth.Tencent;

import java.util.HashMap;
import java.util.Map;

/**
 * @包 名： com.zenretro.goleer.module.app.setting
 * @描 述： 绑定三方手机号页面
 */
public class BindingNumberActivity extends BaseActivity {

    @BindView(R.id.binding_phone_et)
    protected EditText bindingPhoneEt;
    @BindView(R.id.binding_get_code_tv)
    protected TextView bindingGetCodeTv;
    @BindView(R.id.binding_identifying_code_et)
    protected EditText bindingIdentifyingCodeEt;
    @BindView(R.id.binding_tv)
    protected TextView bindingTextView;
    private String token;
    private int connectID;
    private Dialog mloadingDialog;
    /**
     * Written on the main thread, by the click handler and by the handler at zero, and read by the
     * countdown thread; it is set back to true before each new thread starts.
     */
    private boolean running = true;
    public static String mAppid = "YOUR_QQ_APP_ID";  //qq登陆ID
    /**
     * Static, so the instance created in initWidget is shared by every instance of this activity;
     * onKeyDown uses it to log out.
     */
    public static Tencent mTencent;  //qq登陆变量声明
    Bundle bundle;
    /**
     * Seconds left in the resend countdown; the handler puts it back to 60 each time it reaches
     * zero.
     */
    private int count = 60;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread, so countdown view updates happen here rather than on the background thread.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    //递减并改为字符串
                    bindingGetCodeTv.setText("(" + (count--) + "s)" + "重新获取");
                    bindingGetCodeTv.setBackgroundResource(R.drawable.draw_identifying_gray);
                    // The post-decrement above shows the value before lowering it. The first
                    // message shows (60s) and leaves 59, and the sixtieth shows (1s) and leaves 0,
                    // which restores the button, stops the loop and resets count to 60.
                    if (count == 0) {
                        bindingGetCodeTv.setBackgroundResource(R.drawable.draw_identifying_code_login_get_code_bg);
                        running = false;
                        count = 60;
                        bindingGetCodeTv.setEnabled(true);
                        bindingGetCodeTv.setText("获取验证码");
                    }
                    break;

            }
        }

    };

    private Runnable countdownTask = () -> countdown();

    /**
     * Runs on the background thread and sends one message per second until the handler sets
     * running to false; an interrupt only cuts one sleep short and the loop goes on.
     */
    final void countdown() {
        while (running) {
            handler.sendEmptyMessage(0);
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mToolbar.setTitle("");
        mTitle.setText("绑定手机");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_binding_number;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initWidget() {
        // Created only once per process, since mTencent is static.
        if (mTencent == null) {
            mTencent = Tencent.createInstance(mAppid, this);
        }
        // The launching intent must carry extras, because bundle is used without a null check;
        // connectID (int) and token (String) are kept for bindThirdPhone.
        bundle = getIntent().getExtras();
        connectID = bundle.getInt("connectID");
        token = bundle.getString("token");
        ToastUtils.showSingleToast(String.valueOf(connectID));
    }

    @OnClick({R.id.binding_get_code_tv, R.id.binding_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.binding_get_code_tv:
                // String.valueOf turns the Editable into its text. The empty check comes first,
                // then the format check through JudgePhoneNumber, and only a number that passes
                // both starts the countdown.
                if (TextUtils.isEmpty(String.valueOf(bindingPhoneEt.getText()))) {
                    ToastUtils.showSingleToast("电话号码不能为空哦~");
                } else if (!JudgePhoneNumber.isPhoneLegal(String.valueOf(bindingPhoneEt.getText()))) {
                    ToastUtils.showSingleToast("请输入正确的手机号~");
                } else {
                    // The button is disabled before the thread starts, so another tap cannot
                    // launch a second countdown thread; the handler enables it again at zero.
                    running = true;
                    bindingGetCodeTv.setEnabled(false);
                    new Thread(countdownTask).start();
                    // The countdown runs whatever the outcome of this request.
                    getIdentifyCode(String.valueOf(bindingPhoneEt.getText()), ToolUtils.getMobilePara(String.valueOf(bindingPhoneEt.getText())));
                }
                break;
            case R.id.binding_tv:
                // Only emptiness is checked here; the phone-format check belongs to the get-code
                // branch.
                if (TextUtils.isEmpty(String.valueOf(bindingPhoneEt.getText()))) {
                    ToastUtils.showSingleToast("电话号码不能为空哦~");
                } else if (TextUtils.isEmpty(String.valueOf(bindingIdentifyingCodeEt.getText()))) {
                    ToastUtils.showSingleToast("验证码不能为空哦~");
                } else {
                    bindThirdPhone();
                }
                break;
        }
    }

    /**
     * 点击获取验证码
     */
    private void getIdentifyCode(String phone, String parameter) {
        // parameter is derived from the phone by ToolUtils.getMobilePara and sent alongside it.
        Map<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        map.put("parameter", parameter);
        OkHttpUtil.getInstance().doPost("https://api.example/gl/user/other/getIdentifyCode.do", new OkHttpUtil.ResultCallback<BaseResponse>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showSingleToast("网络请求失败");
            }

            @Override
            public void onResponse(BaseResponse response) {
                // Code "0" means success and shows nothing; any other code shows the server's
                // message.
                if (!"0".equals(response.getCode())) {
                    ToastUtils.showSingleToast(response.getMsg());
                }
            }
        }, map);
    }

    /**
     * QQ、微信登陆调用接口绑定手机
     */
    private void bindThirdPhone() {
        // The loading dialog is closed in both response branches, on error and also in onPause.
        mloadingDialog = LoginDialog.createLoadingDialog(this, "请稍后...", true);
        Map<String, Object> map = new HashMap<>();
        // connectID and token come from the intent read in initWidget; parameter is recomputed
        // from the current phone text, so it matches the phone sent in this request.
        map.put("connectID", connectID);
        map.put("token", token);
        map.put("phone", String.valueOf(bindingPhoneEt.getText()));
        map.put("identify", String.valueOf(bindingIdentifyingCodeEt.getText()));
        map.put("parameter", ToolUtils.getMobilePara(String.valueOf(bindingPhoneEt.getText())));
        OkHttpUtil.getInstance().doPost("https://api.example/gl/user/other/bindThirdPhone.do", new OkHttpUtil.ResultCallback<BindThirdPhoneBean>() {
            @Override
            public void onError(Request request, Exception e) {
                LoginDialog.closeDialog(mloadingDialog);
                ToastUtils.showSingleToast("网络请求失败");
            }

            @Override
            public void onResponse(BindThirdPhoneBean response) {
                if (TextUtils.equals("0", response.getCode())) {
                    LoginDialog.closeDialog(mloadingDialog);
                    // Profile fields go into the process-wide StaticVariables; grade, points and
                    // coupon become strings by appending an empty string.
                    StaticVariables.USER_ID = response.getData().getUserID();
                    StaticVariables.TOKEN = response.getData().getToken();
                    StaticVariables.USER_NAME = response.getData().getUserName();
                    StaticVariables.SEX = response.getData().getSex();
                    StaticVariables.PERSON_IMG = response.getData().getPersonImage();
                    StaticVariables.PHONE = response.getData().getPhone();
                    StaticVariables.GRADE = response.getData().getGrade() + "";
                    StaticVariables.MONEY = response.getData().getMoney();
                    StaticVariables.POINTS = response.getData().getPoints() + "";
                    StaticVariables.COUPON = response.getData().getCoupon() + "";
                    StaticVariables.PASSWORDFLAGE = response.getData().getPasswordFlag();
                    StaticVariables.PAYPASSWORDFLAGE = response.getData().getPayPasswordFlag();
                    // JPush推送取别名
                    JPushInterface.setAlias(BindingNumberActivity.this, 1, response.getData().getPhone());
                    // Token, user ID and dates persist across restarts;
                    // ChangeLoginPasswordActivity reads USER_ID and TOKEN back from these same
                    // keys.
                    PrefsUtils.getInstance()
                            .putString("TOKEN", response.getData().getToken())
                            .putInt("USER_ID", response.getData().getUserID())
                            .putString("REGISTER_TIME", response.getData().getRegisterTime())
                            .putString("LAST_LOGIN_DATE", response.getData().getLastLoginDate())
                            .putBoolean("push_switch", true);//开启推送
                    // The login event is posted only after the globals and preferences are filled;
                    // the activity then finishes.
                    Event.loginEvent e = new Event.loginEvent();
                    e.start = true;
                    RxBus.INSTANCE.post(e);
                    finish();
                } else {
                    // On a non-zero code the dialog closes and the server message is shown,
                    // leaving the typed phone and code in place for another try.
                    LoginDialog.closeDialog(mloadingDialog);
                    ToastUtils.showSingleToast(response.getMsg());
                }
            }
        }, map);
    }


    @Override
    protected void onPause() {
        super.onPause();
        LoginDialog.closeDialog(mloadingDialog);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back logs out of the QQ session before finishing; the method returns true for every key,
        // so no key event reaches the default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            mTencent.logout(this);
            finish();
        }
        return true;
    }


}
