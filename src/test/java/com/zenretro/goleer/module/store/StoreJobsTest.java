/*
 * Covers the shop list and the store screen end to end against the ShopServer fixture. Each test
 * opens StoreActivity with the extras or share link its caller would use and lets the fake server
 * answer. It then checks rendered rows as "|"-joined text, the cart bar, dialogs and the next
 * started intent. The cart lives in the ShopCartBean singleton and the selected type and goods in
 * StaticVariables; both are shared between tests and reset before each one. Cart keys seen here
 * join "0" with an id, for example "01" for store 1 and "04" for goods 4.
 */
package com.zenretro.goleer.module.store;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Rect;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.zenretro.goleer.R;
import com.zenretro.goleer.bean.app.shopingcart.ShopCartBean;
import com.zenretro.goleer.bean.stores.GetGoodsTypeByStoresID.DataBean.GoodsBean;
import com.zenretro.goleer.bean.stores.StoreShoppingCart;
import com.zenretro.goleer.constant.StaticVariables;
import com.zenretro.goleer.event.Event;
import com.zenretro.goleer.module.MainActivity;
import com.zenretro.goleer.module.app.LoginActivity;
import com.zenretro.goleer.module.home.ShopFragment;
import com.zenretro.goleer.module.app.goods.GoodsParticularsesActivity;
import com.zenretro.goleer.module.app.goods.WeGoodsParticularsActivity;
import com.zenretro.goleer.module.order.ConfirmAnOrderActivity;
import com.zenretro.goleer.module.order.evaluate.EvaluationReleaseActivity;
import com.zenretro.goleer.rx.RxBus;
import com.zenretro.goleer.utils.CalculateShoppingCartUtil;
import com.zenretro.goleer.widget.StarBar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collections;

import server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shop list rows (J1) and the store screen with its tabs, cart, checkout, collect, copy, share
 * and search (J2-J13), started as their callers start them.
 */
public class StoreJobsTest extends StoreTest {

    @Before
    public void emptyCart() {
        // Without this, goods added in one test would appear in the next test's counts and bar
        // text.
        ShopCartBean.getInstance().getStoreShopCart().clear();
        // The selected type and goods ids are static and would otherwise carry over into the next
        // test's store screen.
        StaticVariables.TYPE_ID = StaticVariables.GOODS_ID = -1;
    }

    /** The store screen as the shop list starts it; the server answers after the first frame, as a network does. */
    StoreActivity store(int storesID, String webFlag) {
        // webFlag "0" opens an in-app store and "1" a store of the WeChat kind, as the tests below
        // use them.
        return open(new Intent().putExtra("storesID", storesID).putExtra("webFlag", webFlag));
    }

    StoreActivity open(Intent intent) {
        StoreActivity a;
        // Building the activity while holding the server's monitor keeps the fixture from
        // answering during setup. The first frame is drawn without data, and settle then lets the
        // waiting answers arrive and update the views.
        synchronized (server) {
            a = Robolectric.buildActivity(StoreActivity.class, intent).setup().get();
        }
        settle();
        return a;
    }

    /** The row of list showing the given text. */
    static View row(View list, String shown) {
        // Only rows attached as children are searched, so a target far down the list must be
        // scrolled into view first. The match is by substring of the joined texts, so the first
        // row containing the text wins.
        RecyclerView rv = (RecyclerView) list;
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).contains(shown)) {
                return rv.getChildAt(i);
            }
        }
        // The failure lists the whole list's texts, so a missed name shows what was actually
        // displayed.
        throw new AssertionError("no row " + shown + " in " + texts(rv));
    }

    static View goods(StoreActivity a, String name) {
        // The trailing separator keeps a name from matching a longer goods name that merely starts
        // with it.
        return row(a.findViewById(R.id.right_menu), name + "|");
    }

    void tap(View row, int id) {
        click(row.findViewById(id));
    }

    static View line(View popup) {
        // The first line of the cart popup's list; the popup tests keep only one goods item in the
        // cart.
        return ((RecyclerView) popup.findViewById(R.id.shop_cart_rv)).getChildAt(0);
    }

    static String bar(StoreActivity a) {
        // Joined texts of the cart bar, for example "2|¥19.80|去结算|" for two goods at 9.90.
        return texts(a.findViewById(R.id.shopping_cart_bottom));
    }

    @Test
    public void shopListRowsOpenTheRightStoreScreen() {
        MainActivity m = start(MainActivity.class, new Intent());
        // The shop list fragment is shown by tapping its bottom tab in MainActivity.
        click(m.findViewById(R.id.tv_store_sct_frame));
        RecyclerView list = fragment(m, ShopFragment.class).getView().findViewById(R.id.swipe_target);
        assertTrue(texts(row(list, "鲜果园水果店")).contains("鲜果园水果店|月售518|起送¥15.00|配送¥2.00|25分钟|"));
        // Scrolling and settling attach the later rows, which row() can only find once they are
        // children.
        list.scrollToPosition(5);
        settle();
        click(row(list, "老街烧烤"));
        Intent web = next(m);
        assertEquals(WebStoreParticularsActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(5, web.getIntExtra("storesID", 0));
        // A web store's row also passes its star score, sales and distance, the distance formatted
        // with two decimals.
        assertEquals(4.0, web.getDoubleExtra("star", 0), 0);
        assertEquals(760, web.getIntExtra("webShopSale", 0));
        assertTrue(web.getStringExtra("distance").matches("\\d+\\.\\d\\d"));
        click(row(list, "社区面包房"));
        Intent store = next(m);
        assertEquals(StoreActivity.class.getName(), store.getComponent().getClassName());
        assertEquals("0", store.getStringExtra("webFlag"));
        assertEquals(6, store.getIntExtra("storesID", 0));

        // Listed again without its flag, the platform store shows what the stores the list opens
        // in the app show: the launcher icon, no takeaway icons.
        server.stores.get(4).webFlag = null;
        run(700);
        // After the wait, tapping the default sort reloads the list from the server.
        click(fragment(m, ShopFragment.class).getView().findViewById(R.id.default_rl));
        View bbq = row(list, "老街烧烤");
        assertEquals(View.GONE, bbq.findViewById(R.id.shop_elem_flag).getVisibility());
        assertEquals(R.mipmap.ic_launcher, shadowOf(((ImageView) bbq.findViewById(R.id.dianping_com)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void headerShowsTheStoreAndAClosedStoreCannotCheckOut() {
        StoreActivity a = store(2, "0");
        // Once the server has answered, the loading layout is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.layout_loading).getVisibility());
        assertEquals("鲜果园水果店|月售518|1次评价|¥15.00起送|", texts(a.findViewById(R.id.rl_store_info)));
        // The pager opens on page 1, the goods tab, not on page 0.
        assertEquals(1, a.mViewPager.getCurrentItem());

        // Store 6 is closed in the fixture: its checkout button shows the closed label and is
        // disabled.
        StoreActivity closed = store(6, "0");
        assertEquals("暂不营业", text(closed, R.id.close_an_account));
        assertFalse(closed.findViewById(R.id.close_an_account).isEnabled());
    }

    @Test
    public void detailsTabShowsInfoCallsRoutesAndLicence() {
        StoreActivity a = store(2, "0");
        assertEquals("沈阳市和平区南湖路12号", text(a, R.id.store_address));
        assertEquals("024-23450001", text(a, R.id.store_phone));
        assertEquals("满50减5", text(a, R.id.notice_tv));
        assertEquals("4.7", text(a, R.id.store_starBar_quality_tv));

        click(a.findViewById(R.id.info_tv));
        assertTrue(texts(dialog()).contains("商家信息|每日新鲜水果直供|"));
        // CALL_PHONE is granted first, so the phone tap opens the number sheet instead of a
        // permission request. The sheet's second entry is dialled as a tel: URI.
        grant(Manifest.permission.CALL_PHONE);
        click(a.findViewById(R.id.store_phone_p));
        ListView numbers = dialog().findViewById(R.id.action_sheet_list);
        assertEquals(2, numbers.getCount());
        numbers.performItemClick(numbers.getChildAt(1), 1, 1);
        assertEquals("tel:13800001111", next(a).getDataString());

        // No map application is installed in the test, so the address tap only shows a toast.
        click(a.findViewById(R.id.ll_shop_address));
        assertEquals("请先安装地图应用", toast());
        click(a.findViewById(R.id.business_qualification));
        // The licence opens as an image page whose imageUrl is the store's licencePic.
        assertEquals(server.stores.get(1).licencePic, next(a).getStringExtra("imageUrl"));
    }

    @Test
    public void goodsTabListsTypesAndTheirGoods() {
        StoreActivity a = store(1, "0");
        // The left menu lists store 1's types in server order; tapping the third type puts that
        // type's goods at the top of the right menu.
        assertEquals("饼干糕点|饮料|啤酒|调味品|牛奶|纸品|", texts(a.findViewById(R.id.left_menu)));
        assertTrue(texts(goods(a, "奥利奥饼干")).contains("奥利奥饼干|第二件半价|库存 40|¥9.90|"));
        click(((RecyclerView) a.findViewById(R.id.left_menu)).getChildAt(2));
        assertTrue(texts(a.findViewById(R.id.right_menu)).startsWith("雪花啤酒 500ml|"));

        // From a search hit: its type comes first and its goods on top.
        StoreActivity hit = open(new Intent().putExtra("storesID", 1).putExtra("webFlag", "0").putExtra("typeID", 31).putExtra("goodsID", 2));
        assertTrue(texts(hit.findViewById(R.id.left_menu)).startsWith("饮料|"));
        assertTrue(texts(hit.findViewById(R.id.right_menu)).startsWith("可口可乐 330ml|"));

        // With all of store 3's goods removed, the goods tab shows the empty toast.
        server.goods.removeIf(g -> g.storesID == 3);
        store(3, "0");
        assertEquals("别看了，啥也没有~", toast());
    }

    @Test
    public void beforeTheStoreAnswersCheckoutWaitsAndLeavingCrashesNothing() {
        login("13800000000");
        store(2, "0");
        // Puts a goods item of store 1 in the cart directly, so checkout has something to check
        // out.
        CalculateShoppingCartUtil.addShoppingSingle("0", "1", new GoodsBean(4, "奥利奥饼干", "", "9.90", 0, "", "11.90", 0, "", "", 40, ""));
        StoreActivity a;
        synchronized (server) {
            // Inside the lock the server cannot answer, so the checkout tap lands before the
            // store's data has arrived.
            a = Robolectric.buildActivity(StoreActivity.class, new Intent().putExtra("storesID", 1).putExtra("webFlag", "0")).setup().get();
            a.findViewById(R.id.close_an_account).performClick();
            // A second screen is built and destroyed before its answers arrive; settle must later
            // deliver them without failing.
            Robolectric.buildActivity(StoreActivity.class, new Intent().putExtra("storesID", 1).putExtra("webFlag", "0")).setup().pause().stop().destroy();
        }
        // The early tap started nothing.
        assertNull(next(a));
        settle();
        click(a, R.id.close_an_account);
        // After the answers, checkout starts with sendPay taken from store 1's data.
        assertEquals("20.00", next(a).getStringExtra("sendPay"));
    }

    @Test
    public void aLinkWithoutANumericStoreIdOpensNoStore() {
        // A link with no storesID, or with a non-numeric one, still ends loading; no store is
        // opened.
        for (String query : new String[]{"webflag=0", "storesID=x2&webflag=0"}) {
            StoreActivity a = open(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.share-site.example/m/share_shop/share_shop.html?" + query)));
            assertEquals(View.GONE, a.findViewById(R.id.layout_loading).getVisibility());
        }
        // A non-numeric typeID alone is ignored, and the store still loads its header.
        StoreActivity typed = open(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.share-site.example/m/share_shop/share_shop.html?storesID=2&webflag=0&typeID=x")));
        assertEquals("¥15.00起送", text(typed, R.id.tv_store_out_up));
    }

    @Test
    public void storeScreenTellsWhenTheNetworkFails() {
        offline();
        StoreActivity a = store(2, "0");
        assertEquals("网络请求失败", toast());
        assertEquals(View.GONE, a.findViewById(R.id.layout_loading).getVisibility());

        online();
        login("13800000000");
        a = store(2, "0");
        // Both screens are loaded while online; only their later actions run offline.
        StoreActivity we = store(4, "1");
        offline();
        ShadowToast.reset();
        // Collecting offline reports the failure.
        click(a.mFab);
        assertEquals("网络请求失败", toast());
        click(we.findViewById(R.id.copy_tv));
        // Copying the WeChat id offline leaves no success dialog showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void goodsRowsFollowTheCartOnceAndAClosedStoreScreenNoLonger() {
        ActivityController<StoreActivity> c;
        synchronized (server) {
            // A controller is kept so this screen can be destroyed later in the test.
            c = Robolectric.buildActivity(StoreActivity.class, new Intent().putExtra("storesID", 1).putExtra("webFlag", "0")).setup();
        }
        settle();
        StoreActivity a = c.get();
        tap(goods(a, "奥利奥饼干"), R.id.ivGoodsAdd);
        RecyclerView rows = a.findViewById(R.id.right_menu);
        // Rebinding the rows three times, then replaying the cart event, must not take the one
        // carted item off the shown stock again, so it still reads 40.
        for (int i = 0; i < 3; i++) {
            rows.getAdapter().notifyDataSetChanged();
            row(rows, 0);
        }
        Event.StoreShoppingCartEvent back = new Event.StoreShoppingCartEvent();
        back.storeShoppingCart = ShopCartBean.getInstance().getStoreShopCart().get("01");
        RxBus.INSTANCE.post(back);
        rows.getAdapter().notifyDataSetChanged();
        row(rows, 0);
        View cookies = goods(a, "奥利奥饼干");
        assertEquals("库存 40", text(cookies, R.id.tvGoodsIntegral));

        // After destroy, the cookie is added to the cart again and a refresh is posted, yet both
        // counts stay at 1: the destroyed screen no longer reacts to the bus.
        c.pause().stop().destroy();
        CalculateShoppingCartUtil.addShoppingSingle("0", "1", ShopCartBean.getInstance().getStoreShopCart().get("01").getStoreShoppingGoodsInfo().get("04").goodsBean);
        Event.onRefreshStoreGoodsSelectEvent refresh = new Event.onRefreshStoreGoodsSelectEvent();
        refresh.start = true;
        RxBus.INSTANCE.post(refresh);
        assertEquals("1", text(a, R.id.shopping_cart_total_nums));
        assertEquals("1", text(cookies, R.id.tvGoodsSelectNum));
    }

    @Test
    public void addingAndRemovingGoodsFillsTheCartBarAndSoldOutIsRefused() {
        StoreActivity a = store(1, "0");
        View cookies = goods(a, "奥利奥饼干");
        tap(cookies, R.id.ivGoodsAdd);
        tap(cookies, R.id.ivGoodsAdd);
        // Two adds at 9.90 give 19.80. Removing both empties the bar, and the minus button is
        // hidden at zero.
        assertEquals("2", text(cookies, R.id.tvGoodsSelectNum));
        assertEquals("2|¥19.80|去结算|", bar(a));
        tap(cookies, R.id.ivGoodsMinus);
        assertEquals("1|¥9.90|去结算|", bar(a));
        tap(cookies, R.id.ivGoodsMinus);
        assertEquals("篮子空空，快来装填吧|", bar(a));
        assertEquals(View.GONE, cookies.findViewById(R.id.ivGoodsMinus).getVisibility());

        // The fourth type's goods item has no stock in the fixture, so the add is refused and the
        // bar stays empty.
        click(((RecyclerView) a.findViewById(R.id.left_menu)).getChildAt(3));
        tap(goods(a, "海天酱油 500ml"), R.id.ivGoodsAdd);
        assertEquals("商品已经卖光了呦~", toast());
        assertEquals("篮子空空，快来装填吧|", bar(a));
    }

    @Test
    public void goodsInTheCartAreTakenOffTheStockOfAFreshList() {
        tap(goods(store(1, "0"), "奥利奥饼干"), R.id.ivGoodsAdd);
        // Server goods are kept at index id minus one, so index 3 is goods 4, the cookie. One is
        // already in the cart when its stock drops to 1.
        server.goods.get(3).stockNum = 1;
        StoreActivity again = store(1, "0");
        View cookies = goods(again, "奥利奥饼干");
        // The fresh list shows stock 1 minus the 1 in the cart, which is 0, and a further add is
        // refused.
        assertEquals("库存 0", text(cookies, R.id.tvGoodsIntegral));
        assertEquals("1", text(cookies, R.id.tvGoodsSelectNum));
        tap(cookies, R.id.ivGoodsAdd);
        assertEquals("商品已经卖光了呦~", toast());
        assertEquals("1|¥9.90|去结算|", bar(again));
    }

    @Test
    public void aCartIsBuiltForTheStoreItIsGiven() {
        // STORE_ID says 1, yet the cart is keyed and labelled by the store id argument, 2.
        StaticVariables.STORE_ID = 1;
        CalculateShoppingCartUtil.addShoppingSingle("0", "2", new GoodsBean(9, "砀山梨 500g", "", "4.50", 0, "", "4.50", 0, "", "", 3, ""));
        assertEquals(2, ShopCartBean.getInstance().getStoreShopCart().get("02").storeID);
    }

    @Test
    public void goodsRowOpensTheDetailPageOfItsKind() {
        StoreActivity a = store(1, "0");
        click(goods(a, "奥利奥饼干"));
        Intent detail = next(a);
        assertEquals(GoodsParticularsesActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(4, detail.getIntExtra("goodsID", 0));
        // The detail page receives the store id as a string along with the goods id and web flag.
        assertEquals("1", detail.getStringExtra("storeID"));
        assertEquals("0", detail.getStringExtra("webFlag"));

        StoreActivity we = store(4, "1");
        click(goods(we, "自家炒瓜子 500g"));
        // Goods of a webFlag "1" store open the other detail page.
        assertEquals(WeGoodsParticularsActivity.class.getName(), started(we));
    }

    @Test
    public void cartPopupChangesCountsRefusesSoldOutAndClosesWhenEmpty() {
        // A stock of 2 caps the popup at two cookies.
        server.goods.get(3).stockNum = 2;
        StoreActivity a = store(1, "0");
        click(a.findViewById(R.id.shopping_cart_bottom));
        // An empty cart opens no popup.
        assertNull(ShadowDialog.getLatestDialog());
        View cookies = goods(a, "奥利奥饼干");
        tap(cookies, R.id.ivGoodsAdd);
        click(a.findViewById(R.id.shopping_cart_bottom));
        View popup = dialog();
        assertEquals("共1件  ¥9.90|奥利奥饼干|9.90|-|1|+|", texts(popup));
        // The popup, the bar and the goods row all show the same new count after a popup add.
        tap(line(popup), R.id.right_dish_add);
        assertEquals("共2件  ¥19.80|奥利奥饼干|9.90|-|2|+|", texts(popup));
        assertEquals("2|¥19.80|去结算|", bar(a));
        assertEquals("2", text(cookies, R.id.tvGoodsSelectNum));
        tap(line(popup), R.id.right_dish_add);
        // A third add exceeds the stock of 2 and is refused.
        assertEquals("该商品已售完", toast());

        // Removing down to zero closes the popup, empties the bar and hides the row's count.
        tap(line(popup), R.id.right_dish_remove);
        tap(line(popup), R.id.right_dish_remove);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("篮子空空，快来装填吧|", bar(a));
        assertEquals(View.GONE, cookies.findViewById(R.id.tvGoodsSelectNum).getVisibility());
    }

    @Test
    public void checkoutAsksForLoginThenOpensOrderConfirmation() {
        StoreActivity a = store(1, "0");
        tap(goods(a, "奥利奥饼干"), R.id.ivGoodsAdd);
        click(a.findViewById(R.id.close_an_account));
        // Not signed in, checkout opens the login screen instead.
        assertEquals(LoginActivity.class.getName(), started(a));

        login("13800000000");
        click(a.findViewById(R.id.close_an_account));
        Intent confirm = next(a);
        assertEquals(ConfirmAnOrderActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals(1, confirm.getIntExtra("storesID", 0));
        // The supported delivery modes and sendPay come from store 1's data; the cart goes along
        // as a serializable StoreShoppingCart.
        assertEquals("0#1#2", confirm.getStringExtra("SupportMode"));
        assertEquals("20.00", confirm.getStringExtra("sendPay"));
        StoreShoppingCart cart = (StoreShoppingCart) confirm.getSerializableExtra("goodsList");
        assertEquals(1, cart.getStoreShoppingGoodsInfo().get("04").goodsNum);
        // The confirmation screen started from that intent lists the carted goods.
        ConfirmAnOrderActivity order = start(ConfirmAnOrderActivity.class, confirm);
        assertTrue(texts(order.getWindow().getDecorView()).contains("奥利奥饼干"));
    }

    @Test
    public void collectAndUncollectTheStore() {
        StoreActivity a = store(2, "0");
        // The favourite button must not cover the tabs or any header text.
        Rect fab = onScreen(a.mFab);
        assertFalse(Rect.intersects(fab, onScreen(a.findViewById(R.id.stl_tabs))));
        for (int id : new int[]{R.id.tv_store_name, R.id.tv_store_monthly_sales, R.id.tv_store_evaluate, R.id.tv_store_out_up}) {
            assertFalse(Rect.intersects(fab, onScreen(a.findViewById(id))));
        }
        click(a.mFab);
        // Collecting needs a signed-in user, so login opens first.
        assertEquals(LoginActivity.class.getName(), started(a));

        login("13800000000");
        a = store(2, "0");
        click(a.mFab);
        assertEquals("添加收藏成功", toast());
        // The fixture starts with one collection, so an add makes two and a remove makes one
        // again.
        assertEquals(2, server.collections.size());
        click(a.mFab);
        assertEquals("取消收藏成功", toast());
        assertEquals(1, server.collections.size());
    }

    private static Rect onScreen(View v) {
        // The view's screen origin plus its laid-out size; both views must be laid out for the
        // rectangles to mean anything.
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight());
    }

    @Test
    public void weChatStoreCopiesItsWeChatId() {
        StoreActivity a = store(4, "1");
        // A webFlag "1" store shows no minimum-order line.
        assertEquals(View.GONE, a.findViewById(R.id.tv_store_out_up).getVisibility());
        click(a.findViewById(R.id.copy_tv));
        // Copying puts the store's WeChat id on the clipboard and raises copyNum on the server.
        assertEquals("xiaowang_shop", clipboard());
        assertEquals(1, server.stores.get(3).copyNum);
        assertTrue(texts(dialog()).contains("复制成功|可以去微信添加好友啦~~|"));
    }

    @Test
    public void shareSheetAndTheSharedLinkOpenTheStore() throws Exception {
        StoreActivity a = store(2, "0");
        shadowOf(a).clickMenuItem(R.id.id_store_share);
        // The QQ friend option shows a toast with its name.
        click(popup().findViewById(R.id.qqhaoyou));
        assertEquals("QQ好友", toast());

        // The QQ share link, opened from a browser.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.share-site.example/m/share_shop/share_shop.html?storesID=2&webflag=0&typeID=12&goodsID=11"));
        // The share link resolves to StoreActivity through the manifest, so a browser opens this
        // screen.
        assertEquals(StoreActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0).activityInfo.name);
        StoreActivity linked = open(link);
        assertEquals("¥15.00起送", text(linked, R.id.tv_store_out_up));
        // The link's typeID and goodsID put that goods item first, and an add goes to store 2's
        // cart.
        assertTrue(texts(linked.findViewById(R.id.right_menu)).startsWith("沙田柚|"));
        tap(goods(linked, "沙田柚"), R.id.ivGoodsAdd);
        assertTrue(ShopCartBean.getInstance().getStoreShopCart().containsKey("02"));
        // The in-store search carries store 2's id.
        shadowOf(linked).clickMenuItem(R.id.id_store_select);
        assertEquals(2, next(linked).getIntExtra("storesID", 0));

        // A later visit no longer carries the link's type and goods.
        assertTrue(texts(store(2, "0").findViewById(R.id.left_menu)).startsWith("苹果梨|"));

        // The WeChat friend, WeChat moments and Weibo links open the store; an add goes to its cart.
        installWeChat();
        // For each of the three targets, the link handed out is opened with an empty cart; an add
        // must create only store 2's cart.
        for (int item : new int[]{R.id.weixinghaoyou, R.id.pengyouquan, R.id.share_sina}) {
            shadowOf(a).clickMenuItem(R.id.id_store_share);
            click(popup().findViewById(item));
            ShopCartBean.getInstance().getStoreShopCart().clear();
            linked = open(new Intent(Intent.ACTION_VIEW, Uri.parse(sharedLink())));
            tap(goods(linked, "红富士苹果 500g"), R.id.ivGoodsAdd);
            assertEquals(Collections.singleton("02"), ShopCartBean.getInstance().getStoreShopCart().keySet());
        }
    }

    /** WeChat as the served SDK knows it: its package, signed with the certificate the SDK checks. */
    private static void installWeChat() throws ReflectiveOperationException {
        // The SDK's private signature constant is read reflectively, with a null receiver since
        // the field is static, so the fake package carries the certificate the SDK compares.
        Field certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        certificate.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) certificate.get(null))};
        // Installed in Robolectric's package manager, the fake package makes the SDK see WeChat as
        // present.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    /** The link in what the store screen handed to WeChat or Weibo (after loading its logo). */
    private String sharedLink() throws InterruptedException {
        // The share is started only after the logo loads, so this waits for a recorded activity
        // start before taking it.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A plain send intent carries the link inside its text, from the first "http" on.
        // Otherwise the extras hold a WeChat request, whose web page object gives the URL.
        if (Intent.ACTION_SEND.equals(sent.getAction())) {
            String text = sent.getStringExtra(Intent.EXTRA_TEXT);
            return text.substring(text.indexOf("http"));
        }
        return ((WXWebpageObject) new SendMessageToWX.Req(sent.getExtras()).message.mediaObject).webpageUrl;
    }

    @Test
    public void searchInTheStoreShowsHotAndRecentWordsAndHits() {
        login("13800000000");
        StoreActivity a = store(1, "0");
        shadowOf(a).clickMenuItem(R.id.id_store_select);
        StoreSearchGoodsActivity s = start(StoreSearchGoodsActivity.class, next(a));
        assertTrue(texts(s.findViewById(R.id.shop_flowlayout_hot)).startsWith("农夫山泉 550ml|可口可乐 330ml|"));
        // An empty field is refused with a toast.
        click(s.findViewById(R.id.shop_frame_search));
        assertEquals("您还没有输入商品呦~", toast());

        s.shopSeekEt.setText("榴莲");
        click(s.findViewById(R.id.shop_frame_search));
        // A word with no hit shows the empty layout.
        assertTrue(s.findViewById(R.id.shop_sreach_goods_null).isShown());
        s.shopSeekEt.setText("饼干");
        click(s.findViewById(R.id.shop_frame_search));
        View hit = row(s.findViewById(R.id.shop_search_rv), "奥利奥饼干");
        assertEquals("奥利奥饼干|11.90|9.90|", texts(hit));
        // Tapping a hit opens its detail page and finishes the search screen.
        click(hit.findViewById(R.id.right_dish_item));
        assertEquals(GoodsParticularsesActivity.class.getName(), started(s));
        assertTrue(s.isFinishing());

        StoreSearchGoodsActivity again = start(StoreSearchGoodsActivity.class, new Intent().putExtra("storesID", 1));
        // Recent words list the newest first, and deleting them flags every store-1 row on the
        // server as deleted.
        assertEquals("饼干|榴莲|", texts(again.findViewById(R.id.shop_flowlayout_recently)));
        click(again.findViewById(R.id.shop_delete));
        assertEquals(View.GONE, again.findViewById(R.id.shop_flowlayout_recently).getVisibility());
        assertTrue(server.searches.stream().filter(w -> w.storesID == 1).allMatch(w -> w.deleted));
    }

    @Test
    public void searchTellsWhenTheNetworkFailsAndShowsOnlyTheHitsOwnPrices() {
        // Goods index 0 loses its discount price, so its hit must show an empty second price.
        server.goods.get(0).discountPrice = null;
        StoreSearchGoodsActivity s = start(StoreSearchGoodsActivity.class, new Intent().putExtra("storesID", 1));
        s.shopSeekEt.setText("饼干");
        click(s.findViewById(R.id.shop_frame_search));
        s.shopSeekEt.setText("农夫");
        click(s.findViewById(R.id.shop_frame_search));
        // The earlier search filled rows with two prices; this hit shows only its own price and an
        // empty field.
        assertEquals("农夫山泉 550ml|2.00||", texts(row(s.findViewById(R.id.shop_search_rv), "农夫山泉")));

        offline();
        // Offline, the search reports the failure and the fly icon stays hidden.
        click(s.findViewById(R.id.shop_frame_search));
        assertEquals("网络请求失败", toast());
        assertEquals(View.GONE, s.findViewById(R.id.fly_icon_iv).getVisibility());
    }

    @Test
    public void commentsTabShowsScoresRatesAndOpensTheReview() {
        StoreActivity a = store(2, "0");
        assertTrue(texts(a.findViewById(R.id.shop_evaluate_rv)).contains("小明|2019-05-25 17:00:00|苹果很甜|"));
        // The comments tab shows the service score as stars, five for store 2.
        assertEquals(5.0f, ((StarBar) a.findViewById(R.id.shop_evaluate_serve_star)).getStarMark(), 0);
        StarBar total = a.findViewById(R.id.total_score_star);
        // Scoring needs a signed-in user, so the first tap opens login.
        tapStar(total, 3.5f);
        assertEquals(LoginActivity.class.getName(), started(a));

        login("13800000000");
        // A 3.5-star tap is stored as a service score of 4 on store 2.
        tapStarAfterAFailedTry(total, 3.5f);
        assertEquals("评价成功~\n感谢您的评价", toast());
        ShopServer.Comment c = server.comments.get(server.comments.size() - 1);
        assertEquals(2, c.storesID);
        assertEquals(4, c.serviceScore, 0);

        // The tsukkomi_ll button opens the review screen with this store's name and id.
        click(a.findViewById(R.id.tsukkomi_ll));
        Intent review = next(a);
        assertEquals(EvaluationReleaseActivity.class.getName(), review.getComponent().getClassName());
        assertEquals("鲜果园水果店", review.getStringExtra("name"));
        assertEquals(2, review.getIntExtra("storesID", 0));
    }
}
