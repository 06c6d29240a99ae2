/*
 * Tests the cart arithmetic of CalculateShoppingCartUtil against the ShopCartBean singleton, whose
 * carts are keyed by web flag plus store id: "0" and 7 give "07". Inside a cart, goods are keyed
 * by web flag plus goods id, so apple 11 becomes "011". Adding takes one unit from the goods'
 * stock and subtracting returns it. setUp resets the singleton and the StaticVariables that build
 * the keys, because both outlive a single test.
 */
package com.zenretro.goleer.utils;

import com.zenretro.goleer.bean.app.shopingcart.ShopCartBean;
import com.zenretro.goleer.bean.stores.GetGoodsTypeByStoresID.DataBean.GoodsBean;
import com.zenretro.goleer.bean.stores.StoreShoppingCart;
import com.zenretro.goleer.constant.StaticVariables;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CalculateShoppingCartUtilTest {

    /**
     * Apple has 2 in stock, so a third add must be refused. Milk costs 1.10 with 5 in stock.
     */
    private final GoodsBean apple = goods(11, "2.50", 2);
    private final GoodsBean milk = goods(12, "1.10", 5);

    @Before
    public void setUp() {
        // The singleton keeps its carts across tests, so it is emptied and handed to the util
        // again before each one.
        ShopCartBean.getInstance().getStoreShopCart().clear();
        CalculateShoppingCartUtil.init(ShopCartBean.getInstance());
        StaticVariables.WEB_FLAG = "0";
        StaticVariables.STORE_ID = 7;
    }

    @Test
    public void addAndRemoveChangeCountTotalAndStock() {
        assertTrue(add(apple));
        assertTrue(add(apple));
        assertTrue(add(milk));
        StoreShoppingCart cart = cart();
        assertEquals(7, cart.storeID);
        assertEquals(3, cart.getShoppingAccount());
        // 2 × 2.50 + 1.10 = 6.10, and three adds give a count of 3.
        assertEquals(6.10, cart.getShoppingTotalPrice(), 1e-9);
        assertEquals(2, cart.getStoreShoppingGoodsInfo().get("011").goodsNum);
        // Each add takes one unit from stock: apple goes from 2 to 0 and milk from 5 to 4.
        assertEquals(0, apple.getStockNum());
        assertEquals(4, milk.getStockNum());

        // Removing milk's only unit must drop its "012" entry entirely and return the stock to 5.
        assertTrue(sub(apple));
        assertTrue(sub(milk));
        assertEquals(1, cart.getShoppingAccount());
        assertEquals(2.50, cart.getShoppingTotalPrice(), 1e-9);
        assertEquals(1, apple.getStockNum());
        assertEquals(5, milk.getStockNum());
        assertFalse(cart.getStoreShoppingGoodsInfo().containsKey("012"));
        // Subtracting goods that are not in the cart returns false and leaves the stock untouched.
        assertFalse(sub(milk));
        assertEquals(5, milk.getStockNum());
    }

    @Test
    public void decimalPricesAddUpExactly() {
        GoodsBean dime = goods(13, "0.10", 5);
        assertTrue(add(dime));
        assertTrue(add(goods(14, "0.20", 5)));
        // Plain double addition of 0.10 and 0.20 gives 0.30000000000000004, so the delta of 0
        // demands exactly 0.3.
        assertEquals(0.3, cart().getShoppingTotalPrice(), 0);
        assertTrue(add(goods(15, "2.20", 5)));
        assertTrue(sub(dime));
        // 0.10 + 0.20 + 2.20 − 0.10 must come to exactly 2.4.
        assertEquals(2.4, cart().getShoppingTotalPrice(), 0);
    }

    @Test
    public void soldOutGoodsAreRefused() {
        // Goods with zero stock are refused before any cart exists, so cart() stays null.
        assertFalse(add(goods(13, "9.90", 0)));
        assertNull(cart());

        assertTrue(add(apple));
        assertTrue(add(apple));
        // The refused third apple changes neither the count, the total nor the stock.
        assertFalse(add(apple));
        assertEquals(2, cart().getShoppingAccount());
        assertEquals(5.00, cart().getShoppingTotalPrice(), 1e-9);
        assertEquals(0, apple.getStockNum());
    }

    @Test
    public void clearEmptiesOnlyTheCurrentStoreCart() {
        add(apple);
        // Switching STORE_ID to 8 puts milk in a separate cart, "08".
        StaticVariables.STORE_ID = 8;
        add(milk);
        StaticVariables.STORE_ID = 7;

        // clear() gets only the web flag, yet it empties the cart of the current STORE_ID, 7. That
        // cart stays in place with zeros, while cart "08" keeps its milk.
        CalculateShoppingCartUtil.clear(StaticVariables.WEB_FLAG);
        assertEquals(0, cart().getShoppingAccount());
        assertEquals(0, cart().getShoppingTotalPrice(), 0);
        assertTrue(cart().getStoreShoppingGoodsInfo().isEmpty());
        StoreShoppingCart other = ShopCartBean.getInstance().getStoreShopCart().get("08");
        assertEquals(1, other.getShoppingAccount());
        assertEquals(1.10, other.getShoppingTotalPrice(), 1e-9);
    }

    private static GoodsBean goods(int id, String price, int stock) {
        // The price string fills both price arguments, and stock sets how many adds may succeed.
        return new GoodsBean(id, "goods" + id, "", price, 0, "", price, 0, "", "", stock, "");
    }

    private static boolean add(GoodsBean goods) {
        // The store id is passed as a string built from STORE_ID, just as cart() builds its key.
        return CalculateShoppingCartUtil.addShoppingSingle(StaticVariables.WEB_FLAG, StaticVariables.STORE_ID + "", goods);
    }

    private static boolean sub(GoodsBean goods) {
        return CalculateShoppingCartUtil.subShoppingSingle(StaticVariables.WEB_FLAG, StaticVariables.STORE_ID + "", goods);
    }

    private static StoreShoppingCart cart() {
        return ShopCartBean.getInstance().getStoreShopCart().get(StaticVariables.WEB_FLAG + StaticVariables.STORE_ID);
    }
}
