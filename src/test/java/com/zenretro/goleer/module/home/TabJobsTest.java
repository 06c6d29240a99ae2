/*
 * Robolectric tests for the main screen's tabs. The shops tab covers paging, sorting, opening
 * shops and failed loads; the orders tab covers the guest and signed-in states; the "my" tab
 * covers its rows, avatar and share sheet. Each test starts the main screen through the inherited
 * helpers, taps a bottom-bar entry and then reads the fragment's views. It also reads the intents
 * that taps queue, or the data the server object holds, which tests change before starting so that
 * the screen loads their version.
 */
package com.zenretro.goleer.module.home;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.zenretro.goleer.R;
import com.zenretro.goleer.adapter.order.OrderFragmentAdapter;
import com.zenretro.goleer.bean.base.SerializableDataBean;
import com.zenretro.goleer.bean.home.StoresListBean;
import com.zenretro.goleer.event.Event;
import com.zenretro.goleer.module.MainScreen;
import com.zenretro.goleer.module.address.GoodsAddressActivity;
import com.zenretro.goleer.module.app.LoginActivity;
import com.zenretro.goleer.module.app.MerchantEnterActivity;
import com.zenretro.goleer.module.app.SettingsActivity;
import com.zenretro.goleer.module.my.CollectActivity;
import com.zenretro.goleer.module.my.ServiceCenterActivity;
import com.zenretro.goleer.module.my.SharePresentActivity;
import com.zenretro.goleer.module.my.wallet.DiscountCouponActivity;
import com.zenretro.goleer.module.my.wallet.HappyBeanActivity;
import com.zenretro.goleer.module.my.wallet.WalletActivity;
import com.zenretro.goleer.module.store.StoreActivity;
import com.zenretro.goleer.module.store.WebStoreParticularsActivity;
import com.zenretro.goleer.rx.RxBus;
import com.zenretro.goleer.widget.ShowBigSlideImage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TabJobsTest extends MainScreen {

    /**
     * The cast is unchecked because the adapter's item type is only known from how the shop list
     * is built; the returned list is the adapter's own data, so its size is the number of shops
     * loaded so far.
     */
    @SuppressWarnings("unchecked")
    private List<StoresListBean.DataBean> shops() {
        RecyclerView list = fragment(ShopFragment.class).getView().findViewById(R.id.swipe_target);
        return ((BaseQuickAdapter<StoresListBean.DataBean, ?>) list.getAdapter()).getData();
    }

    /**
     * Restarts the main screen each time, so a login made between two calls is picked up when the
     * tab is built again.
     */
    private void openMyTab() {
        startMain();
        tap(view(R.id.tv_my_sct_frame));
    }

    /** Four more stores, ten in all: a second page of two. */
    private void moreStores() {
        // With the four copies the server holds ten stores, which at eight a page gives pages of 8
        // and 2.
        for (int i = 0; i < 4; i++) {
            // Round-tripping through Gson yields a separate Store object, so setting its id leaves
            // the first store unchanged; the copies get ids 11 to 14.
            ShopServer.Store copy = new Gson().fromJson(new Gson().toJson(server.stores.get(0)), ShopServer.Store.class);
            copy.storesID = 11 + i;
            server.stores.add(copy);
        }
    }

    // J11: the shops tab loads one page per sort, eight a page, and opens the tapped shop.
    @Test
    public void shopsSortPageAndOpen() {
        moreStores();
        startMain();
        tap(view(R.id.tv_store_sct_frame));
        assertEquals("商铺", text(R.id.tv_fragment_title));
        assertTrue(view(R.id.default_tv).isSelected());
        // Only the first page of eight is loaded on opening.
        assertEquals(8, shops().size());
        ShopFragment shop = fragment(ShopFragment.class);
        shop.onLoadMoreRequested();
        run(1000);
        // The second page adds the remaining two: 8 + 2 = 10.
        assertEquals(10, shops().size());
        shop.onLoadMoreRequested();
        run(1000);
        // A third request finds no more stores and the count stays at 10.
        assertEquals(10, shops().size());

        // Changing the sort starts over from the first page, so the list drops back to 8 and the
        // default sort loses its selection.
        tap(view(R.id.sale_rl));
        assertTrue(view(R.id.sale_tv).isSelected());
        assertFalse(view(R.id.default_tv).isSelected());
        assertEquals(8, shops().size());
        assertEquals("家家乐超市", shops().get(0).getStoresName());

        RecyclerView list = shop.getView().findViewById(R.id.swipe_target);
        // Row 0 of the sales order opens the native store page, while row 1 opens the web store
        // page carrying that shop's id, 5.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(StoreActivity.class.getName(), started());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent web = next();
        assertEquals(WebStoreParticularsActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(5, web.getIntExtra("storesID", 0));
    }

    // J11: a failed page says so and is asked for again; after a failed sort the sorts still load.
    @Test
    public void failedShopsPageRetriesAndSortsStillLoad() {
        moreStores();
        startMain();
        tap(view(R.id.tv_store_sct_frame));
        ShopFragment shop = fragment(ShopFragment.class);
        // Taking the network down makes the page request fail, which shows the failure toast and
        // loads nothing.
        offline();
        shop.onLoadMoreRequested();
        run(1000);
        assertEquals("网络请求失败", toast());
        online();
        // The retry still gets the second page, so a failed page is not counted as loaded: 8 + 2 =
        // 10.
        shop.onLoadMoreRequested();
        run(1000);
        assertEquals(10, shops().size());

        offline();
        // A sort that fails to load leaves the list empty rather than keeping the old rows.
        tap(view(R.id.sale_rl));
        run(500);
        assertEquals(0, shops().size());
        online();
        // Tapping the same sort again after the failure reloads it, so an already selected sort is
        // not skipped.
        tap(view(R.id.sale_rl));
        run(500);
        assertEquals("家家乐超市", shops().get(0).getStoresName());
    }

    // J12: the orders tab asks a guest to log in and shows the order pages after a login.
    @Test
    public void ordersTabLoggedOutAndIn() {
        startMain();
        tap(view(R.id.tv_order_sct_frame));
        assertEquals("订单", text(R.id.tv_fragment_title));
        // A guest sees the login prompt in place of the order tabs.
        assertEquals(View.VISIBLE, view(R.id.no_login_ll).getVisibility());
        assertEquals(View.GONE, view(R.id.stl_tabs).getVisibility());
        tap(view(R.id.user_login));
        assertEquals(LoginActivity.class.getName(), started());

        login("13800000000");
        // The login is announced through RxBus with start set; the orders fragment swaps the
        // prompt for the tab strip and the order pager only after this event.
        Event.loginEvent event = new Event.loginEvent();
        event.start = true;
        RxBus.INSTANCE.post(event);
        run(500);
        assertEquals(View.GONE, view(R.id.no_login_ll).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.stl_tabs).getVisibility());
        assertTrue(((ViewPager) view(R.id.view_pager)).getAdapter() instanceof OrderFragmentAdapter);
    }

    // J13: a guest's rows ask for a login; a signed-in user sees the figures and every row.
    @Test
    public void myTabRows() {
        openMyTab();
        // Opening the tab as a guest toasts at once, and the phone line stays hidden.
        assertEquals("您还未登录呦~", toast());
        assertEquals(View.GONE, view(R.id.my_phone_ll).getVisibility());
        tap(view(R.id.wallet_rl));
        assertEquals(LoginActivity.class.getName(), started());
        // The merchant entry row opens for a guest too, unlike the wallet row.
        tap(view(R.id.ico_league_rl));
        assertEquals(MerchantEnterActivity.class.getName(), started());

        login("13800000000");
        openMyTab();
        // The phone shows its first three and last four digits with four stars between.
        assertEquals("138****0000", text(R.id.my_phone_tv));
        assertEquals("200.00", text(R.id.my_wallet_tv));
        assertEquals("2张", text(R.id.discount_coupon_tv));
        assertEquals("120颗", text(R.id.happy_bean_tv));
        assertEquals("小明", text(R.id.my_user_name_tv));
        int[] rows = {R.id.wallet_rl, R.id.discount_coupon_rv, R.id.happy_bean_rl, R.id.ico_address_rl,
                R.id.ico_collection_rl, R.id.ico_service_center_rl, R.id.share_rl, R.id.ico_setting_rl};
        Class<?>[] screens = {WalletActivity.class, DiscountCouponActivity.class, HappyBeanActivity.class,
                GoodsAddressActivity.class, CollectActivity.class, ServiceCenterActivity.class,
                SharePresentActivity.class, SettingsActivity.class};
        // The loop leaves the last started intent here, the settings screen's, which is later used
        // to deliver its result.
        Intent settings = null;
        for (int i = 0; i < rows.length; i++) {
            tap(view(rows[i]));
            settings = next();
            assertEquals(screens[i].getName(), settings.getComponent().getClassName());
        }
        // With activity checking on, an intent that no installed app can handle is not started, so
        // the evaluation row falls back to its toast.
        shadowOf((Application) RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(view(R.id.ico_evaluation_rl));
        assertEquals("您的手机还没有安装Android应用市场呦~", toast());

        // Result code 3 with a userName extra renames the user on the tab without a reload.
        shadowOf(main).receiveResult(settings, 3, new Intent().putExtra("userName", "明明"));
        assertEquals("明明", text(R.id.my_user_name_tv));
        tap(view(R.id.ico_setting_rl));
        // Result code 2 with no data logs out: the name reverts to the login label and the phone
        // line hides.
        shadowOf(main).receiveResult(next(), 2, null);
        assertEquals("退出登录", toast());
        assertEquals("登录/注册", text(R.id.my_user_name_tv));
        assertEquals(View.GONE, view(R.id.my_phone_ll).getVisibility());
    }

    // J13: the token check answering after the main screen closed does not crash the app.
    @Test
    public void tokenAnswerAfterCloseIsHarmless() {
        login("13800000000");
        openMyTab();
        // The pause and resume sends a fresh token check; destroying the screen straight after
        // lets its answer arrive only once the activity is gone.
        controller.pause().resume();
        controller.pause().stop().destroy();
        // The test passes as long as settling the pending answer throws nothing.
        settle();
    }

    // J13: the share row's page shares the invite link through QQ, Weibo and WeChat.
    @Test
    public void sharePageSharesTheInvite() {
        login("13800000000");
        openMyTab();
        tap(view(R.id.share_rl));
        SharePresentActivity share = start(SharePresentActivity.class, next());
        assertEquals("分享有礼", text(share, R.id.toolbar_title));
        int[] items = {R.id.qqhaoyou, R.id.share_sina, R.id.weixinghaoyou};
        String[] toasts = {"分享成功", "分享成功", "您还未安装微信客户端"};
        for (int i = 0; i < items.length; i++) {
            // The toolbar's right button builds a new share sheet each time, so the latest popup
            // is fetched on every pass.
            share.findViewById(R.id.toolbar_right).performClick();
            PopupWindow sheet = shadowOf((Application) RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertEquals(View.GONE, sheet.getContentView().findViewById(R.id.wechat_mini_apps).getVisibility());
            // Clearing earlier toasts makes sure the toast read below comes from this share item.
            ShadowToast.reset();
            sheet.getContentView().findViewById(items[i]).performClick();
            run(200);
            // Each choice closes the sheet, whether the share succeeds or the client is missing.
            assertFalse(sheet.isShowing());
            assertEquals(toasts[i], toast());
        }
    }

    // J16: the avatar of a signed-in user opens the big image viewer; a guest's opens the login.
    @Test
    public void avatarOpensTheBigImage() {
        openMyTab();
        tap(view(R.id.my_user_img));
        assertEquals(LoginActivity.class.getName(), started());

        login("13800000000");
        openMyTab();
        tap(view(R.id.my_user_img));
        Intent big = next();
        assertEquals(ShowBigSlideImage.class.getName(), big.getComponent().getClassName());
        // The viewer receives the avatar as the first entry of a one-picture list inside the
        // serialized data extra.
        String avatar = ((SerializableDataBean) big.getSerializableExtra("data")).getPicList().get(0);
        assertTrue(avatar.endsWith("/img/avatar1.png"));
        ShowBigSlideImage viewer = start(ShowBigSlideImage.class, big);
        // The viewer's layout root is the first child of the content frame, and its first child is
        // the pager, which holds one page for the one picture.
        ViewGroup screen = (ViewGroup) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, ((ViewPager) screen.getChildAt(0)).getAdapter().getCount());
    }
}
