/*
 * Exercises the login and payment password screens against the test server. Where needed, each
 * test logs in as the first seeded user, types into fields, clicks submit and checks the toast,
 * then reads the stored password back from server.users. The order of entries within a test shows
 * the order in which each screen runs its checks, since a later check is reached only once the
 * earlier one passes. The global StaticVariables.PAYPASSWORDFLAGE decides which payment screen
 * opens and is set by a successful setup, so tests assign it before starting screens. Offline
 * tests fill every field validly, so the request is actually sent and fails.
 */
package com.zenretro.goleer.module.app.setting;

import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.zenretro.goleer.R;
import com.zenretro.goleer.ServerTest;
import com.zenretro.goleer.constant.StaticVariables;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import server.ShopServer;

import static com.zenretro.goleer.module.app.LoginJobsTest.toastOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PasswordJobsTest extends ServerTest {

    /**
     * Phone 13800000000 logs in as this user. Its seeded login password is 123456, which the
     * payment recovery test confirms is left unchanged.
     */
    private ShopServer.User user1() {
        return server.users.get(0);
    }

    @Test
    public void changeLoginPasswordChecksOldAndRepeat() {
        login("13800000000");
        ChangeLoginPasswordActivity a = start(ChangeLoginPasswordActivity.class);
        type(a, R.id.former_reset_password, "123456");
        type(a, R.id.new_reset_password_repetition_et, "abcdef");
        type(a, R.id.affirm_reset_password, "abcdeg");
        // The repeat mismatch is reported even though the old password is right, so this check
        // wins over the old-password check.
        submit(a, R.id.change_login_password_tv, "两次密码不一致~");
        type(a, R.id.affirm_reset_password, "abcdef");
        // With matching entries, a wrong old password now reaches its own check.
        type(a, R.id.former_reset_password, "111111");
        submit(a, R.id.change_login_password_tv, "原密码错误");
        type(a, R.id.former_reset_password, "123456");
        click(a, R.id.change_login_password_tv);
        // Success closes the screen, and the server now holds the new password.
        assertTrue(a.isFinishing());
        assertEquals("abcdef", user1().password);
    }

    /** C1 from the password login's "forgot password": code countdown, eye toggle, checks, reset. */
    @Test
    public void forgottenLoginPasswordIsResetBySms() throws Exception {
        ActivityController<ForgottenPasswordActivity> c = Robolectric.buildActivity(ForgottenPasswordActivity.class).setup();
        ForgottenPasswordActivity a = c.get();
        // An empty phone stops the code request before any countdown starts.
        submit(a, R.id.forgotten_password_get_code_tv, "电话号码不能为空哦~");
        type(a, R.id.forgotten_password_phone_et, "13800000000");
        click(a, R.id.forgotten_password_get_code_tv);
        // The countdown starts at 60 seconds and disables the button; a little over one second
        // later it reads 59.
        assertEquals("(60s)重新获取", text(a, R.id.forgotten_password_get_code_tv));
        assertFalse(a.findViewById(R.id.forgotten_password_get_code_tv).isEnabled());
        // Sleeps in real time because the countdown follows the clock.
        Thread.sleep(1100);
        settle();
        assertEquals("(59s)重新获取", text(a, R.id.forgotten_password_get_code_tv));

        EditText password = a.findViewById(R.id.reset_password);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        // Tapping the eye toggle drops the masking transformation, so the password shows as plain
        // text.
        click(a, R.id.reset_password_l);
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        // Appending a digit makes a code that cannot match the one the server issued for this
        // phone.
        type(a, R.id.forgotten_password_identifying_code_et, server.smsCode("13800000000") + "0");
        type(a, R.id.reset_password, "newpass1");
        type(a, R.id.reset_password_repetition_et, "newpass2");
        // The mismatch is reported while the code is still wrong, so the two passwords are
        // compared first.
        submit(a, R.id.next_btn, "两次密码输入不一致~");
        type(a, R.id.reset_password_repetition_et, "newpass1");
        submit(a, R.id.next_btn, "验证码错误");
        type(a, R.id.forgotten_password_identifying_code_et, server.smsCode("13800000000"));
        submit(a, R.id.next_btn, "修改密码成功~");
        assertTrue(a.isFinishing());
        assertEquals("newpass1", user1().password);
        c.pause().stop();
    }

    @Test
    public void paySettingOpensSetOrChangeByFlag() {
        // Runs once per flag value. "0" labels the row as not set and leads to
        // SetPaymentPasswordActivity; "1" labels it as set and leads to
        // ModificationPaymentPasswordActivity.
        for (String flag : new String[]{"0", "1"}) {
            StaticVariables.PAYPASSWORDFLAGE = flag;
            PaySettingActivity a = start(PaySettingActivity.class);
            assertEquals("0".equals(flag) ? "未设置" : "已设置", text(a, R.id.no_setting_tv));
            click(a, R.id.payment_code_rl);
            Class<?> next = "0".equals(flag) ? SetPaymentPasswordActivity.class : ModificationPaymentPasswordActivity.class;
            assertEquals(next.getName(), started(a));
        }
    }

    @Test
    public void setPayPasswordNeedsTwoEqualEntries() {
        login("13800000000");
        // Clearing the stored payment password and setting the flag to "0" puts the account in the
        // not-yet-set state.
        user1().payPassword = null;
        StaticVariables.PAYPASSWORDFLAGE = "0";
        SetPaymentPasswordActivity a = start(SetPaymentPasswordActivity.class);
        type(a, R.id.set_password_et, "246810");
        // An empty confirmation field gets its own toast before the two entries are compared.
        submit(a, R.id.set_btn, "请确认密码是否一致");
        type(a, R.id.affirm_password_et, "246811");
        submit(a, R.id.set_btn, "两次密码不一致，请重新输入");
        type(a, R.id.affirm_password_et, "246810");
        submit(a, R.id.set_btn, "支付密码设置成功");
        // Success flips the global flag to "1", so PaySettingActivity would now open the change
        // screen instead.
        assertEquals("1", StaticVariables.PAYPASSWORDFLAGE);
        assertEquals("246810", user1().payPassword);
    }

    @Test
    public void changePayPasswordChecksAndLeadsToRecovery() {
        login("13800000000");
        ModificationPaymentPasswordActivity a = start(ModificationPaymentPasswordActivity.class);
        type(a, R.id.modification_password_et, "123456");
        type(a, R.id.new_password_et, "123456");
        // A new password equal to the old one is rejected first, before the repeat field is looked
        // at.
        submit(a, R.id.pay_btn, "新密码不能与原密码一致");
        type(a, R.id.new_password_et, "654321");
        // The repeat field is still empty here, so the two new entries differ.
        submit(a, R.id.pay_btn, "输入新密码两次不一致");
        type(a, R.id.again_verification_code_et, "654321");
        type(a, R.id.modification_password_et, "000000");
        // With both new entries matching, a wrong old payment password reaches the server check.
        submit(a, R.id.pay_btn, "原支付密码错误");
        type(a, R.id.modification_password_et, "123456");
        submit(a, R.id.pay_btn, "支付密码修改成功");
        assertEquals("654321", user1().payPassword);

        click(a, R.id.forget_password);
        assertEquals(ForgetPasswordActivity.class.getName(), started(a));
    }

    @Test
    public void payPasswordIsRecoveredBySmsToOwnPhone() {
        login("13800000000");
        ActivityController<ForgetPasswordActivity> c = Robolectric.buildActivity(ForgetPasswordActivity.class).setup();
        ForgetPasswordActivity a = c.get();
        // The phone field is filled from the logged-in user and masked: 13800000000 keeps its
        // first three and last four digits around four stars.
        assertEquals("138****0000", text(a, R.id.phone_number_et));
        click(a, R.id.get_verification_tv);
        // This screen's countdown starts at 45 seconds, not the 60 of the login recovery screen.
        assertEquals("(45s)重新获取", text(a, R.id.get_verification_tv));
        type(a, R.id.verification_code_et, server.smsCode("13800000000"));
        type(a, R.id.sets_password_et, "112233");
        type(a, R.id.affirms_password_et, "112234");
        submit(a, R.id.forget_btn, "两次输入密码不一致");
        type(a, R.id.affirms_password_et, "112233");
        submit(a, R.id.forget_btn, "修改成功~");
        assertEquals("112233", user1().payPassword);
        // Only the payment password changes; the login password keeps its seeded value.
        assertEquals("123456", user1().password);
        c.pause().stop();
    }

    /** With no network a code asked for says so; leaving the screen mid-countdown frees the button for a new code. */
    @Test
    public void codeButtonIsFreedWhenScreenIsLeft() {
        login("13800000000");
        offline();
        ActivityController<ForgetPasswordActivity> c = Robolectric.buildActivity(ForgetPasswordActivity.class).setup();
        // toastOf returns the toast raised while running the click, here the network failure.
        assertEquals("网络请求失败", toastOf(() -> click(c.get(), R.id.get_verification_tv)));
        // Pausing, stopping and coming back must leave the button enabled with its default label,
        // not stuck mid-countdown.
        c.pause().stop().restart().resume();
        assertTrue(c.get().findViewById(R.id.get_verification_tv).isEnabled());
        assertEquals("获取验证码", text(c.get(), R.id.get_verification_tv));
        c.pause().stop();

        ActivityController<ForgottenPasswordActivity> d = Robolectric.buildActivity(ForgottenPasswordActivity.class).setup();
        type(d.get(), R.id.forgotten_password_phone_et, "13800000000");
        assertEquals("网络请求失败", toastOf(() -> click(d.get(), R.id.forgotten_password_get_code_tv)));
        d.pause().stop().restart().resume();
        assertTrue(d.get().findViewById(R.id.forgotten_password_get_code_tv).isEnabled());
        assertEquals("获取验证码", text(d.get(), R.id.forgotten_password_get_code_tv));
        d.pause().stop();
    }

    /** With no network each password change says so. */
    @Test
    public void passwordChangesTellOfNetworkFailure() {
        login("13800000000");
        offline();
        // Each screen gets entries that pass its local checks, so the only toast left to see is
        // the failed request.
        ForgottenPasswordActivity f = start(ForgottenPasswordActivity.class);
        type(f, R.id.forgotten_password_phone_et, "13800000000");
        type(f, R.id.forgotten_password_identifying_code_et, "1234");
        type(f, R.id.reset_password, "newpass1");
        type(f, R.id.reset_password_repetition_et, "newpass1");
        assertEquals("网络请求失败", toastOf(() -> click(f, R.id.next_btn)));
        ForgetPasswordActivity g = start(ForgetPasswordActivity.class);
        type(g, R.id.verification_code_et, "1234");
        type(g, R.id.sets_password_et, "112233");
        type(g, R.id.affirms_password_et, "112233");
        assertEquals("网络请求失败", toastOf(() -> click(g, R.id.forget_btn)));
        ModificationPaymentPasswordActivity m = start(ModificationPaymentPasswordActivity.class);
        type(m, R.id.modification_password_et, "123456");
        type(m, R.id.new_password_et, "654321");
        type(m, R.id.again_verification_code_et, "654321");
        assertEquals("网络请求失败", toastOf(() -> click(m, R.id.pay_btn)));
        SetPaymentPasswordActivity s = start(SetPaymentPasswordActivity.class);
        type(s, R.id.set_password_et, "246810");
        type(s, R.id.affirm_password_et, "246810");
        assertEquals("网络请求失败", toastOf(() -> click(s, R.id.set_btn)));
        ChangeLoginPasswordActivity l = start(ChangeLoginPasswordActivity.class);
        type(l, R.id.former_reset_password, "123456");
        type(l, R.id.new_reset_password_repetition_et, "abcdef");
        type(l, R.id.affirm_reset_password, "abcdef");
        assertEquals("网络请求失败", toastOf(() -> click(l, R.id.change_login_password_tv)));
    }
}
