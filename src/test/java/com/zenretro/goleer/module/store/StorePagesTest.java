/*
 * Drives the store pages under Robolectric against the test server that ServerTest provides. Each
 * activity is started with the extras it reads, and the tests check the texts, dialogs, toasts and
 * started intents that follow each tap. Several tests chain screens: the intent one page starts is
 * passed to start or buildActivity for the next page, so the extras a page sends are checked by
 * the page that reads them. The tests share server fixtures, login state kept in PrefsUtils and
 * ShadowToast, and some of them add to server.comments or switch the network off.
 */
package com.zenretro.goleer.module.store;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import android.support.v7.widget.RecyclerView;

import com.zenretro.goleer.R;
import com.zenretro.goleer.module.app.LoginActivity;
import com.zenretro.goleer.utils.PrefsUtils;
import com.zenretro.goleer.module.order.evaluate.EvaluateSuccessActivity;
import com.zenretro.goleer.module.order.evaluate.EvaluationReleaseActivity;
import com.zenretro.goleer.widget.StarBar;
import com.zenretro.goleer.widget.ShowBigSlideImage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The store pages outside the store screen: the evaluation screen (J14), the platform store page,
 * its web page and its evaluation (J15-J17), the micro-shop (J18) and store particulars (J19),
 * which nothing in the app starts, so they are started with the extras they read; the licence
 * page (J3d).
 */
public class StorePagesTest extends StoreTest {

    /**
     * The micro-shop is opened for store 4, and the storesName extra is what the tv_player title
     * must show.
     */
    @Test
    public void microShopShowsOwnerAndGoodsCopiesWeChatIdAndShares() {
        WeStoreActivity a = start(WeStoreActivity.class, new Intent().putExtra("storesID", 4).putExtra("storesName", "小王的微店"));
        assertEquals("小王的微店", text(a, R.id.tv_player));
        // The loading layout must already be gone once the shop's answer is on screen.
        assertEquals(View.GONE, a.findViewById(R.id.layout_loading).getVisibility());
        String shown = texts(a.findViewById(R.id.recycler_view));
        // texts() ends every visible text with "|", so "小王的微店|小王|" requires the shop name to be
        // followed directly by the owner's name in layout order, and each goods row to read name,
        // description and price in that order.
        assertTrue(shown, shown.contains("小王的微店|小王|") && shown.contains("自家炒瓜子 500g|小王自家炒的原味瓜子，颗颗饱满|¥15.00|"));

        // Tapping the name row shows the WeChat id in a dialog, and its positive button puts that
        // id on the clipboard.
        click(a.findViewById(R.id.ll_we_store_name));
        assertTrue(texts(dialog()).contains("复制微信号加他为好友|xiaowang_shop|"));
        click(dialog().findViewById(R.id.alert_btn_pos));
        assertEquals("xiaowang_shop", clipboard());

        // A share target in the share popup answers with a toast naming the platform.
        click(a.findViewById(R.id.ll_we_share));
        click(popup().findViewById(R.id.qqhaoyou));
        assertEquals("QQ好友", toast());
    }

    @Test
    public void particularsPageCallsRoutesAndShowsLicence() {
        // distance is passed as the string "0.35", and the page must show it with "km" appended,
        // as "0.35km".
        StoreParticularsActivity a = start(StoreParticularsActivity.class,
                new Intent().putExtra("storesID", 2).putExtra("distance", "0.35").putExtra("webFlag", "0"));
        assertEquals("店家详情", text(a, R.id.toolbar_title));
        // The title sits in the toolbar_title TextView, so the action bar's own title must stay
        // empty.
        assertEquals("", a.getSupportActionBar().getTitle().toString());
        assertEquals("鲜果园水果店", text(a, R.id.particulars_stores_name));
        assertEquals("沈阳市和平区南湖路12号", text(a, R.id.store_address));
        assertEquals("0.35km", text(a, R.id.shop_distance));
        assertEquals("满50减5", text(a, R.id.notice_tv));
        assertEquals("518", text(a, R.id.shop_sale));

        // CALL_PHONE is not granted yet, so the first tap must ask for the permission and not
        // call.
        click(a.findViewById(R.id.store_phone_p));
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        next(a);
        grant(Manifest.permission.CALL_PHONE);
        // Once the permission is granted, the same tap shows an alert with both numbers joined by
        // "/", and confirming it starts ACTION_CALL.
        click(a.findViewById(R.id.store_phone_p));
        assertEquals("即将联系024-23450001/13800001111", alert());
        confirm();
        Intent dial = next(a);
        assertEquals(Intent.ACTION_CALL, dial.getAction());

        // No map app is installed under Robolectric, so tapping the address can only end in this
        // toast.
        click(a.findViewById(R.id.ll_shop_address));
        assertEquals("请先安装地图应用", toast());

        click(a.findViewById(R.id.business_qualification));
        Intent licence = next(a);
        // The entry at index 1 of server.stores is store 2, and its licencePic must travel as the
        // imageUrl extra.
        assertEquals(server.stores.get(1).licencePic, licence.getStringExtra("imageUrl"));
        // The licence page is started with the very intent the particulars page sent, and tapping
        // its picture grid opens the big image viewer.
        BusinessQualificationActivity b = start(BusinessQualificationActivity.class, licence);
        click(b.findViewById(R.id.multi_photo_grid));
        assertEquals(ShowBigSlideImage.class.getName(), started(b));
    }

    @Test
    public void evaluationScreenShowsScoresAndListsCommentsOnce() {
        // The evaluation screen is reached as a user reaches it: the examine button on the
        // evaluation-done page starts it.
        login("13800000000");
        EvaluateSuccessActivity done = start(EvaluateSuccessActivity.class, new Intent().putExtra("storesID", 2).putExtra("webFlag", "0"));
        click(done.findViewById(R.id.examine_evaluate));
        // A controller is kept so that the screen can be paused and resumed later, which reloads
        // it.
        ActivityController<StoreEvaluateActivity> c = Robolectric.buildActivity(StoreEvaluateActivity.class, next(done)).setup();
        settle();
        StoreEvaluateActivity a = c.get();
        assertEquals("评价", text(a, R.id.toolbar_title));
        // The labels carry two trailing spaces, and each score follows its label as the next shown
        // text.
        assertTrue(texts(a.getWindow().getDecorView()).contains("商家评分  |4.7|配送评分  |4.0|商品质量  |5.0|服务态度  |5.0|"));
        RecyclerView list = a.findViewById(R.id.shop_evaluate_rv);
        assertTrue(texts(list).contains("小明|2019-05-25 17:00:00|苹果很甜|"));
        // After pause and resume the list must still hold one comment, so a reload replaces the
        // rows instead of appending a second copy.
        c.pause().resume();
        settle();
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void aReviewWithPicturesShowsThemInARowThatShowedNone() {
        ActivityController<StoreEvaluateActivity> c = Robolectric.buildActivity(StoreEvaluateActivity.class,
                new Intent().putExtra("storesID", 1).putExtra("webFlag", "0")).setup();
        settle();
        // This appends a copy of comment 0, so after the reload rows 0 and 2 hold the same review.
        server.comments.add(server.comments.get(0));
        c.pause().resume();
        settle();
        RecyclerView list = c.get().findViewById(R.id.shop_evaluate_rv);
        // Row 2 must show the review's picture strip just as row 0 does, whatever that row view
        // showed before.
        for (int i : new int[]{0, 2}) {
            assertEquals(View.VISIBLE, row(list, i).findViewById(R.id.item_shop_evaluate_rv).getVisibility());
        }
    }

    @Test
    public void storePagesTellWhenTheNetworkFails() {
        // Every page is started offline and must say so in a toast. ShadowToast.reset() between
        // pages keeps a toast from an earlier page from passing a later check.
        offline();
        WeStoreActivity we = start(WeStoreActivity.class, new Intent().putExtra("storesID", 4).putExtra("storesName", "小王的微店"));
        assertEquals("网络请求失败", toast());
        // The loading layout must be hidden on failure too, not only on success.
        assertEquals(View.GONE, we.findViewById(R.id.layout_loading).getVisibility());
        ShadowToast.reset();
        start(StoreParticularsActivity.class, new Intent().putExtra("storesID", 2).putExtra("distance", "0.35").putExtra("webFlag", "0"));
        assertEquals("网络请求失败", toast());
        ShadowToast.reset();
        platformStore();
        assertEquals("网络请求失败", toast());
    }

    @Test
    public void leavingAPageBeforeItsAnswerCrashesNothing() {
        // The pages are destroyed inside the lock, and settle() comes only after it, so any
        // answers that arrive reach pages that are already gone. The test passes as long as
        // nothing throws.
        synchronized (server) {
            Robolectric.buildActivity(WeStoreActivity.class, new Intent().putExtra("storesID", 4)).setup().pause().stop().destroy();
            Robolectric.buildActivity(StoreParticularsActivity.class, new Intent().putExtra("storesID", 2)).setup().pause().stop().destroy();
            Robolectric.buildActivity(WebStoreParticularsActivity.class, new Intent().putExtra("storesID", 5)).setup().pause().stop().destroy();
        }
        settle();
    }

    /** The platform store page as the shop list starts it for store 5. */
    WebStoreParticularsActivity platformStore() {
        // webFlag "2" marks a platform store. The empty baiduUrl makes the Baidu take-out tap
        // answer with a toast. star 4.0 comes back as venderScore in the rating intent, and
        // webShopSale 760 is shown as "760".
        return start(WebStoreParticularsActivity.class, new Intent().putExtra("storesID", 5).putExtra("webFlag", "2")
                .putExtra("distance", "1.11").putExtra("star", 4.0).putExtra("webShopSale", 760)
                .putExtra("elemeUrl", "https://www.eleme.example/shop/5").putExtra("meituanUrl", "https://www.meituan.example/shop/5").putExtra("baiduUrl", ""));
    }

    @Test
    public void platformStorePageLinksPlatformsCallsInvitesAndRates() {
        WebStoreParticularsActivity a = platformStore();
        assertEquals("易选商家", text(a, R.id.toolbar_title));
        assertEquals("老街烧烤", text(a, R.id.web_shop_name));
        assertEquals("1.11km", text(a, R.id.web_shop_distance));
        assertEquals("760", text(a, R.id.web_shop_sale));
        assertEquals("13800003333", text(a, R.id.web_shop_phone));

        // An empty platform URL gets a toast, while a set one opens ThirdPartyActivity, titled
        // "饿了么商铺-" followed by the shop name and loading that URL.
        click(a.findViewById(R.id.web_shop_baidu_take_out));
        assertEquals("该商家暂未接入~", toast());
        click(a.findViewById(R.id.web_shop_elem));
        ThirdPartyActivity web = start(ThirdPartyActivity.class, next(a));
        assertEquals("饿了么商铺-老街烧烤", web.getSupportActionBar().getTitle().toString());
        assertEquals("https://www.eleme.example/shop/5", shadowOf((WebView) web.findViewById(R.id.third_party_shop)).getLastLoadedUrl());

        // Confirming the invite dialog sends an SMS to the shop's phone, with a body that starts
        // with the shop name.
        click(a.findViewById(R.id.web_shop_phone_ll));
        click(dialog().findViewById(R.id.dialog_btn_pos));
        Intent sms = next(a);
        assertEquals("smsto:13800003333", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body").startsWith("老街烧烤老板好！我是您店里的常客，看到你家店上了饿了么、美团外卖，"));

        // Rating needs a login: logged out, the button starts LoginActivity, and once logged in it
        // starts the rating page with storeID 5 (spelled without the s) and venderScore 4.0.
        click(a.findViewById(R.id.toolbar_right));
        assertEquals(LoginActivity.class.getName(), started(a));
        login("13800000000");
        click(a.findViewById(R.id.toolbar_right));
        Intent rate = next(a);
        assertEquals(5, rate.getIntExtra("storeID", 0));
        assertEquals(4.0, rate.getDoubleExtra("venderScore", 0), 0);
    }

    @Test
    public void platformStoreEvaluationListsRatesAndOpensTheReview() {
        login("13800000000");
        WebStoreParticularsActivity store = platformStore();
        click(store.findViewById(R.id.toolbar_right));
        // The evaluation page gets the intent the store page sent, so the 4.0 it shows comes from
        // the star extra.
        WebShopEvaluateActivity a = start(WebShopEvaluateActivity.class, next(store));
        assertEquals("店铺评价", text(a, R.id.toolbar_title));
        assertEquals("4.0", text(a, R.id.web_venderScore_tv));
        assertTrue(texts(a.findViewById(R.id.web_shop_evaluate_rv)).contains("小红|2019-05-28 20:30:00|烤串好吃，就是有点咸|"));

        StarBar total = a.findViewById(R.id.web_total_score_star);
        // Clearing all preferences logs the user out, so the next star tap must lead to
        // LoginActivity instead of rating.
        PrefsUtils.getInstance().removeAll();
        tapStar(total, 2.5f);
        assertEquals(LoginActivity.class.getName(), started(a));
        login("13800000000");
        // The first tap fails offline with a toast, and the retry online succeeds. A tap at 2.5
        // stars is stored as a qualityScore of 3 on the newest comment.
        tapStarAfterAFailedTry(total, 2.5f);
        assertEquals("评价成功~\n感谢您的评价", toast());
        assertEquals(3, server.comments.get(server.comments.size() - 1).qualityScore, 0);

        // The review row starts EvaluationReleaseActivity with the shop name and storesID 5.
        click(a.findViewById(R.id.web_tsukkomi_ll));
        Intent review = next(a);
        assertEquals(EvaluationReleaseActivity.class.getName(), review.getComponent().getClassName());
        assertEquals("老街烧烤", review.getStringExtra("name"));
        assertEquals(5, review.getIntExtra("storesID", 0));
    }
}
