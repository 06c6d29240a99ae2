package com.zenretro.goleer.module.store;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.zenretro.goleer.R;
import com.zenretro.goleer.widget.ShowBigSlideImage;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The store pages outside the store screen: micro-shop (J18) and store particulars (J19), which
 * nothing in the app starts, so they are started with the extras they read; the licence page
 * (J3d) and a platform page (J16).
 */
public class StorePagesTest extends StoreTest {

    @Test
    public void microShopShowsOwnerAndGoodsCopiesWeChatIdAndShares() {
        WeStoreActivity a = start(WeStoreActivity.class, new Intent().putExtra("storesID", 4).putExtra("storesName", "小王的微店"));
        assertEquals("小王的微店", text(a, R.id.tv_player));
        assertEquals(View.GONE, a.findViewById(R.id.layout_loading).getVisibility());
        String shown = texts(a.findViewById(R.id.recycler_view));
        assertTrue(shown, shown.contains("小王的微店|小王|") && shown.contains("自家炒瓜子 500g|小王自家炒的原味瓜子，颗颗饱满|¥15.00|"));

        click(a.findViewById(R.id.ll_we_store_name));
        assertTrue(texts(dialog()).contains("复制微信号加他为好友|xiaowang_shop|"));
        click(dialog().findViewById(R.id.alert_btn_pos));
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("xiaowang_shop", cm.getPrimaryClip().getItemAt(0).getText().toString());

        click(a.findViewById(R.id.ll_we_share));
        click(popup().findViewById(R.id.qqhaoyou));
        assertEquals("QQ好友", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void particularsPageCallsRoutesAndShowsLicence() {
        StoreParticularsActivity a = start(StoreParticularsActivity.class,
                new Intent().putExtra("storesID", 2).putExtra("distance", "0.35").putExtra("webFlag", "0"));
        assertEquals("店家详情", text(a, R.id.toolbar_title));
        assertEquals("", a.getSupportActionBar().getTitle().toString());
        assertEquals("鲜果园水果店", text(a, R.id.particulars_stores_name));
        assertEquals("沈阳市和平区南湖路12号", text(a, R.id.store_address));
        assertEquals("0.35km", text(a, R.id.shop_distance));
        assertEquals("满50减5", text(a, R.id.notice_tv));
        assertEquals("518", text(a, R.id.shop_sale));

        click(a.findViewById(R.id.store_phone_p));
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);
        next(a);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(a.findViewById(R.id.store_phone_p));
        AlertDialog call = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("即将联系024-23450001/13800001111", shadowOf(call).getMessage().toString());
        click(call.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent dial = next(a);
        assertEquals(Intent.ACTION_CALL, dial.getAction());

        click(a.findViewById(R.id.ll_shop_address));
        assertEquals("请先安装地图应用", ShadowToast.getTextOfLatestToast());

        click(a.findViewById(R.id.business_qualification));
        Intent licence = next(a);
        assertEquals(server.stores.get(1).licencePic, licence.getStringExtra("imageUrl"));
        BusinessQualificationActivity b = start(BusinessQualificationActivity.class, licence);
        click(b.findViewById(R.id.multi_photo_grid));
        assertEquals(ShowBigSlideImage.class.getName(), next(b).getComponent().getClassName());
    }

    @Test
    public void platformPageOpensTheShopUrl() {
        ThirdPartyActivity a = start(ThirdPartyActivity.class, new Intent().putExtra("webUrl", "https://www.eleme.example/shop/5")
                .putExtra("title", "饿了么商铺").putExtra("shopName", "老街烧烤"));
        assertEquals("饿了么商铺-老街烧烤", a.getSupportActionBar().getTitle().toString());
        assertEquals("https://www.eleme.example/shop/5", shadowOf((WebView) a.findViewById(R.id.third_party_shop)).getLastLoadedUrl());
    }
}
