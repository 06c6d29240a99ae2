package com.zenretro.goleer.module.order;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenretro.goleer.R;
import com.zenretro.goleer.ServerTest;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import org.junit.After;

import server.ShopServer;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers of the order area's tests.
 */
public abstract class OrderTest extends ServerTest {

    /** Lets ButterKnife's click debouncing re-arm, or the next test's clicks are swallowed. */
    @After
    public void rearmClicks() {
        shadowOf(getMainLooper()).idle();
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    protected static View row(RecyclerView rv, int pos) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.getLayoutManager().findViewByPosition(pos);
    }

    protected static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Title of the latest one-button notice (widget.dialog.AlertDialog). */
    protected static String notice() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.alert_title)).getText().toString();
    }

    /** Presses "确定" on the latest confirmation dialog. */
    protected static void confirm() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
    }

    protected static AlertDialog latestAlert() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Waits for a toast from a background thread (the Alipay stand-in answers on one). */
    protected static String awaitToast() throws InterruptedException {
        for (int i = 0; i < 500 && toast() == null; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        return toast();
    }

    /** The pay-password keypad the activity shows. */
    protected static View keypad(AppCompatActivity a) {
        shadowOf(getMainLooper()).idle();
        return a.getSupportFragmentManager().findFragmentByTag("PasswordKeypad").getView();
    }

    /** Types digits on the pay-password keypad the activity shows. */
    protected static void type(AppCompatActivity a, String digits) {
        ViewGroup keys = keypad(a).findViewById(R.id.keypad_keys);
        for (char c : digits.toCharArray()) {
            for (int i = 0; i < keys.getChildCount(); i++) {
                if (((TextView) keys.getChildAt(i)).getText().toString().equals(String.valueOf(c))) {
                    keys.getChildAt(i).performClick();
                }
            }
        }
    }

    /** A copy of the seeded order 1 (store 2, two lines, 21.50) in the given state. */
    protected ShopServer.Order order(String status) {
        Gson gson = new Gson();
        ShopServer.Order o = gson.fromJson(gson.toJson(server.orders.get(0)), ShopServer.Order.class);
        o.orderID = 100 + server.orders.size();
        o.orderCode = "GL" + o.orderID;
        o.orderStatusID = status;
        o.payMode = "0".equals(status) ? "未支付" : o.payMode;
        o.createTime = System.currentTimeMillis();
        server.orders.add(o);
        return o;
    }

    protected ShopServer.Order order(int id) {
        return server.orders.stream().filter(o -> o.orderID == id).findFirst().get();
    }
}
