/*
 * Robolectric tests for the wallet screens, run against the test server with the user logged in
 * before every test. They cover the balance page, recharging and its payment choice, withdrawing
 * to Alipay or WeChat, coupons, transaction records, payment detail, beans, and failed requests.
 * Values the screens take from StaticVariables (balance, points, pay-password flag) are set before
 * each screen starts, because the screens read them when they are built. Money moved by a
 * withdrawal is checked on the server's first user, and each payment or transaction the app makes
 * appears in the server's lists.
 */
package com.zenretro.goleer.module.my.wallet;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.zenretro.goleer.R;
import com.zenretro.goleer.ServerTest;
import com.zenretro.goleer.constant.StaticVariables;
import com.zenretro.goleer.module.MainActivity;
import com.zenretro.goleer.module.app.setting.PaySettingActivity;
import com.zenretro.goleer.module.app.setting.SetPaymentPasswordActivity;
import com.zenretro.goleer.module.my.SharePresentActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import server.ShopServer;

import static com.zenretro.goleer.module.app.LoginJobsTest.toastOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WalletJobsTest extends ServerTest {

    /**
     * Runs before every test, so each screen and the server's first user belong to the same
     * logged-in account.
     */
    @Before
    public void signIn() {
        login("13800000000");
    }

    private static String notice() {
        // Reads the message of the dialog showing now; the amount checks report through this
        // dialog rather than a toast.
        return text(dialog(), R.id.alert_msg);
    }

    private ShopServer.User user() {
        return server.users.get(0);
    }

    /** J12: the balance from the profile and the rows to recharge, withdraw, details and pay settings. */
    @Test
    public void wallet() {
        // The balance page shows this static value as it stands, not a fresh server figure.
        StaticVariables.MONEY = "200.00";
        WalletActivity a = start(WalletActivity.class);
        assertEquals("200.00", text(a, R.id.balance_tv));
        int[] rows = {R.id.balance_charge_rl, R.id.withdraw_deposit_rl, R.id.detail_rl, R.id.pay_set_rl};
        Class<?>[] screens = {BalanceChargeActivity.class, WithDrawDepositActivity.class, TransactionRecordActivity.class, PaySettingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(a, rows[i]);
            assertEquals(screens[i].getName(), started(a));
        }
    }

    /** J12a: the amount is checked and formatted; Alipay runs to the stand-in's unpaid answer, WeChat is not installed. */
    @Test
    public void recharge() throws InterruptedException {
        BalanceChargeActivity a = start(BalanceChargeActivity.class);
        click(a, R.id.balance_charde_next);
        assertEquals("请输入充值金额~", notice());
        // "0" passes the empty check but fails the amount check.
        type(a, R.id.recharge_amount_et, "0");
        click(a, R.id.balance_charde_next);
        assertEquals("请输入正确充值金额~", notice());
        type(a, R.id.recharge_amount_et, "12.5");
        click(a, R.id.balance_charde_next);
        Intent next = next(a);
        // The amount is passed on with two decimals, so 12.5 becomes "12.50".
        assertEquals("12.50", next.getStringExtra("money"));

        BalanceChargeModeActivity m = start(BalanceChargeModeActivity.class, next);
        click(m, R.id.balance_recharge);
        assertEquals("请选择充值方式~", notice());
        click(m, R.id.alipays_recharge_rl);
        click(m, R.id.balance_recharge);
        // The Alipay answer comes in on another thread, so the toast is awaited rather than read
        // at once.
        assertEquals("支付失败", awaitToast());
        click(m, R.id.we_chat_recharge_rl);
        // Choosing WeChat unchecks Alipay, so only one method is ever checked.
        assertFalse(m.alipaysRechargeCb.isChecked());
        click(m, R.id.balance_recharge);
        // PAY_FLAG 1 marks this as a recharge for whatever handles the WeChat answer.
        assertEquals(1, StaticVariables.PAY_FLAG);
        // Each attempt leaves a payment record: the unpaid Alipay one and the WeChat one for 12.5.
        assertEquals(2, server.payments.size());
        assertEquals("支付宝支付", server.payments.get(0).mode);
        assertEquals("微信支付", server.payments.get(1).mode);
        assertEquals(12.5, server.payments.get(1).amount, 0);
        assertFalse(server.payments.get(0).paid);
        // Neither attempt completed, so the balance is still 200.
        assertEquals(200, user().money, 0);
    }

    /** J12b rules: amount given, at least 10, at most the balance and 1000 a day, a way chosen. */
    @Test
    public void withdrawRules() {
        // A balance of 2000 sits above the daily cap, so both the balance rule and the cap can be
        // reached.
        StaticVariables.MONEY = "2000.00";
        WithDrawDepositActivity a = start(WithDrawDepositActivity.class);
        TextView amount = a.findViewById(R.id.withdraw_deposit_et);
        assertEquals("2000.00元", text(a, R.id.usable_banlance));
        // The WeChat withdrawal row is hidden on this screen.
        assertEquals(View.GONE, a.findViewById(R.id.we_chat_withdraw_deposit_rl).getVisibility());
        click(a, R.id.balance_withdraw_deposit);
        assertEquals("请输入提现金额~", notice());
        amount.setText("9.99");
        click(a, R.id.balance_withdraw_deposit);
        assertEquals("满10元才可提现呦~", notice());
        // 2500 is over the 2000 balance, which is refused by toast.
        amount.setText("2500");
        click(a, R.id.balance_withdraw_deposit);
        assertEquals("余额不足", toast());
        amount.setText("1500");
        click(a, R.id.balance_withdraw_deposit);
        // 1500 fits the balance but exceeds the daily 1000, and the field is lowered to the cap:
        // 1000.00.
        assertEquals("每日最多提现1000元", toast());
        assertEquals("1000.00", amount.getText().toString());
        amount.setText("");
        // "All" fills in the smaller of balance and cap, here 1000.00 out of 2000.
        click(a, R.id.all_usable_banlance);
        assertEquals("1000.00", amount.getText().toString());
        amount.setText("25");
        click(a, R.id.balance_withdraw_deposit);
        assertEquals("请选择提现方式~", notice());
        // With no way chosen the dialog shows and no screen is started.
        assertNull(next(a));
        click(a, R.id.alipays_withdraw_deposit_rl);
        click(a, R.id.balance_withdraw_deposit);
        Intent next = next(a);
        assertEquals(AlipayWithDrawDepositActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("25.00", next.getStringExtra("money"));
    }

    /** J12a, J12b: an amount that is no number (".") is refused like a missing or wrong one. */
    @Test
    public void amountThatIsNoNumberIsRefused() {
        StaticVariables.MONEY = "200.00";
        WithDrawDepositActivity w = start(WithDrawDepositActivity.class);
        // A lone "." is taken for no amount on the withdrawal screen.
        type(w, R.id.withdraw_deposit_et, ".");
        click(w, R.id.balance_withdraw_deposit);
        assertEquals("请输入提现金额~", notice());
        BalanceChargeActivity b = start(BalanceChargeActivity.class);
        type(b, R.id.recharge_amount_et, ".");
        // On the recharge screen the same "." counts as a wrong amount instead.
        click(b, R.id.balance_charde_next);
        assertEquals("请输入正确充值金额~", notice());
    }

    /** J12b: the two accounts must match, a pay password must be set; a wrong one is refused, the right one withdraws. */
    @Test
    public void withdrawToAlipay() {
        AlipayWithDrawDepositActivity a = start(AlipayWithDrawDepositActivity.class, new Intent().putExtra("money", "25.00"));
        a.alipayAccountNumber.setText("13800000000");
        a.notarizeAccountNumber.setText("13800000001");
        click(a, R.id.immediately_withdraw_deposit);
        assertEquals("两次输入账号不一致,请重新输入~", toast());
        a.notarizeAccountNumber.setText("13800000000");
        // Flag "0" means no pay password has been set; the screen checks it before opening the
        // keypad.
        StaticVariables.PAYPASSWORDFLAGE = "0";
        click(a, R.id.immediately_withdraw_deposit);
        assertEquals("请设置支付密码", alert());
        confirm();
        assertEquals(SetPaymentPasswordActivity.class.getName(), started(a));
        StaticVariables.PAYPASSWORDFLAGE = "1";
        click(a, R.id.immediately_withdraw_deposit);
        // A wrong password shows a toast and an error line on the keypad, and takes no money.
        type(a, "111111");
        assertEquals("支付密码错误", toast());
        assertEquals("密码输入错误", text(keypad(a), R.id.keypad_error));
        assertEquals(200, user().money, 0);
        type(a, "123456");
        assertEquals("提现成功~", toast());
        // The right password withdraws 25 on the server: 200 - 25 = 175, recorded as a negative
        // transaction.
        assertEquals(175, user().money, 0);
        ShopServer.Transaction t = server.transactions.get(server.transactions.size() - 1);
        assertEquals("-25.00", t.payMoney);
        assertEquals("支付宝", t.payMode);
        // After a short delay the screen returns to MainActivity and finishes.
        run(2000);
        assertEquals(MainActivity.class.getName(), started(a));
        assertTrue(a.isFinishing());
    }

    /** J12c (started directly; its row is hidden): WeChat sign-in gives the openid, then the keypad withdraws. */
    @Test
    public void withdrawToWeChat() {
        StaticVariables.PAYPASSWORDFLAGE = "1";
        // The activity is built through a controller so it can be destroyed at the end, after the
        // WeChat answer has been delivered to it.
        ActivityController<WeChatWithDrawDepositActivity> c = Robolectric.buildActivity(WeChatWithDrawDepositActivity.class,
                new Intent().putExtra("money", "30.00")).setup();
        WeChatWithDrawDepositActivity a = c.get();
        click(a, R.id.we_chat_immediately_withdraw_deposit);
        // Withdrawing before the account is verified is refused.
        assertEquals("请先验证账号~", toast());
        click(a, R.id.verification_account_number);
        assertEquals("您还未安装微信客户端", toast());
        SendAuth.Resp answer = new SendAuth.Resp();
        answer.code = "code-1";
        // The sign-in answer with code "code-1" is delivered to the activity, which then shows the
        // user name that the server returns for that code.
        weChatAnswers(answer);
        assertEquals("微信用户code-1", text(a, R.id.we_chat_name));
        click(a, R.id.we_chat_immediately_withdraw_deposit);
        type(a, "123456");
        assertEquals("提现成功~", toast());
        // 200 - 30 = 170, recorded with the WeChat mode.
        assertEquals(170, user().money, 0);
        assertEquals("微信", server.transactions.get(server.transactions.size() - 1).payMode);
        c.destroy();
    }

    /** J15: coupons usable at the order's store, one chosen for the order, the rules page and the share page. */
    @Test
    public void coupons() {
        // storesID 2 limits the list to coupons usable at that store; two of them apply here.
        DiscountCouponActivity a = start(DiscountCouponActivity.class, new Intent().putExtra("storesID", 2));
        ListView list = a.findViewById(R.id.discount_coupon_lv);
        // Populating the list creates its row views, so getChildAt can return rows.
        shadowOf(list).populateItems();
        assertEquals(2, list.getCount());
        assertEquals("鲜果园满20减3", text(list.getChildAt(1), R.id.condition_tv));
        assertEquals(View.GONE, a.findViewById(R.id.discount_coupon_null_rl).getVisibility());
        click(a, R.id.service_regulations_tv);
        DiscountCouponServiceRegulations r = start(DiscountCouponServiceRegulations.class, next(a));
        assertTrue(shadowOf(r.discountCouponWb).getLastLoadedUrl().endsWith("/html/youhuiquan.html"));
        click(a, R.id.title_image);
        assertEquals(SharePresentActivity.class.getName(), started(a));
        // Picking a coupon returns result code 3 with its id and amount, and closes the screen.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals(3, shadowOf(a).getResultCode());
        assertEquals(2, shadowOf(a).getResultIntent().getIntExtra("couponID", -1));
        assertEquals("3", shadowOf(a).getResultIntent().getStringExtra("couponNum"));
        assertTrue(a.isFinishing());

        server.coupons.clear();
        // With no coupons on the server the empty layout shows.
        a = start(DiscountCouponActivity.class);
        assertEquals(View.VISIBLE, a.findViewById(R.id.discount_coupon_null_rl).getVisibility());
    }

    /** J13 + J14 (types 200): the transaction list, a tap opens its detail from the extras. */
    @Test
    public void transactionListAndDetail() {
        TransactionRecordActivity a = start(TransactionRecordActivity.class);
        View item = row(a.findViewById(R.id.transaction_record_rv), 0);
        assertEquals("鲜果园水果店", text(item, R.id.order_status_tv));
        assertEquals("-21.50", text(item, R.id.money_tv));
        item.findViewById(R.id.item_transaction).performClick();
        // The detail screen shows the amount, serial number and status from the intent's extras
        // alone.
        ParticularsActivity p = start(ParticularsActivity.class, next(a));
        assertEquals("-21.50", text(p, R.id.sum_tv));
        assertEquals("BGL201906011230001", text(p, R.id.seria_number_tv));
        assertEquals("支付成功", text(p, R.id.status_tv));
    }

    /** J14 (types 100): an order's payment is loaded from the server; an order without one toasts. */
    @Test
    public void paymentDetailOfOrder() {
        // types 100 makes the detail screen load the order's payment from the server instead of
        // reading extras.
        Intent i = new Intent().putExtra("types", 100).putExtra("orderID", 1).putExtra("webFlag", "0");
        ParticularsActivity p = start(ParticularsActivity.class, i);
        assertEquals("余额支付", text(p, R.id.way_tv));
        assertEquals("GL201906011230001", text(p, R.id.order_number_tv));
        // With no transactions stored the order has no payment, and the screen toasts that there
        // is no data.
        server.transactions.clear();
        start(ParticularsActivity.class, i);
        assertEquals("暂无数据~", toast());
    }

    /** J16: the bean count from the profile, the empty image, the tabs and the rules page. */
    @Test
    public void happyBeans() {
        StaticVariables.POINTS = "120";
        HappyBeanActivity a = start(HappyBeanActivity.class);
        assertEquals("120", text(a, R.id.happy_bean_quantity_tv));
        // The empty image shows because no bean records are listed.
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_null).getVisibility());
        click(a, R.id.income_lv);
        // The chosen tab turns white while the others keep their other colour.
        assertEquals(Color.WHITE, ((TextView) a.findViewById(R.id.income_tv)).getCurrentTextColor());
        assertEquals(Color.parseColor("#dda4a4"), ((TextView) a.findViewById(R.id.all_state_tv)).getCurrentTextColor());
        click(a, R.id.service_regulations_tv);
        HappyBeanServiceRegulations r = start(HappyBeanServiceRegulations.class, next(a));
        assertEquals("乐豆使用规则", text(r, R.id.toolbar_title));
        assertTrue(shadowOf(r.happyBeanWb).getLastLoadedUrl().endsWith("/html/ledou.html"));
    }

    /** With no network each wallet request says so; a withdrawal closes its keypad. */
    @Test
    public void walletTellsOfNetworkFailure() {
        StaticVariables.PAYPASSWORDFLAGE = "1";
        // Both keypads are opened while the server is still reachable; only the password entry
        // then meets the outage.
        AlipayWithDrawDepositActivity a = start(AlipayWithDrawDepositActivity.class, new Intent().putExtra("money", "25.00"));
        a.alipayAccountNumber.setText("13800000000");
        a.notarizeAccountNumber.setText("13800000000");
        click(a, R.id.immediately_withdraw_deposit);
        ActivityController<WeChatWithDrawDepositActivity> c = Robolectric.buildActivity(WeChatWithDrawDepositActivity.class,
                new Intent().putExtra("money", "30.00")).setup();
        SendAuth.Resp answer = new SendAuth.Resp();
        answer.code = "code-1";
        weChatAnswers(answer);
        click(c.get(), R.id.we_chat_immediately_withdraw_deposit);
        offline();
        // A failed withdrawal toasts and removes the keypad fragment from each screen.
        for (AppCompatActivity w : new AppCompatActivity[]{a, c.get()}) {
            assertEquals("网络请求失败", toastOf(() -> type(w, "123456")));
            assertNull(w.getSupportFragmentManager().findFragmentByTag("PasswordKeypad"));
        }
        c.destroy();
        assertEquals("网络请求失败", toastOf(() -> start(TransactionRecordActivity.class)));
        Intent order = new Intent().putExtra("types", 100).putExtra("orderID", 1).putExtra("webFlag", "0");
        assertEquals("网络请求失败", toastOf(() -> start(ParticularsActivity.class, order)));
        assertEquals("网络请求失败", toastOf(() -> start(DiscountCouponActivity.class)));
        BalanceChargeModeActivity m = start(BalanceChargeModeActivity.class, new Intent().putExtra("money", "12.50"));
        // Both recharge ways report the failure when their payment request fails.
        for (int way : new int[]{R.id.alipays_recharge_rl, R.id.we_chat_recharge_rl}) {
            click(m, way);
            assertEquals("网络请求失败", toastOf(() -> click(m, R.id.balance_recharge)));
        }
    }

    /** J13: a success answer without data (no records) leaves the list empty. */
    @Test
    public void transactionsAnsweredWithoutData() throws Exception {
        // A bare HTTP server on a free local port answers every path with code "0" and no data
        // field.
        HttpServer bare = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        bare.createContext("/", ex -> {
            byte[] body = "{\"code\":\"0\",\"msg\":\"\"}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        bare.start();
        // Setting goleer.server to this server's address is what makes the activity's request go
        // to it.
        System.setProperty("goleer.server", "http://127.0.0.1:" + bare.getAddress().getPort());
        TransactionRecordActivity a = start(TransactionRecordActivity.class);
        // The server is stopped after the activity has started, and the list is then expected to
        // hold no rows.
        bare.stop(0);
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.transaction_record_rv)).getAdapter().getItemCount());
    }
}
