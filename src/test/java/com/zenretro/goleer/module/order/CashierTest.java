/*
 * Robolectric tests for the cashier and the order-placed page, using an unpaid order that each
 * test gets from OrderTest. The cashier is built through a kept ActivityController, so a test can
 * pause and resume it to make it load again. A test picks a method and taps pay, then checks the
 * order's status and pay mode, the user's balance and the payment records on the server. Alipay
 * and WeChat answers come in from the outside: a set Alipay result code, or a PayResp handed to
 * WXPayEntryActivity.
 */
package com.zenretro.goleer.module.order;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.zenretro.goleer.R;
import com.zenretro.goleer.constant.StaticVariables;
import com.zenretro.goleer.module.MainActivity;
import com.zenretro.goleer.module.app.setting.SetPaymentPasswordActivity;
import com.zenretro.goleer.module.search.SearchGoodsActivity;
import com.zenretro.goleer.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J3, J3a-J3c: the cashier; J4: the order-placed page. */
public class CashierTest extends OrderTest {
    /**
     * The unpaid order made before each test; its status and pay mode are read straight from the
     * server object.
     */
    private ShopServer.Order order;
    private ActivityController<CashierDeskActivity> screen;

    @Before
    public void unpaidOrder() {
        login("13800000000");
        order = order("0");
    }

    private CashierDeskActivity cashier() {
        Intent i = new Intent().putExtra("orderID", order.orderID).putExtra("totalPrices", "21.50")
                .putExtra("webFlag", "0").putExtra("storesID", 2);
        // The controller is kept so tests can pause and resume the cashier to reload the balance.
        screen = Robolectric.buildActivity(CashierDeskActivity.class, i).setup();
        // Waits for the cashier's start-up requests, such as the balance, before the screen is
        // used.
        settle();
        return screen.get();
    }

    private void pay(CashierDeskActivity a, int method) {
        click(a, method);
        click(a, R.id.payment_tv);
    }

    private String lastTrade() {
        // The trade number of the newest payment record, used to tell the server that this payment
        // was paid.
        return server.payments.get(server.payments.size() - 1).tradeNo;
    }

    /** J3, J3a: no method chosen, a wrong pay password, then the balance pays the order. */
    @Test
    public void payByBalance() {
        CashierDeskActivity a = cashier();
        assertEquals("支付:21.50", text(a, R.id.totalPrices));
        assertEquals("可用金额200.00元", text(a, R.id.wallet_tv));
        click(a, R.id.payment_tv);
        assertEquals("请选择支付方式", toast());
        pay(a, R.id.balance_rl);
        type(a, "654321");
        assertEquals("密码输入错误", text(keypad(a), R.id.keypad_error));
        // The wrong password leaves the order at status "0".
        assertEquals("0", order.orderStatusID);
        type(a, "123456");
        assertEquals("支付成功", toast());
        assertEquals("1", order.orderStatusID);
        // Paying by balance takes the total off: 200.00 - 21.50 = 178.50.
        assertEquals(178.5, server.users.get(0).money, 0.001);
        // The order-placed page opens only after a delay, with the order and store ids.
        run(2000);
        Intent placed = next(a);
        assertEquals(PlaceOrderSuccessActivity.class.getName(), placed.getComponent().getClassName());
        assertEquals(order.orderID, placed.getIntExtra("orderID", -1));
        assertEquals(2, placed.getIntExtra("storesID", -1));
    }

    /** J3a gates: the balance not loaded, a balance below the total, and no pay password yet. */
    @Test
    public void balanceGates() {
        // 20 is below the 21.50 total; the cashier starts offline so this balance is not loaded at
        // first.
        server.users.get(0).money = 20;
        offline();
        CashierDeskActivity a = cashier();
        online();
        pay(a, R.id.balance_rl);
        // With no balance loaded, paying by balance reports the failed request.
        assertEquals("网络请求失败", toast());
        // Resuming the cashier reloads the balance, now that the network is back.
        screen.pause().resume();
        settle();
        click(a, R.id.payment_tv);
        assertEquals("余额不足", toast());
        server.users.get(0).money = 200;
        // With no pay password the cashier asks for one before it opens the keypad.
        server.users.get(0).payPassword = null;
        screen.pause().resume();
        settle();
        a.findViewById(R.id.payment_tv).performClick();
        assertEquals("请设置支付密码", alert());
        confirm();
        assertEquals(SetPaymentPasswordActivity.class.getName(), started(a));
    }

    /** J3b: Alipay answers unpaid; once it answers paid the order-placed page opens. */
    @Test
    public void payByAlipay() throws InterruptedException {
        CashierDeskActivity a = cashier();
        pay(a, R.id.alipays_rl);
        // The first Alipay answer is unpaid and leaves the order unpaid.
        assertEquals("支付失败", awaitToast());
        assertEquals("0", order.orderStatusID);
        // Clearing toasts lets awaitToast wait for the next one instead of returning the old one.
        ShadowToast.reset();
        // Result code "9000" makes the next Alipay call answer paid.
        PayTask.setResultForTest("9000");
        click(a, R.id.payment_tv);
        assertEquals("支付成功", awaitToast());
        assertEquals(order.orderID, next(a).getIntExtra("orderID", -1));
        // Marking the trade paid records Alipay as the order's pay mode.
        assertTrue(server.notifyPaid(lastTrade()));
        assertEquals("支付宝支付", order.payMode);
    }

    /** J3c: WeChat is asked to pay; its answer comes to WXPayEntryActivity. */
    @Test
    public void payByWeChat() {
        CashierDeskActivity a = cashier();
        pay(a, R.id.we_chat_rl);
        // The order id and PAY_FLAG 0 are left in statics for WXPayEntryActivity, which treats the
        // answer as an order payment.
        assertEquals(order.orderID, StaticVariables.ORDERID);
        assertEquals(0, StaticVariables.PAY_FLAG);
        assertEquals("0", order.orderStatusID);
        WXPayEntryActivity w = start(WXPayEntryActivity.class);
        PayResp resp = new PayResp();
        resp.errCode = PayResp.ErrCode.ERR_USER_CANCEL;
        // A user-cancel answer toasts and changes nothing.
        w.onResp(resp);
        assertEquals("支付取消", toast());
        // The server is marked paid before the OK answer, so the entry screen finds the order paid
        // and opens the order-placed page.
        server.notifyPaid(lastTrade());
        w = start(WXPayEntryActivity.class);
        resp.errCode = PayResp.ErrCode.ERR_OK;
        w.onResp(resp);
        assertEquals("支付成功", toast());
        assertEquals(order.orderID, next(w).getIntExtra("orderID", -1));
        assertTrue(w.isFinishing());
        assertEquals("微信支付", order.payMode);
    }

    /** J4: liked goods open their page; back home, or on to the order's detail (also by Back, leaving). */
    @Test
    public void orderPlacedPage() {
        Intent i = new Intent().putExtra("orderID", 1).putExtra("webFlag", "0").putExtra("storesID", 2);
        PlaceOrderSuccessActivity a = start(PlaceOrderSuccessActivity.class, i);
        View first = row(a.findViewById(R.id.recycler_place), 0);
        String name = text(first, R.id.shop_goods_name_places);
        first.performClick();
        Intent goods = next(a);
        assertEquals(SearchGoodsActivity.class.getName(), goods.getComponent().getClassName());
        // Goods ids are one-based positions in the server's goods list, so the id minus one finds
        // the tapped item's name.
        assertEquals(name, server.goods.get(goods.getIntExtra("goodsID", -1) - 1).goodsName);
        click(a, R.id.back_main);
        Intent main = next(a);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(6, main.getIntExtra("types", -1));
        // Opening the order detail also sets FLAG to 2.
        a.findViewById(R.id.check_order_btn).performClick();
        Intent detail = next(a);
        assertEquals(OrderParticularsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("orderID", -1));
        assertEquals(2, StaticVariables.FLAG);
        // Keys other than Back are not handled, so onKeyDown returns false.
        assertFalse(a.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        // Back is handled: it opens the order detail and finishes the page.
        assertTrue(a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(OrderParticularsActivity.class.getName(), started(a));
        assertTrue(a.isFinishing());
    }
}
