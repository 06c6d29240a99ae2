/*
 * Drives the address screens end to end against the test server: the address list in its three
 * modes, the add and edit forms, the map picker with its place search, and the order dialog and
 * order screen that use a picked address. Each test logs in, starts screens with intents, and
 * passes results from one screen to the next itself with receiveResult. The assertions read two
 * kinds of shared state: the server's address list and the static fields in StaticVariables. The
 * location system property sets the position the screens report, and it is cleared after every
 * test.
 */
package com.zenretro.goleer.module.address;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zenretro.goleer.R;
import com.zenretro.goleer.ServerTest;
import com.zenretro.goleer.bean.address.AddressListBean;
import com.zenretro.goleer.constant.StaticVariables;
import com.zenretro.goleer.module.order.ConfirmAnOrderActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddressJobsTest extends ServerTest {

    /**
     * System properties are JVM-wide, so a location set by one test would otherwise still be in
     * force in the next.
     */
    @After
    public void clearLocation() {
        System.clearProperty("goleer.location");
    }

    /**
     * Opens the address list as the fixture user. The type extra is put only when a value is
     * given, so list(null) opens the screen without it. The tests use null for plain listing, 1
     * for picking an order's address and 0 for choosing the current place.
     */
    private GoodsAddressActivity list(Integer type) {
        login("13800000000");
        Intent i = new Intent();
        if (type != null) {
            i.putExtra("type", type);
        }
        return start(GoodsAddressActivity.class, i);
    }

    /**
     * Clicks the view with the given id inside one row. getChildAt counts attached child views,
     * not adapter positions, so row means the row's place among those laid out.
     */
    private void clickRow(Activity a, int list, int row, int id) {
        click(((RecyclerView) a.findViewById(list)).getChildAt(row).findViewById(id));
    }

    /**
     * Counts through the adapter, so rows that are not laid out still count.
     */
    private int rows(Activity a, int id) {
        return ((RecyclerView) a.findViewById(id)).getAdapter().getItemCount();
    }

    /** Runs the map picker the caller starts from view id, confirms its place, hands the result back. */
    private void pick(Activity caller, int id) {
        click(caller, id);
        ShadowActivity.IntentForResult req = shadowOf(caller).getNextStartedActivityForResult();
        // The caller must request the picker with code 8, and the picker must finish with code 9.
        // The handoff below delivers exactly that code and data to the caller.
        assertEquals(8, req.requestCode);
        SelectAddressActivity map = start(SelectAddressActivity.class, req.intent);
        click(map, R.id.search_next_tv);
        assertEquals(9, shadowOf(map).getResultCode());
        // Passing back the same request intent lets Robolectric match it to the pending request.
        shadowOf(caller).receiveResult(req.intent, 9, shadowOf(map).getResultIntent());
    }

    /** The address saved last, which must carry the place the map picker gave. */
    private ShopServer.Address savedAtPickedPlace() {
        // The last entry sits at size() - 1. After one add to the one-address fixture, size is 2
        // and index 1 is read; an empty list makes the get throw.
        ShopServer.Address s = server.addresses.get(server.addresses.size() - 1);
        assertEquals("浑南中路", s.towns);
        assertEquals("41.745058", s.latitude);
        assertEquals("123.457264", s.longitude);
        return s;
    }

    @Test
    public void listShowsAddressesOrEmptyState() {
        GoodsAddressActivity a = list(null);
        // With the one fixture address the list has one row, and the empty-state and relocate
        // views stay hidden.
        assertEquals(1, rows(a, R.id.address_lv));
        assertEquals(View.GONE, a.findViewById(R.id.management_address_l).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.reposition_ll).getVisibility());
        assertEquals("辽宁省沈阳市和平区南湖街道文化路3号2单元501",
                text(((RecyclerView) a.findViewById(R.id.address_lv)).getChildAt(0), R.id.goods_master_address));

        // Emptying the server's list and reopening shows the empty-state view instead of rows.
        server.addresses.clear();
        a = list(null);
        assertEquals(0, rows(a, R.id.address_lv));
        assertEquals(View.VISIBLE, a.findViewById(R.id.management_address_l).getVisibility());
    }

    /** G2, G3: a picked row returns the address to an order, or its city and coordinates as the current place. */
    @Test
    public void pickReturnsAddressForOrderOrAsCurrentPlace() {
        GoodsAddressActivity a = list(1);
        clickRow(a, R.id.address_lv, 0, R.id.goods_address_ll);
        // In order mode a picked row finishes the list with result 1, returning the address id and
        // two display strings, each pair joined by " , ". The id also goes into
        // StaticVariables.ADDRESS_ID.
        assertTrue(a.isFinishing());
        assertEquals(1, shadowOf(a).getResultCode());
        Intent r = shadowOf(a).getResultIntent();
        assertEquals(1, r.getIntExtra("addressID", -1));
        assertEquals("南湖街道 , 文化路3号2单元501", r.getStringExtra("goodsMaster"));
        assertEquals("小明 , 13800000000", r.getStringExtra("masterNumber"));
        assertEquals(1, StaticVariables.ADDRESS_ID);

        // In current-place mode the relocate row is shown. A picked row returns result 0 with city
        // and town, and the row's coordinates go into the static latitude and longitude.
        a = list(0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.reposition_ll).getVisibility());
        clickRow(a, R.id.address_lv, 0, R.id.goods_address_ll);
        assertEquals(0, shadowOf(a).getResultCode());
        assertEquals("沈阳市", shadowOf(a).getResultIntent().getStringExtra("city"));
        assertEquals("南湖街道", shadowOf(a).getResultIntent().getStringExtra("towns"));
        assertEquals("41.7455", StaticVariables.LATITUDE);
        assertEquals("123.4581", StaticVariables.LONGITUDE);
    }

    @Test
    public void relocateReturnsTheFix() {
        // The property holds "latitude,longitude". Relocating returns the place found there with
        // result 0, and the static coordinates take the property's own values.
        System.setProperty("goleer.location", "41.7489,123.4625");
        GoodsAddressActivity a = list(0);
        click(a, R.id.reposition_tv);
        assertTrue(a.isFinishing());
        assertEquals(0, shadowOf(a).getResultCode());
        assertEquals("浑南区医院", shadowOf(a).getResultIntent().getStringExtra("towns"));
        assertEquals("41.7489", StaticVariables.LATITUDE);
        assertEquals("123.4625", StaticVariables.LONGITUDE);
        assertEquals("1", StaticVariables.APP_TYPE);
    }

    @Test
    public void listAndDeleteTellANetworkFailure() {
        // Offline from the first load, the list reports the failure and hides its loading image
        // rather than leaving it up.
        offline();
        GoodsAddressActivity a = list(null);
        assertEquals("网络请求失败", toast());
        assertEquals(View.GONE, a.findViewById(R.id.loading_adress_image).getVisibility());

        online();
        a = list(null);
        clickRow(a, R.id.address_lv, 0, R.id.delete_ll);
        // Going offline only after the list has loaded makes just the delete request fail. The
        // toast is reset so that no earlier toast can pass the check, and the row stays because
        // nothing was removed.
        offline();
        ShadowToast.reset();
        confirm();
        assertEquals("网络请求失败", toast());
        assertEquals(1, rows(a, R.id.address_lv));
    }

    @Test
    public void deleteAsksThenEmptiesTheList() {
        GoodsAddressActivity a = list(null);
        clickRow(a, R.id.address_lv, 0, R.id.delete_ll);
        // The dialog's negative button cancels, so the server keeps its address; only confirm()
        // deletes.
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        assertEquals(1, server.addresses.size());
        clickRow(a, R.id.address_lv, 0, R.id.delete_ll);
        confirm();
        assertTrue(server.addresses.isEmpty());
        assertEquals(0, rows(a, R.id.address_lv));
        assertEquals(View.VISIBLE, a.findViewById(R.id.management_address_l).getVisibility());
    }

    @Test
    public void addChecksTheFormThenSavesWithCoordinates() {
        GoodsAddressActivity l = list(null);
        // The toolbar's right button starts the add form, and next(l) is the intent it started.
        l.findViewById(R.id.toolbar_right).performClick();
        CompileGoodsAddressActivity a = start(CompileGoodsAddressActivity.class, next(l));
        // Each submit comes after one more field is filled, so the checks are seen in order:
        // consignee, phone, place, then phone format.
        submit(a, R.id.compile_address_next, "请输入收货人");
        type(a, R.id.contacts, "老王");
        submit(a, R.id.compile_address_next, "请输入联系电话");
        type(a, R.id.compile_number, "12345678901");
        submit(a, R.id.compile_address_next, "请选择地址");
        pick(a, R.id.my_address);
        assertEquals("浑南中央广场浑南中路10号", text(a, R.id.address_add));
        // The 11-digit number typed earlier passes the empty check but is refused as a phone once
        // everything else is filled. Nothing is saved, so the server still holds one address.
        submit(a, R.id.compile_address_next, "请输入正确的联系电话");
        assertEquals(1, server.addresses.size());

        // With a number the form accepts and a house detail, the save goes through. The stored
        // address is the picked text with the typed detail appended, and the new id and the picked
        // latitude go into the static fields.
        type(a, R.id.compile_number, "13911112222");
        type(a, R.id.compile_address, "1单元101");
        submit(a, R.id.compile_address_next, "添加成功");
        assertTrue(a.isFinishing());
        ShopServer.Address s = savedAtPickedPlace();
        assertEquals("浑南中央广场浑南中路10号1单元101", s.address);
        assertEquals(s.addressID, StaticVariables.ADDRESS_ID);
        assertEquals("41.745058", StaticVariables.LATITUDE);
    }

    @Test
    public void addAndEditTellANetworkFailure() {
        GoodsAddressActivity l = list(null);
        l.findViewById(R.id.toolbar_right).performClick();
        CompileGoodsAddressActivity a = start(CompileGoodsAddressActivity.class, next(l));
        type(a, R.id.contacts, "老王");
        type(a, R.id.compile_number, "13911112222");
        // The map pick runs while online, so only the save fails offline, and a failed save leaves
        // the form open.
        pick(a, R.id.my_address);
        offline();
        submit(a, R.id.compile_address_next, "网络请求失败");
        assertFalse(a.isFinishing());

        // Back online to open the edit form from the first row's edit button, then offline again
        // so only its save fails.
        online();
        clickRow(l, R.id.address_lv, 0, R.id.compile_ll);
        EditAddressActivity e = start(EditAddressActivity.class, next(l));
        offline();
        ShadowToast.reset();
        submit(e, R.id.edit_address_next, "网络请求失败");
        assertFalse(e.isFinishing());
    }

    @Test
    public void editChecksTheFormThenSavesTheNewPlace() {
        GoodsAddressActivity l = list(null);
        clickRow(l, R.id.address_lv, 0, R.id.compile_ll);
        EditAddressActivity a = start(EditAddressActivity.class, next(l));
        // The edit form opens filled with the row's consignee and its region.
        assertEquals("小明", text(a, R.id.relation_name));
        assertEquals("辽宁省沈阳市和平区南湖街道", text(a, R.id.address_information));
        // An empty name, and then a seven-digit phone, each stop the save with their own toast
        // before any place is picked.
        type(a, R.id.relation_name, "");
        submit(a, R.id.edit_address_next, "请输入收货人");
        type(a, R.id.relation_name, "小明");
        type(a, R.id.compile_numbers, "1380000");
        submit(a, R.id.edit_address_next, "请输入正确的联系电话");

        type(a, R.id.compile_numbers, "13800000009");
        // After a valid phone and a newly picked place, the save stores the picked place's town,
        // coordinates and district.
        pick(a, R.id.address_ll);
        submit(a, R.id.edit_address_next, "修改成功");
        assertTrue(a.isFinishing());
        ShopServer.Address s = savedAtPickedPlace();
        assertEquals("13800000009", s.telephone);
        assertEquals("浑南区", s.district);
    }

    @Test
    public void mapPickerReturnsTheGeocodedPlaceAndItsCoordinates() {
        System.setProperty("goleer.location", "41.7489,123.4625");
        SelectAddressActivity a = start(SelectAddressActivity.class);
        // At this location the label shows a named place and the search field shows its street
        // address. Confirming returns result 9 with the place split into province, city, district
        // and street, plus the location's coordinates.
        assertEquals("浑南区医院", text(a, R.id.address_tv));
        assertEquals("浑南东路22号", text(a, R.id.search_et));
        click(a, R.id.search_next_tv);
        Intent r = shadowOf(a).getResultIntent();
        assertEquals(9, shadowOf(a).getResultCode());
        assertEquals("浑南区医院", r.getStringExtra("addressName"));
        assertEquals("辽宁省", r.getStringExtra("province"));
        assertEquals("沈阳市", r.getStringExtra("city"));
        assertEquals("浑南区", r.getStringExtra("district"));
        assertEquals("浑南东路", r.getStringExtra("street"));
        assertEquals("41.7489", r.getStringExtra("latitude"));
        // The longitude key is spelt with a capital L, unlike the others, so a reader of this
        // result must use that exact key.
        assertEquals("123.4625", r.getStringExtra("Longitude"));

        // At a second location the label shows a full formatted address instead of a place name.
        System.setProperty("goleer.location", "41.80,123.55");
        a = start(SelectAddressActivity.class);
        assertEquals("辽宁省沈阳市浑南区浑南街道浑南东路22号", text(a, R.id.address_tv));
    }

    @Test
    public void placeSearchAndTipsMoveTheMap() {
        SelectAddressActivity map = start(SelectAddressActivity.class);
        // This button on the map starts the place list for a result.
        click(map, R.id.ll_map_aoi);
        ShadowActivity.IntentForResult req = shadowOf(map).getNextStartedActivityForResult();
        SelectAddressAOIActivity a = start(SelectAddressAOIActivity.class, req.intent);
        // Unfiltered, the list holds six places, and typing a search term narrows it to one.
        assertEquals(6, rows(a, R.id.rv_aoi));
        assertEquals("浑南中央广场", text(((RecyclerView) a.findViewById(R.id.rv_aoi)).getChildAt(0), R.id.tv_poi_title));
        type(a, R.id.search_et, "公园");
        assertEquals(1, rows(a, R.id.rv_aoi));
        clickRow(a, R.id.rv_aoi, 0, R.id.item_poi_info);
        assertEquals(0, shadowOf(a).getResultCode());
        // The list's result is passed back to the map, and settle() runs before the map's label
        // and search field are read.
        shadowOf(map).receiveResult(req.intent, 0, shadowOf(a).getResultIntent());
        settle();
        assertEquals("白塔河公园", text(map, R.id.address_tv));
        assertEquals("辽宁省沈阳市浑南区", text(map, R.id.search_et));
        click(map, R.id.search_next_tv);
        assertEquals("41.74173", shadowOf(map).getResultIntent().getStringExtra("latitude"));
    }

    @Test
    public void orderDialogPicksOrAddsAnAddress() {
        login("13800000000");
        // A round trip through Gson turns the server's address objects into the bean list the
        // dialog takes, which works because the JSON field names match. The TypeToken keeps the
        // list's element type.
        ArrayList<AddressListBean.DataBean> data = new Gson().fromJson(new Gson().toJson(server.addresses),
                new TypeToken<ArrayList<AddressListBean.DataBean>>() {}.getType());
        Intent i = new Intent().putExtra("data", data);
        SelectAddressDialogActivity a = start(SelectAddressDialogActivity.class, i);
        RecyclerView rc = a.findViewById(R.id.select_address_rc);
        // A one-element array lets the anonymous Canvas record the Paint colour that the first
        // item decoration draws its rectangle with. Only drawRect is overridden, and null is
        // passed for the state.
        int[] colour = new int[1];
        rc.getItemDecorationAt(0).onDraw(new Canvas() {
            @Override
            public void drawRect(float l, float t, float r, float b, Paint p) {
                colour[0] = p.getColor();
            }
        }, rc, null);
        assertEquals(0xFF7E7E7E, colour[0]);
        // Clicking a row returns result 0 and also stores the full address in
        // StaticVariables.MASTER_ADDRESS.
        rc.getChildAt(0).performClick();
        assertEquals(0, shadowOf(a).getResultCode());
        assertEquals("南湖街道 , 文化路3号2单元501", shadowOf(a).getResultIntent().getStringExtra("goodsMaster"));
        assertEquals("辽宁省沈阳市和平区南湖街道文化路3号2单元501", StaticVariables.MASTER_ADDRESS);

        // When the dialog is reopened with the same intent, its add button closes it and starts
        // the add form.
        a = start(SelectAddressDialogActivity.class, i);
        click(a, R.id.address_add_ll);
        assertTrue(a.isFinishing());
        assertEquals(CompileGoodsAddressActivity.class.getName(), started(a));
    }

    @Test
    public void orderScreenTakesAPickedOrNewAddress() {
        list(null);
        // Resets the shared static address id, so the address the order screen shows comes only
        // from this test's steps.
        StaticVariables.ADDRESS_ID = -1;
        Intent i = new Intent().putExtra("orderID", 1).putExtra("storesID", 2).putExtra("webFlag", "0").putExtra("type", "1");
        ConfirmAnOrderActivity order = start(ConfirmAnOrderActivity.class, i);
        // The delivery-mode row opens the address dialog, and the dialog's add button opens the
        // add form. No result is passed back by hand, yet the order screen shows the saved town
        // and the typed detail.
        click(order, R.id.tv_mode_of_dis);
        SelectAddressDialogActivity d = start(SelectAddressDialogActivity.class, next(order));
        click(d, R.id.address_add_ll);
        CompileGoodsAddressActivity a = start(CompileGoodsAddressActivity.class, next(d));
        type(a, R.id.contacts, "老王");
        type(a, R.id.compile_number, "13911112222");
        pick(a, R.id.my_address);
        type(a, R.id.compile_address, "1单元101");
        submit(a, R.id.compile_address_next, "添加成功");
        assertEquals("浑南中路 , 1单元101", text(order, R.id.goods_master));

        click(order, R.id.consignee_rl);
        // The consignee row starts the list for a result. The list's own code and data are passed
        // back, so the order shows the fixture address and its contact.
        ShadowActivity.IntentForResult req = shadowOf(order).getNextStartedActivityForResult();
        GoodsAddressActivity l = start(GoodsAddressActivity.class, req.intent);
        clickRow(l, R.id.address_lv, 0, R.id.goods_address_ll);
        shadowOf(order).receiveResult(req.intent, shadowOf(l).getResultCode(), shadowOf(l).getResultIntent());
        settle();
        assertEquals("南湖街道 , 文化路3号2单元501", text(order, R.id.goods_master));
        assertEquals("小明 , 13800000000", text(order, R.id.master_number));
    }
}
