/*
 * Drives the order confirmation screen in Robolectric against the in-process ShopServer, checking
 * the prices the screen shows and the order the server then records. Each test fills the
 * ShopCartBean singleton with goods of store 1 through confirm, or passes an earlier order for
 * "one more", and opens the screen through open, which keeps the controller in screen. answer uses
 * that controller to feed back the result of a screen the activity started, so open or confirm
 * must run first. The setup before each test signs in and resets the static store, address and web
 * values the screen reads.
 */
package com.zenretro.goleer.module.order;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenretro.goleer.R;
import com.zenretro.goleer.adapter.order.ConfirmAnOrderGoodsAdapter;
import com.zenretro.goleer.adapter.order.PlaceOrderSuccessAdapter;
import com.zenretro.goleer.bean.app.shopingcart.ShopCartBean;
import com.zenretro.goleer.bean.order.Beautys;
import com.zenretro.goleer.bean.order.CalculateShoppingCartResultBean.DataBean.GoodsListBean;
import com.zenretro.goleer.bean.stores.GetGoodsTypeByStoresID.DataBean.GoodsBean;
import com.zenretro.goleer.constant.StaticVariables;
import com.zenretro.goleer.module.address.CompileGoodsAddressActivity;
import com.zenretro.goleer.module.address.SelectAddressDialogActivity;
import com.zenretro.goleer.module.my.wallet.DiscountCouponActivity;
import com.zenretro.goleer.module.my.wallet.DiscountCouponServiceRegulations;
import com.zenretro.goleer.utils.CalculateShoppingCartUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import server.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1, J1a-J1d, J2: confirming an order from the store cart or from "one more". */
public class ConfirmOrderTest extends OrderTest {
    /**
     * Controller of the screen opened last; answer needs it to pause, deliver a result and resume.
     */
    private ActivityController<ConfirmAnOrderActivity> screen;

    @Before
    public void cart() {
        login("13800000000");
        StaticVariables.WEB_FLAG = "0";
        StaticVariables.STORE_ID = 1;
        // Minus one means no address is chosen, so delivery has to ask for one.
        StaticVariables.ADDRESS_ID = -1;
    }

    /** Puts goods of store 1 in the cart and opens the confirm screen the way StoreActivity does. */
    private ConfirmAnOrderActivity confirm(int... goodsIDs) {
        // The cart is a process-wide singleton, so goods left by an earlier call would add to the
        // totals.
        ShopCartBean.getInstance().getStoreShopCart().clear();
        for (int id : goodsIDs) {
            // Goods IDs are taken as one-based positions in the server's list, so ID 4 is index 3.
            ShopServer.Goods g = server.goods.get(id - 1);
            CalculateShoppingCartUtil.addShoppingSingle("0", "1", new GoodsBean(id, g.goodsName, g.smallPic, g.price, 0, "", g.price, 0, "", "", g.stockNum, "100"));
        }
        // The cart entry under key "01" is passed as the screen's goods; sendPay is the minimum
        // delivery order that the refusal dialog quotes.
        Intent i = new Intent().putExtra("storesID", 1).putExtra("goodsList", ShopCartBean.getInstance().getStoreShopCart().get("01"))
                .putExtra("type", "0").putExtra("SupportMode", "0#1#2").putExtra("webFlag", "0").putExtra("sendPay", "20.00");
        return open(i);
    }

    private ConfirmAnOrderActivity open(Intent i) {
        // setup runs create, start and resume, and settle lets the screen's server calls finish
        // before anything is read.
        screen = Robolectric.buildActivity(ConfirmAnOrderActivity.class, i).setup();
        settle();
        return screen.get();
    }

    /** The screen it started answers, and the confirm screen comes back to the front. */
    private void answer(Intent started, int code, Intent data) {
        // Pausing before the result and resuming after matches a screen coming back to the front,
        // so result handling that depends on resume still runs.
        screen.pause();
        shadowOf(screen.get()).receiveResult(started, code, data);
        screen.resume();
        settle();
    }

    /** J1: pickup is the default; the order is generated at the server's price, the cart is emptied. */
    @Test
    public void confirmPickupOrderFromCart() {
        // Goods 1 twice and goods 4 once make two lines; the goods count shows lines, not units,
        // and with goods 4 at 9.90 the total is 2 × 2.00 + 9.90 = 13.90.
        ConfirmAnOrderActivity a = confirm(1, 1, 4);
        assertEquals("总价：¥13.90", text(a, R.id.total_prices_tv));
        assertEquals("共2件商品合计：", text(a, R.id.goods_num_tv));
        assertEquals("好邻居便利店 , 024-23450000", text(a, R.id.tv_store_phone_num));
        assertEquals("×2", text(row(a.findViewById(R.id.confirm_goods_rv), 0), R.id.goods_num));
        click(a, R.id.affirm_tv);
        Intent cashier = next(a);
        // Index 0 holds the seeded order, so index 1 is the first order this test generates.
        ShopServer.Order o = server.orders.get(1);
        assertEquals(CashierDeskActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals(o.orderID, cashier.getIntExtra("orderID", -1));
        assertEquals("13.90", cashier.getStringExtra("totalPrices"));
        assertEquals("0", o.dispatchFlag);
        // The order takes its two units of goods 1 off the server's stock.
        assertEquals(98, server.goods.get(0).stockNum);
        assertEquals(0, ShopCartBean.getInstance().getStoreShopCart().get("01").getShoppingAccount());
    }

    /** J1a, J1b: delivery below the minimum order is refused; an address and a mode price it. */
    @Test
    public void deliveryNeedsMinimumOrderAndAddress() {
        // One unit at 9.90 is under the 20.00 minimum, so choosing delivery shows the refusal
        // dialog and still opens address selection.
        ConfirmAnOrderActivity a = confirm(4);
        click(a, R.id.tv_mode_of_dis);
        assertEquals("起送费未满20.00", text(dialog(), R.id.alert_title));
        assertEquals(SelectAddressDialogActivity.class.getName(), started(a));
        // No address came back, so confirming only toasts.
        a.findViewById(R.id.affirm_tv).performClick();
        assertEquals("请选择收货地址", toast());

        // Three units make 29.70, above the minimum; the 3.00 fee brings the total to 32.70.
        a = confirm(4, 4, 4);
        click(a, R.id.tv_mode_of_dis);
        answer(next(a), 0, new Intent().putExtra("addressID", 1).putExtra("goodsMaster", "南湖街道 , 文化路3号2单元501"));
        assertEquals("¥3.00", text(a, R.id.delivery_cost_tv));
        assertEquals("总价：¥32.70", text(a, R.id.total_prices_tv));
        RecyclerView modes = a.findViewById(R.id.recycler);
        // The third mode row prices delivery at 4.00 and is stored as dispatch flag "2".
        click(row(modes, 2));
        assertEquals("¥4.00", text(a, R.id.delivery_cost_tv));
        click(a, R.id.affirm_tv);
        // The stored address is the shown text with its " , " separator dropped.
        assertTrue(server.orders.get(1).dispatchAddr.endsWith("南湖街道文化路3号2单元501"));
        assertEquals("2", server.orders.get(1).dispatchFlag);
    }

    /** J1b: an address added meanwhile (CompileGoodsAddressActivity) reaches the confirm screen. */
    @Test
    public void newAddressReachesConfirmScreen() {
        ConfirmAnOrderActivity a = confirm(4, 4, 4);
        // The add-address flow runs while the confirm screen stays open; the check below shows the
        // screen learns of the new address without being reopened.
        CompileGoodsAddressActivity add = start(CompileGoodsAddressActivity.class);
        type(add, R.id.contacts, "小红");
        type(add, R.id.compile_number, "13900000000");
        type(add, R.id.compile_address, "1号");
        click(add, R.id.my_address);
        // Request code 9 hands the add screen a picked map location as if the map screen had
        // answered.
        shadowOf(add).receiveResult(next(add), 9,
                new Intent().putExtra("addressName", "南湖公园").putExtra("addressSnippet", "").putExtra("street", "南湖街道").putExtra("latitude", "41.7455").putExtra("Longitude", "123.4581"));
        click(add, R.id.compile_address_next);
        // Index 1 is the first address added after the seeded one.
        ShopServer.Address added = server.addresses.get(1);
        assertEquals("南湖街道 , 1号", text(a, R.id.goods_master));
        click(a, R.id.tv_mode_of_dis);
        click(a, R.id.affirm_tv);
        assertEquals(added.addressID, server.orders.get(1).addressID);
    }

    /** J1c, J1d: no usable coupon toasts; a chosen coupon is priced in; the rules page opens. */
    @Test
    public void coupon() {
        // One unit at 9.90 has no usable coupon, so the row says so and tapping it only toasts.
        ConfirmAnOrderActivity a = confirm(4);
        assertEquals("无可用红包", text(a, R.id.coupon_num_tv));
        a.findViewById(R.id.coupon_rl).performClick();
        assertEquals("您还没有优惠券呦", toast());

        // Four units make 39.60; the 5 coupon answered with code 3 brings the total to 34.60,
        // pickup adding no delivery fee.
        a = confirm(4, 4, 4, 4);
        assertEquals("×1", text(a, R.id.coupon_num_tv));
        a.findViewById(R.id.coupon_rl).performClick();
        Intent coupons = next(a);
        assertEquals(DiscountCouponActivity.class.getName(), coupons.getComponent().getClassName());
        assertEquals(1, coupons.getIntExtra("storesID", -1));
        answer(coupons, 3, new Intent().putExtra("couponID", 1).putExtra("couponNum", "5"));
        assertEquals("- ¥5", text(a, R.id.coupon_num_tv));
        assertEquals("总价：¥34.60", text(a, R.id.total_prices_tv));
        a.findViewById(R.id.rl_privilege).performClick();
        assertEquals(DiscountCouponServiceRegulations.class.getName(), started(a));
    }

    /** J2: "one more" from the detail of order 1 refills the confirm screen with its goods; its mode since dropped is refused. */
    @Test
    public void oneMore() {
        // Type "1" makes the screen load the goods of the given order instead of reading a cart
        // list.
        Intent i = new Intent().putExtra("orderID", 1).putExtra("storesID", 2).putExtra("webFlag", "0").putExtra("type", "1");
        ConfirmAnOrderActivity a = open(i);
        assertEquals("红富士苹果 500g", text(row(a.findViewById(R.id.confirm_goods_rv), 0), R.id.goods_name));
        assertEquals("总价：¥21.50", text(a, R.id.total_prices_tv));
        // Pickup drops the 2.00 delivery fee, so the stored real amount is 21.50 − 2.00 = 19.50.
        click(a, R.id.tv_to_the_shop);
        click(a, R.id.affirm_tv);
        assertNotNull(next(a));
        assertEquals(19.5, server.orders.get(1).realAmount, 0.001);
        // Store 2 sits at index 1; with mode 1 gone from its list, reopening the same order toasts
        // for a delivery mode.
        server.stores.get(1).supportPayMode = "0#2";
        open(i);
        assertEquals("请选择配送方式", toast());
    }

    /** A reused goods row shows the state of the item it is bound to last. */
    @Test
    public void recycledRows() {
        // The sale item has an old price above its price and no specification; the plain one has a
        // specification and equal prices.
        GoodsListBean sale = new GoodsListBean(8, "红富士苹果", "", "", "", 11, 0, "7.50", "6.80", 1);
        GoodsListBean plain = new GoodsListBean(9, "砀山梨", "500g", "份", "", 11, 0, "4.50", "4.50", 1);
        // The row is bound to the sale item first and the plain one last, so whatever the first
        // bind showed or hid must be reset by the second.
        View row = rebind(new ConfirmAnOrderGoodsAdapter(Arrays.asList(sale, plain)));
        assertEquals(View.VISIBLE, row.findViewById(R.id.goods_specification_tv).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.goods_old_price).getVisibility());
        int pic = R.drawable.ico_goods_default;
        // The item bound last carries an old price as well as a price, and the row must show
        // view_place for it.
        row = rebind(new PlaceOrderSuccessAdapter(Arrays.asList(new Beautys("梨", pic, 4.5), new Beautys("苹果", pic, 6.8, 7.5))));
        assertEquals(View.VISIBLE, row.findViewById(R.id.view_place).getVisibility());
    }

    /** Binds one row to the adapter's first item, then to its second, as a reused row is bound. */
    private static View rebind(BaseQuickAdapter<?, BaseViewHolder> adapter) {
        RecyclerView parent = new RecyclerView(RuntimeEnvironment.getApplication());
        parent.setLayoutManager(new LinearLayoutManager(parent.getContext()));
        // One holder is made and reused for both binds, as RecyclerView does when it recycles a
        // row.
        BaseViewHolder row = adapter.createViewHolder(parent, 0);
        adapter.bindViewHolder(row, 0);
        adapter.bindViewHolder(row, 1);
        return row.itemView;
    }
}
