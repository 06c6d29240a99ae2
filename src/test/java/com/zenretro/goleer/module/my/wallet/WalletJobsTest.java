package com.zenretro.goleer.module.my.wallet;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zenretro.goleer.R;
import com.zenretro.goleer.ServerTest;
import com.zenretro.goleer.constant.StaticVariables;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WalletJobsTest extends ServerTest {

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static View row(RecyclerView rv, int pos) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.getLayoutManager().findViewByPosition(pos);
    }

    /** J13 + J14 (types 200): the transaction list, a tap opens its detail from the extras. */
    @Test
    public void transactionListAndDetail() {
        login("13800000000");
        TransactionRecordActivity a = Robolectric.buildActivity(TransactionRecordActivity.class).setup().get();
        settle();
        View item = row(a.findViewById(R.id.transaction_record_rv), 0);
        assertEquals("鲜果园水果店", ((TextView) item.findViewById(R.id.order_status_tv)).getText().toString());
        assertEquals("-21.50", ((TextView) item.findViewById(R.id.money_tv)).getText().toString());
        item.findViewById(R.id.item_transaction).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        ParticularsActivity p = Robolectric.buildActivity(ParticularsActivity.class, next).setup().get();
        assertEquals("-21.50", text(p, R.id.sum_tv));
        assertEquals("BGL201906011230001", text(p, R.id.seria_number_tv));
        assertEquals("支付成功", text(p, R.id.status_tv));
    }

    /** J14 (types 100): an order's payment is loaded from the server; an order without one toasts. */
    @Test
    public void paymentDetailOfOrder() {
        login("13800000000");
        Intent i = new Intent().putExtra("types", 100).putExtra("orderID", 1).putExtra("webFlag", "0");
        ParticularsActivity p = Robolectric.buildActivity(ParticularsActivity.class, i).setup().get();
        settle();
        assertEquals("余额支付", text(p, R.id.way_tv));
        assertEquals("GL201906011230001", text(p, R.id.order_number_tv));
        server.transactions.clear();
        Robolectric.buildActivity(ParticularsActivity.class, i).setup();
        settle();
        assertEquals("暂无数据~", ShadowToast.getTextOfLatestToast());
    }

    /** J16: the bean count from the profile, the empty image, the tabs and the rules page. */
    @Test
    public void happyBeans() {
        StaticVariables.POINTS = "120";
        HappyBeanActivity a = Robolectric.buildActivity(HappyBeanActivity.class).setup().get();
        assertEquals("120", text(a, R.id.happy_bean_quantity_tv));
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_null).getVisibility());
        a.findViewById(R.id.income_lv).performClick();
        assertEquals(Color.WHITE, ((TextView) a.findViewById(R.id.income_tv)).getCurrentTextColor());
        assertEquals(Color.parseColor("#dda4a4"), ((TextView) a.findViewById(R.id.all_state_tv)).getCurrentTextColor());
        shadowOf(getMainLooper()).idle();
        a.findViewById(R.id.service_regulations_tv).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        HappyBeanServiceRegulations r = Robolectric.buildActivity(HappyBeanServiceRegulations.class, next).setup().get();
        assertEquals("乐豆使用规则", text(r, R.id.toolbar_title));
        assertTrue(shadowOf(r.happyBeanWb).getLastLoadedUrl().endsWith("/html/ledou.html"));
    }
}
