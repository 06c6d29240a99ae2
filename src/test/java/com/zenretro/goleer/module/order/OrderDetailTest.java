/*
 * Opens the order detail screen for orders held by the in-process ShopServer and checks what it
 * shows and where each action leads. Orders in a given state are copies of the seeded order made
 * by order(String); detail opens the screen with the extras the order cards send and keeps its
 * controller, which the countdown test uses to destroy the screen. Actions that ask first are
 * answered through confirm, and the tests then read the server's order status to see what the
 * screen sent.
 */
package com.zenretro.goleer.module.order;

import android.Manifest;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.zenretro.goleer.R;
import com.zenretro.goleer.constant.StaticVariables;
import com.zenretro.goleer.module.MainActivity;
import com.zenretro.goleer.module.app.QrcodeActivity;
import com.zenretro.goleer.module.my.wallet.ParticularsActivity;
import com.zenretro.goleer.module.order.evaluate.EvaluationReleaseActivity;
import com.zenretro.goleer.module.store.StoreActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import server.ShopServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J6, J6a-J6k: the order detail and its actions in each state. */
public class OrderDetailTest extends OrderTest {
    /**
     * Controller of the detail opened last, kept so a test can run it through destroy.
     */
    private ActivityController<OrderParticularsActivity> screen;

    @Before
    public void signIn() {
        login("13800000000");
        StaticVariables.FLAG = 1;
    }

    /** Opens the detail the way the order cards do. */
    private OrderParticularsActivity detail(ShopServer.Order o) {
        Intent i = new Intent().putExtra("orderID", o.orderID).putExtra("storesID", o.storesID).putExtra("webFlag", "0");
        screen = Robolectric.buildActivity(OrderParticularsActivity.class, i).setup();
        settle();
        return screen.get();
    }

    /** J6, J6i-J6k: the order's figures; copy its code, its QR code, its store; volume keys pass. */
    @Test
    public void detailOfFinishedOrder() {
        // The int overload looks up the seeded order with ID 1 rather than making a copy.
        OrderParticularsActivity a = detail(order(1));
        assertEquals("鲜果园水果店", text(a, R.id.order_shop_name));
        assertEquals("GL201906011230001", text(a, R.id.order_numbers));
        assertEquals("¥ 21.50", text(a, R.id.actual_delivery));
        assertEquals("¥2.00", text(a, R.id.shipping_fee));
        assertEquals("商家配送", text(a, R.id.delivery_service));
        assertEquals("小明", text(a, R.id.distribution_names));
        // The list holds one row per goods line, and the seeded order has two.
        assertEquals(2, ((ListView) a.findViewById(R.id.order_list_lv)).getAdapter().getCount());
        assertEquals("再来一单", text(a, R.id.order_btn_o));
        assertEquals("评价订单", text(a, R.id.order_btn_t));
        a.findViewById(R.id.copy_btn).performClick();
        assertEquals("复制成功", toast());
        assertEquals("GL201906011230001", clipboard());
        click(a, R.id.toolbar_right);
        Intent qr = next(a);
        assertEquals(QrcodeActivity.class.getName(), qr.getComponent().getClassName());
        assertEquals("GL201906011230001", qr.getStringExtra("orderNumbers"));
        a.findViewById(R.id.store_name_p).performClick();
        Intent store = next(a);
        assertEquals(StoreActivity.class.getName(), store.getComponent().getClassName());
        assertEquals(2, store.getIntExtra("storesID", -1));
        // Returning false shows the screen leaves volume keys to the system.
        assertFalse(a.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
    }

    /** J6c, J6d: one more and evaluate, the review showing the order's store. */
    @Test
    public void oneMoreAndEvaluate() {
        OrderParticularsActivity a = detail(order(1));
        click(a, R.id.order_btn_o);
        Intent confirm = next(a);
        assertEquals(ConfirmAnOrderActivity.class.getName(), confirm.getComponent().getClassName());
        // Type "1" is the "one more" mode of the confirm screen.
        assertEquals("1", confirm.getStringExtra("type"));
        a.findViewById(R.id.order_btn_t).performClick();
        Intent review = next(a);
        assertEquals(EvaluationReleaseActivity.class.getName(), review.getComponent().getClassName());
        assertEquals("鲜果园水果店", review.getStringExtra("name"));
        assertEquals("21.50", review.getStringExtra("price"));
        assertEquals(1, review.getIntExtra("flag", -1));
    }

    /** J6, J6a, J6b: an unpaid order counts down, until paid; pay goes to the cashier, cancel refunds the stock. */
    @Test
    public void payOrCancelUnpaid() {
        // Status "0" is unpaid, and the copy's creation time is now, so the countdown starts near
        // its full length.
        ShopServer.Order o = order("0");
        OrderParticularsActivity a = detail(o);
        // After one second the countdown reads 14:5x, which fits a fifteen-minute window from
        // creation.
        run(1000);
        assertTrue(text(a, R.id.order_particulars_time).matches("14:5\\d"));
        assertEquals("支付订单", text(a, R.id.order_btn_t));
        a.findViewById(R.id.order_btn_t).performClick();
        Intent cashier = next(a);
        assertEquals(CashierDeskActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals("21.50", cashier.getStringExtra("totalPrices"));
        assertEquals(2, cashier.getIntExtra("storesID", -1));
        assertTrue(a.isFinishing());
        // Tearing the screen down and then idling fifteen minutes checks that the countdown stops
        // with it and shows no expiry toast.
        screen.pause().stop().destroy();
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(15));
        assertNotEquals("订单已失效", toast());

        // Goods index 7 is a line of the order; cancelling is expected to put its two units back.
        int stock = server.goods.get(7).stockNum;
        a = detail(o);
        // For an unpaid order the first button cancels, after a confirm dialog.
        a.findViewById(R.id.order_btn_o).performClick();
        confirm();
        assertEquals("订单取消成功", toast());
        assertEquals("9", o.orderStatusID);
        assertEquals(stock + 2, server.goods.get(7).stockNum);
        assertTrue(a.isFinishing());
    }

    /** J6f, J6g: a dispute opened and withdrawn; receipt confirmed. */
    @Test
    public void disputeAndReceipt() {
        ShopServer.Order o = order("2");
        OrderParticularsActivity a = detail(o);
        // Status "2" shows the confirm-receipt bar.
        assertEquals(View.VISIBLE, a.findViewById(R.id.accomplish_order).getVisibility());
        a.findViewById(R.id.order_btn_t).performClick();
        confirm();
        assertEquals("您已成功发起申诉~", toast());
        // An appeal moves the order to status 4 and returns to the main screen; withdrawing it
        // below moves the order to 8.
        assertEquals("4", o.orderStatusID);
        assertEquals(MainActivity.class.getName(), started(a));
        a = detail(o);
        assertEquals("撤销申诉", text(a, R.id.order_btn_t));
        a.findViewById(R.id.order_btn_t).performClick();
        confirm();
        assertEquals("您撤销申诉~", toast());
        assertEquals("8", o.orderStatusID);

        // A second order in status 2 is needed because the first one is now in status 8.
        ShopServer.Order delivered = order("2");
        a = detail(delivered);
        click(a, R.id.accomplish_order_tv);
        assertEquals("该订单已完成", toast());
        assertEquals("8", delivered.orderStatusID);
    }

    /** J6e, J6h: refund detail of a refunded order; call the store (two numbers) or the hotline. */
    @Test
    public void refundDetailAndCalls() {
        // The permission is granted first so the call intent is started rather than refused.
        grant(Manifest.permission.CALL_PHONE);
        OrderParticularsActivity a = detail(order("9"));
        assertEquals("查看退款", text(a, R.id.order_btn_t));
        click(a, R.id.order_btn_t);
        assertEquals(ParticularsActivity.class.getName(), started(a));
        a.findViewById(R.id.contact_merchant_rl).performClick();
        ListView numbers = dialog().findViewById(R.id.action_sheet_list);
        // Position 1 picks the second of the store's two numbers.
        numbers.performItemClick(null, 1, 1);
        Intent call = next(a);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800001111", call.getDataString());

        // For status 1 the second button calls the hotline, also behind a confirm dialog.
        a = detail(order("1"));
        a.findViewById(R.id.order_btn_t).performClick();
        confirm();
        assertEquals("tel:4000000000", next(a).getDataString());
    }
}
