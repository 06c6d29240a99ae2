/*
 * Tests the home feed fragment, its category screens and the entries in its header against the
 * test server, on top of the main screen that MainScreen sets up. The feed is a RecyclerView whose
 * adapter rows carry an item type: banners and category tiles in the head row, then nearby stores,
 * then liked goods in pages of eight, or store rows when there are no goods. Tests change the
 * server's seeded lists before or during a run, call the fragment's load and refresh callbacks,
 * and advance time with run() so delayed loads finish. Views in recycled lists exist only once
 * bound, so row() and item() scroll to a position before reading it.
 */
package com.zenretro.goleer.module.home;

import android.Manifest;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenretro.goleer.R;
import com.zenretro.goleer.bean.home.GetGoodsTypeInfo;
import com.zenretro.goleer.bean.home.MulHome;
import com.zenretro.goleer.constant.Constants;
import com.zenretro.goleer.module.MainScreen;
import com.zenretro.goleer.module.address.GoodsAddressActivity;
import com.zenretro.goleer.module.app.BrowerActivity;
import com.zenretro.goleer.module.app.LoginActivity;
import com.zenretro.goleer.module.app.MerchantEnterActivity;
import com.zenretro.goleer.module.app.zxing.CaptureActivity;
import com.zenretro.goleer.module.search.SearchGoodsActivity;
import com.zenretro.goleer.module.search.SeekActivity;
import com.zenretro.goleer.module.store.StoreActivity;
import com.zenretro.goleer.module.store.WebStoreParticularsActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeJobsTest extends MainScreen {
    /**
     * The action of the intent Android starts to ask for runtime permissions; checking it tells a
     * permission request apart from a screen start.
     */
    private static final String PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";
    private IndexFragment home;
    private RecyclerView feed;

    /**
     * Must run first in each feed test: it opens the main screen, then caches the home fragment
     * and its feed list for the helpers below.
     */
    private void startHome() {
        startMain();
        home = fragment(IndexFragment.class);
        feed = home.getView().findViewById(R.id.swipe_target);
    }

    private List<MulHome> rows() {
        return home.mHomeAdapter.getData();
    }

    /**
     * Counts adapter rows of one item type. The tests read type 2 as liked-goods rows and type 3
     * as store rows.
     */
    private int count(int type) {
        int n = 0;
        for (MulHome row : rows()) {
            n += row.itemType == type ? 1 : 0;
        }
        return n;
    }

    /**
     * Scrolling makes the RecyclerView bind the holder at that position, and run(100) lets the
     * layout happen. Without this, findViewHolderForAdapterPosition returns null for rows that are
     * not laid out.
     */
    private View row(int position) {
        feed.scrollToPosition(position);
        run(100);
        return feed.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Works like row(), for a RecyclerView nested inside a feed row.
     */
    private View item(View row, int list, int position) {
        RecyclerView rv = row.findViewById(list);
        rv.scrollToPosition(position);
        run(100);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    // J7: banners, eight category tiles, nearby stores and liked goods paged by eight.
    @Test
    public void feedShowsBannersCategoriesStoresAndLikedGoods() {
        startHome();
        assertEquals(3, rows().get(0).mBannerItemBean.size());
        View head = row(0);
        assertEquals(8, ((RecyclerView) head.findViewById(R.id.home_classify_rv)).getAdapter().getItemCount());
        // The eighth tile is the more entry rather than a category.
        assertEquals("更多", text(item(head, R.id.home_classify_rv, 7), R.id.item_home_classify_name_tv));
        View stores = row(1);
        assertEquals("聚合购物·身边的店", text(stores, R.id.around_the_merchants));
        assertEquals(6, ((RecyclerView) stores.findViewById(R.id.layout_home_store_Rv)).getAdapter().getItemCount());
        View goods = row(2);
        assertEquals("农夫山泉 550ml", text(goods, R.id.item_like_goods_name_tv));
        assertEquals("¥1.80", text(goods, R.id.item_like_goods_present_price_tv));
        TextView original = goods.findViewById(R.id.item_like_goods_original_price_tv);
        assertEquals("¥2.00", original.getText().toString());
        // The original price is drawn struck through, next to the lower present price.
        assertTrue((original.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals(8, count(2));

        // Each load asks for the next page of eight. The feed reaches 23 liked goods after three
        // pages (8 + 8 + 7), and a fourth load adds nothing.
        home.onLoadMoreRequested();
        run(1000);
        assertEquals(16, count(2));
        home.onLoadMoreRequested();
        run(1000);
        assertEquals(23, count(2));
        home.onLoadMoreRequested();
        run(1000);
        assertEquals(23, count(2));
    }

    // J7: an empty next page keeps the liked goods; pulling reloads the feed four seconds later.
    @Test
    public void emptyNextPageKeepsGoodsAndPullRefreshes() {
        // Leaves 16 goods on the server, so the third page comes back empty.
        server.goods.subList(16, server.goods.size()).clear();
        startHome();
        home.onLoadMoreRequested();
        run(1000);
        home.onLoadMoreRequested();
        run(1000);
        assertEquals(16, count(2));

        // Removing a banner on the server makes it visible when the reload actually happens.
        server.banners.remove(0);
        home.onRefresh((RefreshLayout) home.getView().findViewById(R.id.refreshLayout));
        // At 3.8 seconds the feed still shows three banners. By 4.3 seconds it has reloaded with
        // two, and the liked goods drop back to the first page of eight.
        run(3800);
        assertEquals(3, rows().get(0).mBannerItemBean.size());
        run(500);
        assertEquals(2, rows().get(0).mBannerItemBean.size());
        assertEquals(8, count(2));
    }

    // J7: a failed goods page says so and is asked for again; a failed refresh ends, so the next one loads.
    @Test
    public void failedLoadsSayItAndRetry() {
        startHome();
        offline();
        home.onLoadMoreRequested();
        run(1000);
        assertEquals("网络请求失败", toast());
        online();
        // The retry brings the count to 16, so the failed page was not counted as loaded.
        home.onLoadMoreRequested();
        run(1000);
        assertEquals(16, count(2));

        RefreshLayout pull = home.getView().findViewById(R.id.refreshLayout);
        ShadowToast.reset();
        offline();
        pull.autoRefresh();
        run(5000);
        assertEquals("网络请求失败", toast());
        online();
        // autoRefresh returns true, showing the failed refresh ended and a new one could start;
        // its reload resets the goods to one page.
        assertTrue(pull.autoRefresh());
        run(5000);
        assertEquals(8, count(2));
    }

    // J7a-J7d: banner, category, store and goods taps open their screens with their extras.
    @Test
    public void feedTapsOpenTheirScreens() {
        startHome();
        ((ViewGroup) ((ViewGroup) row(0).findViewById(R.id.banner)).getChildAt(0)).getChildAt(0).performClick();
        Intent web = next();
        assertEquals(BrowerActivity.class.getName(), web.getComponent().getClassName());

        item(row(0), R.id.home_classify_rv, 0).performClick();
        Intent category = next();
        assertEquals(IndexGoodsListActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("水果生鲜", category.getStringExtra("title"));
        // The first tile carries its category's title and type ID 1.
        assertEquals(1, category.getIntExtra("typeID", 0));
        item(row(0), R.id.home_classify_rv, 7).performClick();
        assertEquals(MoreClassificationActivity.class.getName(), started());

        item(row(1), R.id.layout_home_store_Rv, 0).performClick();
        Intent store = next();
        assertEquals(StoreActivity.class.getName(), store.getComponent().getClassName());
        assertEquals(1, store.getIntExtra("storesID", 0));
        // The store at position 4 opens the web store screen with ID 5. It also carries a star
        // rating extra, checked against the -1 default.
        item(row(1), R.id.layout_home_store_Rv, 4).performClick();
        Intent webStore = next();
        assertEquals(WebStoreParticularsActivity.class.getName(), webStore.getComponent().getClassName());
        assertEquals(5, webStore.getIntExtra("storesID", 0));
        assertNotEquals(-1, webStore.getDoubleExtra("star", -1), 0);

        row(2).performClick();
        Intent goods = next();
        assertEquals(SearchGoodsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(16, goods.getIntExtra("goodsID", 0));
    }

    // J7b: the eighth tile is the last type of the list, and a tap opens that type.
    @Test
    public void eighthTileOpensTheTypeItShows() {
        startHome();
        // Round-trips the server's first ten types through Gson to turn them into the fragment's
        // bean type. The feed is then rebuilt from that list.
        home.mGoodsTypeInfoList = new Gson().fromJson(new Gson().toJson(server.types.subList(0, 10)),
                new TypeToken<List<GetGoodsTypeInfo.DataBean>>() { }.getType());
        home.refreshData();
        home.finishTask();
        run(200);
        // With these ten types the eighth tile opens type 10, not the more screen.
        item(row(0), R.id.home_classify_rv, 7).performClick();
        Intent category = next();
        assertEquals("鲜花绿植", category.getStringExtra("title"));
        assertEquals(10, category.getIntExtra("typeID", 0));
    }

    // J7e: with no liked goods the feed lists stores under the merchant sign-up banner.
    @Test
    public void noLikedGoodsShowsStoresAndSignUp() {
        // With no goods at all, the feed fills with six store rows.
        server.goods.clear();
        startHome();
        assertEquals(6, count(3));
        View signUp = row(1).findViewById(R.id.enter_image);
        assertEquals(View.VISIBLE, signUp.getVisibility());
        row(2).findViewById(R.id.layout_store_list).performClick();
        assertEquals(StoreActivity.class.getName(), started());
        signUp.performClick();
        Intent intent = next();
        assertEquals(MerchantEnterActivity.class.getName(), intent.getComponent().getClassName());
        MerchantEnterActivity page = start(MerchantEnterActivity.class, intent);
        assertEquals("商家入驻", text(page, R.id.toolbar_title));
        // The merchant sign-up page loads the Constants.ENTITY_ENTER address in its WebView.
        assertEquals(Constants.ENTITY_ENTER, shadowOf((WebView) page.findViewById(R.id.brower_wb)).getLastLoadedUrl());
    }

    // J8: the delivery place needs both location permissions and a login; the picked place reloads Home.
    @Test
    public void pickingTheDeliveryPlaceReloadsHome() {
        startHome();
        // With only coarse location granted, a tap asks for permissions, and fine location is
        // among those requested.
        grant(Manifest.permission.ACCESS_COARSE_LOCATION);
        tap(view(R.id.index_location_rl));
        assertEquals(PERMISSIONS, next().getAction());
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(main).getLastRequestedPermission().requestedPermissions[1]);

        grant(Manifest.permission.ACCESS_FINE_LOCATION);
        // With both permissions held but no login, a tap gives a toast and opens the login screen.
        tap(view(R.id.index_location_rl));
        assertEquals("请先登录~", toast());
        assertEquals(LoginActivity.class.getName(), started());

        login("13800000000");
        tap(view(R.id.index_location_rl));
        Intent pick = next();
        assertEquals(GoodsAddressActivity.class.getName(), pick.getComponent().getClassName());
        // The address picker is opened with type 0.
        assertEquals(0, pick.getIntExtra("type", -1));
        server.banners.remove(0);
        // Feeding back a picked place sets the header label from its towns extra and reloads the
        // feed, which now reflects the removed banner.
        shadowOf(main).receiveResult(pick, 0, new Intent().putExtra("city", "沈阳市").putExtra("towns", "南湖街道"));
        run(500);
        assertEquals("周边搜索:南湖街道", text(R.id.select_tv));
        assertEquals(2, rows().get(0).mBannerItemBean.size());
    }

    // J9, J10: scanning needs the camera and storage permissions; both search entries open search.
    @Test
    public void scanAndSearchEntries() {
        startHome();
        // Camera alone is not enough; storage is requested too.
        grant(Manifest.permission.CAMERA);
        tap(view(R.id.scan_qr_code));
        assertEquals(PERMISSIONS, next().getAction());
        grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(view(R.id.scan_qr_code));
        assertEquals(CaptureActivity.class.getName(), started());

        tap(view(R.id.sreach_rl));
        assertEquals(SeekActivity.class.getName(), started());
        // The second search entry is tapped after tv_store_sct_frame.
        tap(view(R.id.tv_store_sct_frame));
        tap(view(R.id.tv_fragment_right));
        assertEquals(SeekActivity.class.getName(), started());
    }

    // J14: the more tile lists every category; a tap opens its goods.
    @Test
    public void moreCategoriesOpenGoods() {
        startHome();
        item(row(0), R.id.home_classify_rv, 7).performClick();
        // Built from the intent the more tile launched.
        MoreClassificationActivity more = Robolectric.buildActivity(MoreClassificationActivity.class, next()).setup().get();
        run(500);
        assertEquals("更多分类", text(more, R.id.toolbar_title));
        RecyclerView grid = more.findViewById(R.id.item_more_class_rv);
        assertEquals(10, grid.getAdapter().getItemCount());
        // The tenth tile opens its goods with that type's title and ID 10.
        grid.findViewHolderForAdapterPosition(9).itemView.performClick();
        Intent goods = next(more);
        assertEquals("鲜花绿植", goods.getStringExtra("title"));
        assertEquals(10, goods.getIntExtra("typeID", 0));
    }

    // J15: sub-categories on the left, their goods on the right, each shown once after a switch.
    @Test
    public void goodsByCategory() {
        Intent fruit = new Intent().putExtra("title", "水果生鲜").putExtra("typeID", 1);
        IndexGoodsListActivity list = Robolectric.buildActivity(IndexGoodsListActivity.class, fruit).setup().get();
        run(500);
        assertEquals("水果生鲜", text(list, R.id.toolbar_title));
        RecyclerView menu = list.findViewById(R.id.index_goods_menu_rl);
        RecyclerView goods = list.findViewById(R.id.index_goods_menu_goods_rl);
        // Type 1 has two sub-categories, and the first shows two goods.
        assertEquals(2, menu.getAdapter().getItemCount());
        assertEquals(2, ((BaseQuickAdapter<?, ?>) goods.getAdapter()).getData().size());
        menu.findViewHolderForAdapterPosition(1).itemView.performClick();
        run(500);
        // After switching sub-category the list still holds two, so the new goods replace the old
        // ones rather than being appended.
        assertEquals(2, ((BaseQuickAdapter<?, ?>) goods.getAdapter()).getData().size());
        goods.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(SearchGoodsActivity.class.getName(), started(list));

        IndexGoodsListActivity flowers = Robolectric.buildActivity(IndexGoodsListActivity.class,
                new Intent().putExtra("title", "鲜花绿植").putExtra("typeID", 10)).setup().get();
        run(500);
        // A type with no goods shows a toast and the error view.
        assertEquals("该分类暂无商品", toast());
        assertEquals(View.VISIBLE, flowers.findViewById(R.id.sreach_error_rl).getVisibility());
    }

    // J15: a failed page says so and is asked for again, an empty next page keeps the goods, a failed first page shows none.
    @Test
    public void goodsPagesRetryAndEndKeepingGoods() {
        // Picks the first sub-category of type 1 and clones one of its goods until it has 16,
        // enough for two full pages of eight.
        ShopServer.Type sub = server.types.stream().filter(t -> t.parentID == 1).findFirst().get();
        ShopServer.Goods one = server.goods.stream().filter(g -> g.typeID == sub.typeID).findFirst().get();
        while (server.goods.stream().filter(g -> g.typeID == sub.typeID).count() < 16) {
            // The Gson round trip gives an independent copy, and each copy gets its own ID that
            // grows with the list size.
            ShopServer.Goods copy = new Gson().fromJson(new Gson().toJson(one), ShopServer.Goods.class);
            copy.goodsID = 100 + server.goods.size();
            server.goods.add(copy);
        }
        IndexGoodsListActivity list = start(IndexGoodsListActivity.class, new Intent().putExtra("title", "水果生鲜").putExtra("typeID", 1));
        RecyclerView goods = list.findViewById(R.id.index_goods_menu_goods_rl);
        assertEquals(8, ((BaseQuickAdapter<?, ?>) goods.getAdapter()).getData().size());
        offline();
        list.onLoadMoreRequested();
        run(1000);
        assertEquals("网络请求失败", toast());
        online();
        list.onLoadMoreRequested();
        run(1000);
        assertEquals(16, ((BaseQuickAdapter<?, ?>) goods.getAdapter()).getData().size());
        // A third page comes back empty; the goods stay shown and the empty view stays hidden.
        list.onLoadMoreRequested();
        run(1000);
        assertEquals(View.VISIBLE, goods.getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.goods_null).getVisibility());

        offline();
        ((RecyclerView) list.findViewById(R.id.index_goods_menu_rl)).findViewHolderForAdapterPosition(1).itemView.performClick();
        run(500);
        assertEquals(View.VISIBLE, list.findViewById(R.id.goods_null).getVisibility());
    }

    // J14, J15: offline, the category screens say the request failed.
    @Test
    public void categoryScreensOfflineSayItFailed() {
        offline();
        // Each category screen requests its data on start, so the failure toast appears right
        // away.
        start(MoreClassificationActivity.class);
        assertEquals("网络请求失败", toast());
        // Reset so the second assertion cannot see the first screen's toast.
        ShadowToast.reset();
        start(IndexGoodsListActivity.class, new Intent().putExtra("typeID", 1));
        assertEquals("网络请求失败", toast());
    }
}
