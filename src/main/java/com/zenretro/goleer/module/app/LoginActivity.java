/*
 * Login screen that offers the code and password login screens, starts QQ or WeChat login, and
 * turns a third-party identity into an app session. A QQ login ends in BaseUiListener.onComplete,
 * reached through onActivityResult forwarding. loginListener then stores the QQ token and openid,
 * requests the QQ profile and calls loginByThirdParty with type "1". A FirstEvent from EventBus
 * calls the same method with type "0". loginByThirdParty either sends an unbound identity to
 * BindingNumberActivity or saves the session and chains into loginByToken, which loads the profile
 * and finishes with result code 1.
 */
package com.zenretro.goleer.module.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.zenretro.goleer.R;
import com.zenretro.goleer.base.BaseActivity;
import com.zenretro.goleer.bean.app.login.LoginByThirdPartyBean;
import com.zenretro.goleer.bean.app.login.LoginTokenBean;
import com.zenretro.goleer.bean.app.share.QQShareUserBean;
import com.zenretro.goleer.constant.StaticVariables;
import com.zenretro.goleer.event.Event;
import com.zenretro.goleer.event.eventbus.FirstEvent;
import com.zenretro.goleer.module.app.setting.BindingNumberActivity;
import com.zenretro.goleer.network.okhttp.OkHttpUtil;
import com.zenretro.goleer.rx.RxBus;
import com.zenretro.goleer.utils.PrefsUtils;
import com.zenretro.goleer.utils.StatusBarUtil;
import com.zenretro.goleer.utils.ToastUtils;
import com.zenretro.goleer.utils.wechat.WxShareAndLoginUtils;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.login_login_tv)
    protected TextView loginLoginTv;
    /**
     * Static QQ client shared by every instance of this class; created lazily in initWidget and
     * also used by the static initOpenidAndToken, so it must exist before that runs.
     */
    public static Tencent mTencent;
    public static String mAppid = "YOUR_QQ_APP_ID";
    /**
     * Openid from the latest QQ login response; set in initOpenidAndToken and read straight after
     * by loginListener to send to the server.
     */
    public static String openID;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initStatusBar() {
        // A transparent status bar plus layout-fullscreen lets the layout draw under it, and the
        // light-status-bar flag switches the status icons to dark so they stay visible on a light
        // background.
        StatusBarUtil.setColorNoTranslucent((Activity) mContext, Color.TRANSPARENT);
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initWidget() {
        loginLoginTv.setText("验证码登录 & 注册");
        // Registration lets onEventMainThread receive FirstEvent posts; it is undone in onDestroy.
        EventBus.getDefault().register(this);
        // Because the field is static, the client is built once per process and reused by later
        // instances.
        if (mTencent == null) {
            mTencent = Tencent.createInstance(mAppid, this);
        }
    }

    /**
     * EventBus calls this on the main thread by method-name convention; the event's openid is sent
     * as a type "0" third-party login.
     */
    public void onEventMainThread(FirstEvent event) {
        loginByThirdParty("0",event.getOpenid());

    }
    private void loginByThirdParty(String type,String thirdPartyID) {

        // type marks the login source ("1" is sent by loginListener for QQ, "0" by
        // onEventMainThread), and thirdPartyID is the external user id.
        Map<String,Object> map = new HashMap<>() ;
        map.put("type",type);
        map.put("thirdPartyID",thirdPartyID) ;
        OkHttpUtil.getInstance().doPost("https://www.shop.example/gl/user/other/loginByThirdParty.do", new OkHttpUtil.ResultCallback<LoginByThirdPartyBean>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showSingleToast("网络请求失败");
            }

            @Override
            public void onResponse(LoginByThirdPartyBean response) {
                // Only code "0" counts as success; any other code shows the server message.
                // A network error shows a toast and leaves the screen as it is.
                if("0".equals(response.getCode())){
                // A userID of -1 means the external identity has no account yet: the connectID and
                // server token go to BindingNumberActivity, and this screen closes without setting
                // a result.
                if(response.getData().getUserID()==-1){
                        Intent intent=new Intent(LoginActivity.this,BindingNumberActivity.class);
                        Bundle bundle=new Bundle();
                        bundle.putInt("connectID",response.getData().getConnectID());
                        bundle.putString("token",response.getData().getToken());
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                    }else{

                    // These globals must be set before loginByToken, which reads USER_ID and TOKEN
                    // from them rather than from the response.
                    StaticVariables.USER_ID=response.getData().getUserID();
                    StaticVariables.TOKEN=response.getData().getToken();
                    // The push alias is the account's phone number, with 1 as the sequence value
                    // of the request.
                    JPushInterface.setAlias(LoginActivity.this,1,response.getData().getPhone());
                    // Persisted session with push turned on by default; SettingsActivity reads
                    // push_switch and wipes these prefs on logout.
                    PrefsUtils.getInstance()
                            .putString("TOKEN",response.getData().getToken())
                            .putInt("USER_ID",response.getData().getUserID())
                            .putString("REGISTER_TIME",response.getData().getRegisterTime())
                            .putString("LAST_LOGIN_DATE",response.getData().getLastLoginDate())
                            .putBoolean("push_switch",true);
                    // start=true tells RxBus subscribers a login happened, before the profile has
                    // loaded.
                    Event.loginEvent event=new Event.loginEvent();
                    event.start=true;
                    RxBus.INSTANCE.post(event);
                    loginByToken();
                }}else{
                    ToastUtils.showSingleToast(response.getMsg());
                }
            }
        } ,map);
    }

    @OnClick({R.id.login_login_tv, R.id.number_login, R.id.login_qq_login, R.id.login_wechat_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_login_tv:
                startActivity(new Intent(LoginActivity.this, IdentifyingCodeLoginActivity.class));
                finish();
                break;
            case R.id.number_login:
                startActivity(new Intent(LoginActivity.this, NumberLoginActivity.class));
                finish();
                break;
            case R.id.login_qq_login:
               onClickLogin();
                break;
            case R.id.login_wechat_login:
                WxShareAndLoginUtils.WxLogin();
                break;
        }
    }

    //登录接口
    void loginByToken() {
        Map<String,Object> map = new HashMap<>();
        map.put("userID",StaticVariables.USER_ID);
        map.put("token",StaticVariables.TOKEN);
        OkHttpUtil.getInstance().doPost("https://www.shop.example/gl/user/other/loginByToken.do", new OkHttpUtil.ResultCallback<LoginTokenBean>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showSingleToast("网络请求失败");
            }

            @Override
            public void onResponse(LoginTokenBean response) {
                // Only code "0" acts; any other code leaves the screen open with no result and no
                // message, while a network error shows a toast.
                if("0".equals(response.getCode())){
                    // The profile is cached globally; SettingsActivity later reads the name, phone
                    // and image from here.
                    StaticVariables.USER_NAME = response.getData().getUserName() ;
                    StaticVariables.SEX = response.getData().getSex() ;
                    StaticVariables.PERSON_IMG = response.getData().getPersonImage() ;
                    StaticVariables.PHONE = response.getData().getPhone() ;
                    StaticVariables.GRADE = response.getData().getGrade()+"" ;
                    StaticVariables.MONEY = response.getData().getMoney() ;
                    StaticVariables.POINTS = response.getData().getPoints()+"" ;
                    StaticVariables.COUPON = response.getData().getCoupon()+"" ;
                    StaticVariables.PASSWORDFLAGE = response.getData().getPasswordFlag() ;
                    StaticVariables.PAYPASSWORDFLAGE = response.getData().getPayPasswordFlag() ;

                    // The same values go back to the caller with result code 1; grade, points and
                    // coupon become strings by appending an empty string.
                    Intent i = new Intent();
                    i.putExtra("USER_NAME",response.getData().getUserName());
                    i.putExtra("PHONE",response.getData().getPhone());
                    i.putExtra("PERSON_IMG",response.getData().getPersonImage());
                    i.putExtra("GRADE",response.getData().getGrade()+"");
                    i.putExtra("MONEY",response.getData().getMoney());
                    i.putExtra("POINTS",response.getData().getPoints()+"");
                    i.putExtra("COUPON",response.getData().getCoupon()+"");
                    LoginActivity.this.setResult(1,i);
                    finish();
                }
            }
        },map);
    }

    /**
     * 点击登录
     */
    private void onClickLogin() {
        // With a still-valid QQ session the tap does nothing, so no new login or server call is
        // made.
        if (!mTencent.isSessionValid()) {
            mTencent.login(this, "all", loginListener);
        }
    }

    /**
     * On a non-empty QQ response this saves the token and openid, starts the profile request and
     * at once starts the server login; the two requests run independently, so the server login
     * does not wait for the profile.
     */
    IUiListener loginListener = new BaseUiListener() {
        @Override
        protected void doComplete(JSONObject values) {
            initOpenidAndToken(values);
            updateUserInfo();
            loginByThirdParty("1",openID);}
    };

    private class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object response) {
            // Null or empty JSON counts as failure and stops before doComplete; errors and cancel
            // are ignored without feedback.
            if (null == response) {
               Toast.makeText(LoginActivity.this,"登录失败",Toast.LENGTH_LONG).show();
                return;
            }
            JSONObject jsonResponse = (JSONObject) response;
            if (null != jsonResponse && jsonResponse.length() == 0) {
                Toast.makeText(LoginActivity.this,"登录失败",Toast.LENGTH_LONG).show();
                return;
            }
            Toast.makeText(LoginActivity.this,"登录成功",Toast.LENGTH_LONG).show();
            doComplete((JSONObject) response);
        }

        /**
         * Hook for subclasses, reached only with a non-empty response.
         */
        protected void doComplete(JSONObject values) {

        }

        @Override
        public void onError(UiError e) {
        }

        @Override
        public void onCancel() {
        }
    }

    /**
     * Any of the three keys missing throws inside the try and is swallowed, skipping everything
     * after it. openID is stored before the emptiness check, so an empty openid is still kept
     * there even though the client session is not updated.
     */
    public static void initOpenidAndToken(JSONObject jsonObject) {
        try {
            String token = jsonObject.getString("access_token");
            String expires = jsonObject.getString("expires_in");
            String openId = jsonObject.getString("openid");
            openID = openId;
            if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(expires)
                    && !TextUtils.isEmpty(openId)) {
                mTencent.setAccessToken(token, expires);
                mTencent.setOpenId(openId);
            }
        } catch (Exception e) {
        }
    }

    private UserInfo mInfo;

    private void updateUserInfo() {
        // Skipped without a valid QQ session, for example when initOpenidAndToken did not set the
        // token.
        if (mTencent != null && mTencent.isSessionValid()) {
            IUiListener listener = new IUiListener() {
                @Override
                public void onError(UiError e) {

                }

                @Override
                public void onComplete(final Object response) {
                    // The response is handed to mHandler as what 0, so it is processed on the
                    // thread that created the handler, the main thread for this activity's fields.
                    Message msg = new Message();
                    msg.obj = response;
                    Log.i("tag", response.toString());
                    msg.what = 0;
                    mHandler.sendMessage(msg);
                }

                @Override
                public void onCancel() {

                }
            };
            mInfo = new UserInfo(this, mTencent.getQQToken());
            mInfo.getUserInfo(listener);

        }
    }

    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                JSONObject response = (JSONObject) msg.obj;
                // Only responses carrying a nickname are parsed into a QQShareUserBean with Gson.
                if (response.has("nickname")) {
                    QQShareUserBean qqLoginUserBean;
                    qqLoginUserBean = new Gson().fromJson(response.toString(), QQShareUserBean.class);
                }
            } else if (msg.what == 1) {
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ 登录与 AppBar 授权的请求码
        if(requestCode== 11101||
                requestCode== 10102){
            // Hands the QQ result to the SDK, which calls back loginListener; without this
            // forwarding the QQ login never completes here.
            Tencent.onActivityResultData(requestCode,resultCode,data, loginListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in initWidget so the bus stops holding this finished activity.
        EventBus.getDefault().unregister(this);
    }
}
