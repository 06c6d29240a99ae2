/*
 * Runs the Orders tab of the main screen against the in-process ShopServer: its four pages, their
 * order cards and the screens the cards open. page starts the main activity, switches to the tab
 * and hands over to select, which turns the pager and finds the page by its tag, so select needs
 * main set first. list and size read a page's RecyclerView and its adapter data, and refresh posts
 * the event that reloads the lists from their first page.
 */
package com.zenretro.goleer.module.order;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenretro.goleer.R;
import com.zenretro.goleer.bean.order.OrderBean;
import com.zenretro.goleer.event.Event;
import com.zenretro.goleer.module.MainActivity;
import com.zenretro.goleer.module.home.OrderMainFragment;
import com.zenretro.goleer.module.my.wallet.ParticularsActivity;
import com.zenretro.goleer.module.order.evaluate.EvaluationReleaseActivity;
import com.zenretro.goleer.rx.RxBus;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import server.ShopServer;

import static org.junit.Assert.assertEquals;

/** J5, J5a-J5c: the Orders tab's four lists, and "one more" from a card (J2). */
public class OrderListTest extends OrderTest {
    /**
     * Main screen of the current test; select, next and the fragment lookup all go through it.
     */
    private MainActivity main;

    @Before
    public void signIn() {
        login("13800000000");
    }

    /** Opens the Orders tab of the main screen at the given page and returns that page. */
    private Fragment page(int index) {
        main = start(MainActivity.class);
        click(main, R.id.tv_order_sct_frame);
        return select(index);
    }

    /** Turns the Orders tab to the given page and returns that page. */
    private Fragment select(int index) {
        ViewPager pager = main.findViewById(R.id.view_pager);
        pager.setCurrentItem(index);
        settle();
        // FragmentPagerAdapter tags each page "android:switcher:" plus the pager ID and position,
        // so the page is found without going through the adapter.
        return fragment(main, OrderMainFragment.class).getChildFragmentManager().findFragmentByTag("android:switcher:" + pager.getId() + ":" + index);
    }

    private static RecyclerView list(Fragment f) {
        return f.getView().findViewById(R.id.recycler);
    }

    private static int size(Fragment f) {
        // Counts the adapter's data rather than laid-out rows, so rows off screen still count.
        return ((BaseQuickAdapter) list(f).getAdapter()).getData().size();
    }

    /** J5, J5a: the card of an order; its goods line and its button open the detail. */
    @Test
    public void allOrdersOpenDetail() {
        // Page 0 lists all orders; its first card is the seeded order, with three units over two
        // lines.
        View card = row(list(page(0)), 0);
        assertEquals("鲜果园水果店", text(card, R.id.full_order_shop_name_tv));
        assertEquals("待评价", text(card, R.id.full_order_status_tv));
        assertEquals("共3件商品", text(card, R.id.full_order_goods_num_tv));
        assertEquals("合计：¥21.50", text(card, R.id.full_order_total));
        ListView goods = card.findViewById(R.id.full_order_nlv);
        // The goods list and the button both start the detail of order 1 in store 2.
        goods.performItemClick(goods.getChildAt(0), 0, 0);
        Intent detail = next(main);
        assertEquals(OrderParticularsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1, detail.getIntExtra("orderID", -1));
        assertEquals(2, detail.getIntExtra("storesID", -1));
        card.findViewById(R.id.single_again_tv).performClick();
        assertEquals(1, next(main).getIntExtra("orderID", -1));
    }

    /** J2 from a card: out of stock toasts, otherwise the confirm screen opens for the order; no network toasts. */
    @Test
    public void oneMoreFromCard() {
        View card = row(list(page(0)), 0);
        // Goods index 7 is a line of order 1, so emptying its stock makes "one more" refuse before
        // opening anything.
        server.goods.get(7).stockNum = 0;
        click(card.findViewById(R.id.single_agains_tv));
        assertEquals("库存不足呦~~", toast());
        server.goods.get(7).stockNum = 10;
        click(card.findViewById(R.id.single_agains_tv));
        Intent confirm = next(main);
        assertEquals(ConfirmAnOrderActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals("1", confirm.getStringExtra("type"));
        assertEquals(1, confirm.getIntExtra("orderID", -1));
        // Adds an in-progress order so page 1 has a card whose button can be tried offline.
        order("1");
        View inProgress = row(list(page(1)), 0);
        offline();
        click(card.findViewById(R.id.single_agains_tv));
        assertEquals("网络请求失败", toast());
        // Clearing the recorded toasts means the next check can only pass on a new failure toast.
        ShadowToast.reset();
        click(inProgress.findViewById(R.id.textView));
        assertEquals("网络请求失败", toast());
    }

    /** J5: in each tab a failed load shows the empty state; a failed next page, the footer's retry, which asks for it again. */
    @Test
    public void failedLoads() {
        // Makes nine status-1, eight status-8 and nine status-9 orders in all, so every page has
        // more than the eight rows of a first load.
        for (int i = 0; i < 8; i++) {
            order("1");
            order("8");
            order("9");
        }
        order("1");
        order("9");
        main = start(MainActivity.class);
        // Going offline before the tab opens makes every first load fail.
        offline();
        click(main, R.id.tv_order_sct_frame);
        List<Fragment> tabs = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            tabs.add(select(i));
            // The first three pages share one empty view ID; the refund page has its own.
            assertEquals(View.VISIBLE, tabs.get(i).getView().findViewById(i < 3 ? R.id.null_full_order_ll : R.id.fragment_null_refund).getVisibility());
        }
        assertEquals("网络请求失败", toast());
        online();
        // The refresh event reloads every page, which now succeeds with a first page of 8.
        refresh();
        for (Fragment f : tabs) {
            assertEquals(8, size(f));
            offline();
            ((BaseQuickAdapter.RequestLoadMoreListener) f).onLoadMoreRequested();
            run(700);
            RecyclerView rv = list(f);
            // The footer follows the eight rows at position 8; scrolling there lays it out so its
            // retry view can be read.
            rv.scrollToPosition(8);
            assertEquals(View.VISIBLE, row(rv, 8).findViewById(R.id.load_more_fail).getVisibility());
            online();
            ((BaseQuickAdapter.RequestLoadMoreListener) f).onLoadMoreRequested();
            run(700);
            // Page 0 holds all 26 added orders plus the seeded one, so its second page is full at
            // 16; the other pages hold nine, so one row arrives.
            assertEquals(f == tabs.get(0) ? 16 : 9, size(f));
        }
    }

    private void refresh() {
        // With start set, pages reload from their first page, as inProgressPages shows by dropping
        // back to 8 rows.
        Event.selectAddressOnRefreshOrderListEvent refresh = new Event.selectAddressOnRefreshOrderListEvent();
        refresh.start = true;
        RxBus.INSTANCE.post(refresh);
        settle();
    }

    /** J5: the in-progress tab pages on past 8 orders, and a refresh starts from page 0 again. */
    @Test
    public void inProgressPages() {
        for (int i = 0; i < 9; i++) {
            order("1");
        }
        Fragment f = page(1);
        assertEquals(8, size(f));
        ((BaseQuickAdapter.RequestLoadMoreListener) f).onLoadMoreRequested();
        run(700);
        assertEquals(9, size(f));
        // The ninth row is the first order this test added, at server index 1, so the earliest
        // added order comes last.
        assertEquals(server.orders.get(1).orderID, ((OrderBean.DataBean) ((BaseQuickAdapter) list(f).getAdapter()).getData().get(8)).getOrderID());
        refresh();
        assertEquals(8, size(f));
    }

    /** J5b: "to evaluate" opens the review of the order with its store. */
    @Test
    public void toEvaluate() {
        row(list(page(2)), 0).findViewById(R.id.pending_evaluation_tv).performClick();
        Intent review = next(main);
        assertEquals(EvaluationReleaseActivity.class.getName(), review.getComponent().getClassName());
        // This screen receives the order ID as a String, unlike the int extra of the detail
        // screens.
        assertEquals("1", review.getStringExtra("orderID"));
        assertEquals("鲜果园水果店", review.getStringExtra("name"));
        assertEquals(1, review.getIntExtra("flag", -1));
    }

    /** J5c: the refund tab lists refunded orders and opens their refund detail. */
    @Test
    public void refunds() {
        ShopServer.Order refunded = order("9");
        Fragment f = page(3);
        // Only the order added here has status 9, so the refund page has one row.
        assertEquals(1, size(f));
        row(list(f), 0).findViewById(R.id.refund_tv).performClick();
        Intent detail = next(main);
        assertEquals(ParticularsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(refunded.orderID, detail.getIntExtra("orderID", -1));
        assertEquals(100, detail.getIntExtra("types", -1));
    }
}
