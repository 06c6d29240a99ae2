/*
 * Robolectric tests for the "my" area's collected-stores screen and help page, run against the
 * test server from ServerTest. A test logs in, then starts CollectActivity. It reads rows from its
 * list, taps a row's store title or delete button, and checks the next intent, the toast and the
 * server's collections list. The network tests take the server offline and catch the toast that a
 * given action raises.
 */
package com.zenretro.goleer.module.my;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zenretro.goleer.R;
import com.zenretro.goleer.ServerTest;
import com.zenretro.goleer.module.MainActivity;
import com.zenretro.goleer.module.store.StoreActivity;

import org.junit.Test;

import server.ShopServer;

import static com.zenretro.goleer.module.app.LoginJobsTest.toastOf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyJobsTest extends ServerTest {

    /** J10: the collected store's row opens the store; swiping it away deletes it and leaves the empty page. */
    @Test
    public void collections() {
        login("13800000000");
        CollectActivity a = start(CollectActivity.class);
        // The first row is the one collection the server holds for this user, so the empty-page
        // layout stays hidden.
        View row = row(a.findViewById(R.id.collect_rv), 0);
        assertEquals(View.GONE, a.findViewById(R.id.collect_null_rl).getVisibility());
        assertEquals("好邻居便利店", text(row, R.id.collect_name));
        assertEquals("30分钟", text(row, R.id.collect_time));
        assertEquals("20.00起送", text(row, R.id.collect_send_pay));
        assertEquals("月售326单", text(row, R.id.collect_sale_num));
        row.findViewById(R.id.collect_title).performClick();
        Intent store = next(a);
        assertEquals(StoreActivity.class.getName(), store.getComponent().getClassName());
        // The intent carries the collected store's id and webFlag "0", and StoreActivity is the
        // screen it opens.
        assertEquals(1, store.getIntExtra("storesID", -1));
        assertEquals("0", store.getStringExtra("webFlag"));
        // Deleting removes the collection on the server and, with none left, shows the empty page.
        click(row.findViewById(R.id.btnDeletes));
        assertEquals("删除成功", toast());
        assertTrue(server.collections.isEmpty());
        assertEquals(View.VISIBLE, a.findViewById(R.id.collect_null_rl).getVisibility());
        click(a, R.id.go_main);
        Intent main = next(a);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The go-to-main button opens MainActivity with types 6.
        assertEquals(6, main.getIntExtra("types", -1));
    }

    /** J10: two rows deleted one right after the other, the first answer arriving before the second tap is seen to. */
    @Test
    public void collectionsDeletedInQuickSuccession() throws InterruptedException {
        login("13800000000");
        // A second collection for the same user, for store 2, gives the list two rows to delete.
        ShopServer.Collect second = new ShopServer.Collect();
        second.userID = 1;
        second.storesID = 2;
        server.collections.add(second);
        CollectActivity a = start(CollectActivity.class);
        RecyclerView list = a.findViewById(R.id.collect_rv);
        row(list, 0).findViewById(R.id.btnDeletes).performClick();
        // Polls until the first delete has reached the server, which its size dropping below two
        // shows.
        while (server.collections.size() == 2) {
            Thread.sleep(5);
        }
        // The extra wait lets the first answer come back before the second tap, so the second
        // delete starts while the first one's update is still being applied.
        Thread.sleep(200);
        row(list, 1).findViewById(R.id.btnDeletes).performClick();
        settle();
        // Both deletes land and the empty page shows, so the first answer did not lose the second
        // row.
        assertTrue(server.collections.isEmpty());
        assertEquals(View.VISIBLE, a.findViewById(R.id.collect_null_rl).getVisibility());
    }

    /** J10 with no network: loading and deleting say so. */
    @Test
    public void collectionsTellOfNetworkFailure() {
        login("13800000000");
        CollectActivity a = start(CollectActivity.class);
        offline();
        // toastOf runs the action and returns the toast it raised; here both the delete and a
        // fresh load of the list fail.
        assertEquals("网络请求失败", toastOf(() -> click(row(a.findViewById(R.id.collect_rv), 0).findViewById(R.id.btnDeletes))));
        assertEquals("网络请求失败", toastOf(() -> start(CollectActivity.class)));
    }

    /** J11: the help page under its own toolbar, whose arrow closes it. */
    @Test
    public void serviceCentre() {
        ServiceCenterActivity a = start(ServiceCenterActivity.class);
        assertEquals("服务中心", a.serviceTvTitle.getText().toString());
        // The help page loads the common-questions HTML into its WebView; only the path's end is
        // checked, since the host depends on the server.
        assertTrue(shadowOf(a.serviceCenterWb).getLastLoadedUrl().endsWith("/html/changjian.html"));
        // Child 1 of the toolbar is the view that the click is sent to; the click finishes the
        // activity.
        a.serviceToolbar.getChildAt(1).performClick();
        assertTrue(a.isFinishing());
    }
}
