/*
 * Drives the store and micro-shop goods detail screens against the local test server and checks
 * what they show and do. detail() builds each screen's launch intent from a seeded goods entry, so
 * the shown price always matches the server's data. The tests then read views, click buttons, and
 * inspect either the shared shopping cart singleton or the toasts raised. share() opens the share
 * popup before clicking one of its items, because the popup's content view is read only after the
 * toolbar click.
 */
package com.zenretro.goleer.module.app.goods;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zenretro.goleer.R;
import com.zenretro.goleer.ServerTest;
import com.zenretro.goleer.bean.app.shopingcart.ShopCartBean;
import com.zenretro.goleer.bean.stores.GetGoodsTypeByStoresID.DataBean.GoodsBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class GoodsJobsTest extends ServerTest {

    /**
     * Looks the price up at index goodsID - 1, so seeded goods must be listed in ID order starting
     * at 1: for ID 4 it reads server.goods.get(3). The stock value goes into the GoodsBean extra,
     * and 0 gives a sold-out item.
     */
    private Intent detail(Class<? extends Activity> screen, int goodsID, String storeID, String webFlag, int stock) {
        String price = server.goods.get(goodsID - 1).price;
        return new Intent().setClassName("com.zenretro.goleer", screen.getName())
                .putExtra("goodsLogoUrl", "http://127.0.0.1:" + server.port() + "/img/goods" + goodsID + ".png")
                .putExtra("goodsID", goodsID).putExtra("storeID", storeID).putExtra("webFlag", webFlag)
                .putExtra("goodsDish", new GoodsBean(goodsID, "", "", price, 0, "", "", 0, "", "", stock, ""));
    }

    /** D1 and D2: the store goods detail shows its rows, hides empty ones, and adds to the cart once in stock. */
    @Test
    public void storeGoodsDetailShowsRowsAndAddsToCart() {
        // The cart is a singleton shared across tests, so it is emptied first; otherwise the count
        // of 1 below would not come from this one click alone.
        ShopCartBean.getInstance().getStoreShopCart().clear();
        GoodsParticularsesActivity a = start(GoodsParticularsesActivity.class, detail(GoodsParticularsesActivity.class, 4, "1", "0", 40));
        assertEquals("奥利奥饼干", text(a, R.id.goods_names));
        assertEquals("9.90元", text(a, R.id.goods_pricess));
        assertEquals("商品价格:9.90元", text(a, R.id.goods_priceses));
        // The goods_rl_th row is hidden for these goods, while the picture area stays visible.
        assertEquals(View.GONE, a.findViewById(R.id.goods_rl_th).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.goods_particulars_images).getVisibility());
        a.findViewById(R.id.find_goodss).performClick();
        assertTrue(a.isFinishing());
        assertEquals(1, ShopCartBean.getInstance().getStoreShopCart().get("01").getShoppingAccount());

        // Stock 0 makes the add button refuse with a toast and keep the screen open instead of
        // finishing it.
        GoodsParticularsesActivity soldOut = start(GoodsParticularsesActivity.class, detail(GoodsParticularsesActivity.class, 7, "1", "0", 0));
        soldOut.findViewById(R.id.find_goodss).performClick();
        assertEquals("商品已售罄", toast());
        assertFalse(soldOut.isFinishing());
    }

    /** D3: the micro-shop goods detail shows its header, price and picture list. */
    @Test
    public void weGoodsDetailShowsHeaderAndPictures() {
        WeGoodsParticularsActivity a = start(WeGoodsParticularsActivity.class, detail(WeGoodsParticularsActivity.class, 19, "4", "1", 50));
        assertEquals("自家炒瓜子 500g", text(a, R.id.wechat_goods_name));
        assertEquals("商品价格:15.00元", text(a, R.id.goods_price));
        // The micro-shop screen's picture adapter holds two entries for goods 19.
        assertEquals(2, a.weGoodsParticularsAdapter.getData().size());
    }

    /** D4: the share sheet hands the goods to QQ, Weibo (result toast) and WeChat (not installed here). */
    @Test
    public void shareGoodsThroughTheShareSheet() throws Exception {
        GoodsParticularsesActivity a = start(GoodsParticularsesActivity.class, detail(GoodsParticularsesActivity.class, 1, "1", "0", 100));
        share(a, R.id.qqhaoyou, "QQ好友");
        share(a, R.id.share_sina, "分享成功");
        share(a, R.id.weixinghaoyou, "您还未安装微信客户端");
    }

    private void share(GoodsParticularsesActivity a, int item, String toast) throws InterruptedException {
        a.findViewById(R.id.toolbar_right).performClick();
        // Reset after the sheet opens, so the assertion sees only the toast raised by the chosen
        // item.
        ShadowToast.reset();
        a.mPopwindow.getContentView().findViewById(item).performClick();
        assertEquals(toast, awaitToast());
    }
}
