/*
 * Exercises sign-in against the test server: the chooser screen, SMS-code login,
 * phone-and-password login, QQ and WeChat sign-in with phone binding, and each request's
 * network-failure path. Tests read the outcome from the token and user id in PrefsUtils, from the
 * StaticVariables fields, and from login events collected off RxBus. loginEvents and toastOf are
 * static so other test classes can use them. loginEvents must be called before the step whose
 * events it should see.
 */
package com.zenretro.goleer.module.app;

import android.content.Intent;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.Tencent;
import com.zenretro.goleer.R;
import com.zenretro.goleer.ServerTest;
import com.zenretro.goleer.constant.StaticVariables;
import com.zenretro.goleer.event.Event;
import com.zenretro.goleer.module.app.setting.BindingNumberActivity;
import com.zenretro.goleer.module.app.setting.ForgottenPasswordActivity;
import com.zenretro.goleer.rx.RxBus;
import com.zenretro.goleer.utils.PrefsUtils;
import com.zenretro.goleer.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginJobsTest extends ServerTest {

    private final List<ActivityController<LoginActivity>> logins = new ArrayList<>();

    /** LoginActivity stays on EventBus until destroyed, so each test's screens go at its end. */
    @After
    public void destroyLogins() {
        logins.forEach(ActivityController::destroy);
    }

    private LoginActivity login() {
        // setup() takes the activity through create, start and resume. The controller is kept and
        // its activity returned.
        logins.add(Robolectric.buildActivity(LoginActivity.class).setup());
        return logins.get(logins.size() - 1).get();
    }

    /** What each login event posted from now on says (true: signed in). */
    static List<Boolean> loginEvents() {
        List<Boolean> events = new ArrayList<>();
        // The subscription sees only events posted after this call and is never disposed, so it
        // keeps collecting for the rest of the test.
        RxBus.INSTANCE.toFlowable(Event.loginEvent.class).subscribe(e -> events.add(e.start));
        return events;
    }

    /** The toast the step leaves (null: none), earlier toasts not counted. */
    public static String toastOf(Runnable step) {
        ShadowToast.reset();
        step.run();
        return toast();
    }

    @Test
    public void chooserOpensCodeAndNumberLoginAndCloses() {
        // A fresh chooser is built for each button, since a click finishes the screen it came
        // from.
        for (int id : new int[]{R.id.login_login_tv, R.id.number_login}) {
            LoginActivity login = login();
            click(login, id);
            Class<?> next = id == R.id.number_login ? NumberLoginActivity.class : IdentifyingCodeLoginActivity.class;
            assertEquals(next.getName(), started(login));
            assertTrue(login.isFinishing());
        }
    }

    @Test
    public void codeLoginRegistersNewPhoneAfterChecksAndCountdown() {
        List<Boolean> events = loginEvents();
        IdentifyingCodeLoginActivity a = start(IdentifyingCodeLoginActivity.class);
        submit(a, R.id.code_login_get_code_tv, "电话号码不能为空哦~");
        type(a, R.id.code_login_phone_et, "1380000");
        submit(a, R.id.code_login_get_code_tv, "请输入正确的手机号~");
        type(a, R.id.code_login_phone_et, "13700000007");
        // A valid phone starts a 60-second countdown that disables the button.
        click(a, R.id.code_login_get_code_tv);
        assertEquals("(60s)重新获取", text(a, R.id.code_login_get_code_tv));
        assertFalse(a.findViewById(R.id.code_login_get_code_tv).isEnabled());
        submit(a, R.id.code_login_btn, "验证码不能为空哦~");
        // Appending a digit to the server's code makes it wrong, so the login is refused and the
        // screen stays open.
        type(a, R.id.code_login_code_et, server.smsCode("13700000007") + "0");
        submit(a, R.id.code_login_btn, "验证码错误");
        assertFalse(a.isFinishing());

        // Two run(30000) calls span the countdown. After 30 s the label shows 30 seconds left;
        // after 60 s it is back to its first text and the button is enabled again.
        run(30000);
        assertEquals("(30s)重新获取", text(a, R.id.code_login_get_code_tv));
        run(30000);
        assertEquals("获取验证码", text(a, R.id.code_login_get_code_tv));
        assertTrue(a.findViewById(R.id.code_login_get_code_tv).isEnabled());
        // A new code is requested and entered. The phone belongs to no user yet, and the login
        // creates one for it.
        click(a, R.id.code_login_get_code_tv);
        type(a, R.id.code_login_code_et, server.smsCode("13700000007"));
        click(a, R.id.code_login_btn);

        ShopServer.User u = user("13700000007");
        assertTrue(a.isFinishing());
        // The new user's token and id go into prefs and the static id. The pay-password flag is
        // "0" for this account, and the one login event means signed in.
        assertEquals(u.token, PrefsUtils.getInstance().getString("TOKEN"));
        assertEquals(u.userID, PrefsUtils.getInstance().getInt("USER_ID"));
        assertEquals(u.userID, StaticVariables.USER_ID);
        assertEquals("0", StaticVariables.PAYPASSWORDFLAGE);
        assertEquals("[true]", events.toString());
    }

    @Test
    public void numberLoginChecksPasswordAndLeadsToForgottenPassword() {
        NumberLoginActivity a = start(NumberLoginActivity.class);
        type(a, R.id.number_login_phone_et, "13800000000");
        submit(a, R.id.number_login_btn, "输入密码不能为空哦~");
        type(a, R.id.number_login_password_et, "654321");
        // The server refuses a wrong password; the right one signs in and sets balance and
        // pay-password flag.
        submit(a, R.id.number_login_btn, "手机号或密码错误");
        type(a, R.id.number_login_password_et, "123456");
        click(a, R.id.number_login_btn);
        assertTrue(a.isFinishing());
        assertEquals("goleer-test-token-1", PrefsUtils.getInstance().getString("TOKEN"));
        assertEquals("200.00", StaticVariables.MONEY);
        assertEquals("1", StaticVariables.PAYPASSWORDFLAGE);

        // The forgot-password link still starts its screen after the login has finished this one.
        click(a, R.id.number_login_forget_tv);
        assertEquals(ForgottenPasswordActivity.class.getName(), started(a));
    }

    /** A4 and A6: the first QQ login binds a phone, the next one signs the bound user in. */
    @Test
    public void qqLoginBindsPhoneThenSignsIn() {
        System.setProperty("goleer.qq.openid", "qq-openid-1");
        // Logging the QQ SDK instance out first means the click starts a new sign-in and does not
        // reuse a session.
        Tencent.createInstance(LoginActivity.mAppid, null).logout(null);
        LoginActivity login = login();
        submit(login, R.id.login_qq_login, "登录成功");
        // An open id with no bound phone leads to the bind screen rather than to a result, and the
        // chooser finishes.
        Intent bind = next(login);
        assertEquals(BindingNumberActivity.class.getName(), bind.getComponent().getClassName());
        assertTrue(login.isFinishing());

        BindingNumberActivity b = start(BindingNumberActivity.class, bind);
        // Binding checks the phone, then the code. Once both are given, the QQ record is linked to
        // user 1 and that user's token is stored.
        submit(b, R.id.binding_get_code_tv, "电话号码不能为空哦~");
        type(b, R.id.binding_phone_et, "13800000000");
        submit(b, R.id.binding_tv, "验证码不能为空哦~");
        click(b, R.id.binding_get_code_tv);
        assertEquals("(60s)重新获取", text(b, R.id.binding_get_code_tv));
        type(b, R.id.binding_identifying_code_et, server.smsCode("13800000000"));
        click(b, R.id.binding_tv);
        assertTrue(b.isFinishing());
        assertEquals("goleer-test-token-1", PrefsUtils.getInstance().getString("TOKEN"));
        assertEquals(1, server.connects.get(0).userID);

        Tencent.createInstance(LoginActivity.mAppid, null).logout(null);
        // A second sign-in with the same open id finds the binding and finishes the chooser with
        // result 1, carrying the user's name and balance.
        login = login();
        click(login, R.id.login_qq_login);
        assertEquals(1, shadowOf(login).getResultCode());
        assertEquals("小明", shadowOf(login).getResultIntent().getStringExtra("USER_NAME"));
        assertEquals("200.00", shadowOf(login).getResultIntent().getStringExtra("MONEY"));
        assertTrue(login.isFinishing());
        System.clearProperty("goleer.qq.openid");
    }

    /** The served WeChat SDK finds no WeChat here; WeChat's sign-in answer logs in like QQ. */
    @Test
    public void weChatLoginStopsAtSdkAndItsAnswerGoesToServer() {
        LoginActivity login = login();
        // Without WeChat installed, the SDK call stops with a toast, and the entry screen started
        // with no answer just finishes.
        submit(login, R.id.login_wechat_login, "您还未安装微信客户端");
        assertTrue(start(WXEntryActivity.class).isFinishing());

        // The answer's code reaches the server as third-party id "wx-" plus the code, here
        // wx-code-1, with type "0". Since that id is unbound, the chooser goes on to the bind
        // screen.
        SendAuth.Resp answer = new SendAuth.Resp();
        answer.code = "code-1";
        assertTrue(weChatAnswers(answer).isFinishing());
        assertEquals("wx-code-1", server.connects.get(0).thirdPartyID);
        assertEquals("0", server.connects.get(0).type);
        assertEquals(BindingNumberActivity.class.getName(), started(login));
    }

    /** With no network each sign-in request says so, and the binding's loading dialog closes. */
    @Test
    public void signInRequestsTellOfNetworkFailure() {
        System.setProperty("goleer.qq.openid", "qq-openid-1");
        Tencent.createInstance(LoginActivity.mAppid, null).logout(null);
        LoginActivity login = login();
        // Offline from here, the QQ request fails with a toast.
        offline();
        assertEquals("网络请求失败", toastOf(() -> click(login, R.id.login_qq_login)));
        System.clearProperty("goleer.qq.openid");

        // The bind screen is started directly with a connect id and a token, so its two requests
        // can fail without a QQ sign-in. Its loading dialog must be closed afterwards.
        BindingNumberActivity b = start(BindingNumberActivity.class, new Intent().putExtra("connectID", 1).putExtra("token", "t"));
        type(b, R.id.binding_phone_et, "13800000000");
        assertEquals("网络请求失败", toastOf(() -> click(b, R.id.binding_get_code_tv)));
        type(b, R.id.binding_identifying_code_et, "1234");
        assertEquals("网络请求失败", toastOf(() -> click(b, R.id.binding_tv)));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The SMS-code screen's code request and its login each report the failure too.
        IdentifyingCodeLoginActivity c = start(IdentifyingCodeLoginActivity.class);
        type(c, R.id.code_login_phone_et, "13800000000");
        assertEquals("网络请求失败", toastOf(() -> click(c, R.id.code_login_get_code_tv)));
        type(c, R.id.code_login_code_et, "1234");
        assertEquals("网络请求失败", toastOf(() -> click(c, R.id.code_login_btn)));
    }
}
