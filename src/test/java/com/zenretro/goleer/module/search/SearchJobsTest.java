/*
 * Exercises the search path from the entry screen, through the result map and list, to the list of
 * stores selling one goods item, all against the ShopServer fixture from ServerTest. The search
 * word travels through the static StaticVariables.SEARCHNAME rather than an intent extra. For that
 * reason search() sets it before starting SearchActivity, and the entry-screen tests read it back
 * to learn what was searched. Map markers and list rows are counted on the model, through
 * reflection and the adapter's data, rather than on drawn views. The last test repeats the calls
 * offline to check each screen's failure toast.
 */
package com.zenretro.goleer.module.search;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenretro.goleer.R;
import com.zenretro.goleer.ServerTest;
import com.zenretro.goleer.bean.search.GetSearchListBean;
import com.zenretro.goleer.constant.StaticVariables;
import com.zenretro.goleer.module.store.StoreActivity;
import com.zenretro.goleer.module.store.WebStoreParticularsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class SearchJobsTest extends ServerTest {

    private SearchActivity search(String word) {
        // SearchActivity takes its query from this global, so the global must hold the word before
        // the activity is built.
        StaticVariables.SEARCHNAME = word;
        return start(SearchActivity.class);
    }

    private void searchAgain(SearchActivity a, String word) {
        // Searching again inside an open SearchActivity replaces its map markers and rows, as the
        // F3 test checks.
        type(a, R.id.search_et, word);
        click(a, R.id.search_img);
    }

    private static int markers(Activity a) throws Exception {
        // Reads AMap's private markers field by reflection to count the markers now on the map;
        // getDeclaredField throws if the map library on the classpath has no such field.
        Field f = AMap.class.getDeclaredField("markers");
        f.setAccessible(true);
        return ((List<?>) f.get(((MapView) a.findViewById(R.id.map_view)).getMap())).size();
    }

    private static List<GetSearchListBean.DataBean> rows(Activity a, int list) {
        // Unchecked cast to the quick adapter of search rows; getData returns the model rows,
        // including rows not laid out on screen.
        return ((BaseQuickAdapter<GetSearchListBean.DataBean, ?>) ((RecyclerView) a.findViewById(list)).getAdapter()).getData();
    }

    /** F1: the search entry shows the hot word as hint, the hot and recent words; a tag or a blank field searches. */
    @Test
    public void seekShowsHintHotAndRecentWords() {
        // Recent words belong to a user, so the entry screen is opened signed in.
        login("13800000000");
        SeekActivity a = start(SeekActivity.class);
        EditText et = a.findViewById(R.id.seek_et);
        // The hint is the hot word, and the same word also heads the recent list.
        assertEquals("牛奶", et.getHint().toString());
        ViewGroup hot = a.findViewById(R.id.flowlayout_hot);
        assertEquals(5, hot.getChildCount());
        ViewGroup recent = a.findViewById(R.id.flowlayout_recently);
        assertEquals(2, recent.getChildCount());
        assertEquals("牛奶", ((TextView) recent.getChildAt(0)).getText().toString());
        // Tapping the third hot tag stores that tag's word as the search word and starts
        // SearchActivity.
        hot.getChildAt(2).performClick();
        assertEquals("啤酒", StaticVariables.SEARCHNAME);
        assertEquals(SearchActivity.class.getName(), started(a));
        // A field holding only spaces counts as blank, so the hint word is searched instead.
        et.setText("  ");
        a.findViewById(R.id.frame_search).performClick();
        assertEquals("牛奶", StaticVariables.SEARCHNAME);
        assertEquals(SearchActivity.class.getName(), started(a));
    }

    /** F2: deleting the recent searches clears them on the server and hides them. */
    @Test
    public void deleteRecentSearches() {
        login("13800000000");
        SeekActivity a = start(SeekActivity.class);
        click(a, R.id.delete);
        assertEquals(View.GONE, a.findViewById(R.id.flowlayout_recently).getVisibility());
        // The server keeps user 1's rows but flags every one of them deleted.
        assertTrue(server.searches.stream().filter(s -> s.userID == 1).allMatch(s -> s.deleted));
    }

    /** F3: results go on the map and in the list, a new search replaces the markers, no result shows liked goods. */
    @Test
    public void searchShowsStoresOnMapAndList() throws Exception {
        SearchActivity a = search("牛奶");
        // Two hits for this word give two markers and two rows, and the title reports the count.
        assertEquals(2, markers(a));
        assertEquals(2, rows(a, R.id.list).size());
        assertEquals("共为您搜索到2条数据 , 上拉加载更多", text(a, R.id.search_title_tv));
        searchAgain(a, "苹果");
        // The new search clears the old markers: two become one, not three.
        assertEquals(1, markers(a));
        assertEquals("鲜果园水果店", rows(a, R.id.list).get(0).getStoresName());
        // A word with no hit hides the map and shows the empty layout. The list switches to
        // recommended goods, so its adapter still has items.
        searchAgain(a, "不存在的商品");
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_search_null).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.map_view).getVisibility());
        assertEquals("购乐儿为您精心推荐", text(a, R.id.search_title_tv));
        assertTrue(((RecyclerView) a.findViewById(R.id.list)).getAdapter().getItemCount() > 0);
    }

    /** F4: a result row opens its store (web stores their own page), a goods line opens the store at that goods. */
    @Test
    public void searchRowOpensStore() {
        SearchActivity a = search("苹果");
        RecyclerView list = a.findViewById(R.id.list);
        // findViewHolderForAdapterPosition returns null for a position that is not laid out; the
        // first row is on screen after start.
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.item_search_result_ll).performClick();
        Intent store = next(a);
        assertEquals(StoreActivity.class.getName(), store.getComponent().getClassName());
        assertEquals(2, store.getIntExtra("storesID", 0));
        ListView goods = row.findViewById(R.id.full_search_list_lv);
        // The nested goods list may have no laid-out children, so the adapter builds the view for
        // position 0. Clicking it passes goodsID 8, the first goods line of store 2.
        goods.performItemClick(goods.getAdapter().getView(0, null, goods), 0, 0);
        assertEquals(8, next(a).getIntExtra("goodsID", 0));

        // This word's first hit is a web store, so the row opens WebStoreParticularsActivity with
        // store 5 instead of StoreActivity.
        searchAgain(a, "老街");
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_search_result_ll).performClick();
        Intent web = next(a);
        assertEquals(WebStoreParticularsActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(5, web.getIntExtra("storesID", 0));
    }

    /** F5: the stores selling one goods item, in the three sorts; an unknown goods item gives the server's message. */
    @Test
    public void storesSellingOneGoodsInThreeSorts() {
        SearchGoodsActivity a = start(SearchGoodsActivity.class,
                new Intent().setClassName("com.zenretro.goleer", SearchGoodsActivity.class.getName())
                        .putExtra("goodsID", 1).putExtra("type", "0"));
        // Each entry holds the sort tab to press, then the expected storesIDs of the first two
        // rows. The sales sort puts store 3 before store 1; the other two sorts put store 1 first.
        int[][] orders = {{R.id.synthesize_sort, 1, 3}, {R.id.sale_highest, 3, 1}, {R.id.dist_recently, 1, 3}};
        for (int[] o : orders) {
            click(a, o[0]);
            List<GetSearchListBean.DataBean> rows = rows(a, R.id.full_order_one);
            assertEquals(o[1] + "," + o[2], rows.get(0).getStoresID() + "," + rows.get(1).getStoresID());
        }
        // The distance tab was pressed last, so its indicator view carries the selected background
        // colour.
        assertEquals(0xfff8b73e, ((ColorDrawable) a.findViewById(R.id.dist_recently_v).getBackground()).getColor());

        // Started without a goodsID, the screen shows the server's not-found message as a toast.
        start(SearchGoodsActivity.class);
        assertEquals("商品不存在", toast());
    }

    /** F1-F5: offline, the search screens say the request failed and stop waiting. */
    @Test
    public void offlineSearchesSayItFailed() {
        // Signed in so the entry screen also requests the recent words, which fail too.
        login("13800000000");
        offline();
        SeekActivity seek = start(SeekActivity.class);
        assertEquals("网络请求失败", toast());
        // ShadowToast.reset drops the toasts recorded so far, so the next check cannot pass on the
        // previous step's toast.
        ShadowToast.reset();
        click(seek, R.id.delete);
        assertEquals("网络请求失败", toast());
        ShadowToast.reset();
        SearchActivity a = search("牛奶");
        assertEquals("网络请求失败", toast());
        // After the failure the loading layout is hidden, not left spinning.
        assertEquals(View.GONE, a.findViewById(R.id.layout_loading).getVisibility());
        ShadowToast.reset();
        start(SearchGoodsActivity.class, new Intent().putExtra("goodsID", 1));
        assertEquals("网络请求失败", toast());
    }
}
