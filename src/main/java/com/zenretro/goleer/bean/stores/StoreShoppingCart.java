/*
 * Holds one store's cart: the store id, a selected count, a total price and a map of DishBean
 * items keyed by string. The count and total are stored as given and are never recomputed from the
 * map, so callers must keep all three in step.
 */
package com.zenretro.goleer.bean.stores;

import com.zenretro.goleer.bean.app.goods.DishBean;

import java.io.Serializable;
import java.util.Map;

/**
 * Serializable along with its DishBean values; serializing also needs the map itself to be
 * serializable.
 */
public class StoreShoppingCart implements Serializable {
    public int storeID;
    private int shoppingAccount; //选中的数量
    private double shoppingTotalPrice; // 总价格
    /**
     * The constructor and setter store the caller's map reference itself, so later changes made
     * through either reference show up in both.
     */
    private Map<String, DishBean> StoreShoppingGoodsInfo;

    public int getShoppingAccount() {
        return shoppingAccount;
    }

    public StoreShoppingCart(int storeID, int shoppingAccount, double shoppingTotalPrice,
                             Map<String, DishBean> storeShoppingGoodsInfo) {
        this.storeID = storeID;
        this.shoppingAccount = shoppingAccount;
        this.shoppingTotalPrice = shoppingTotalPrice;
        StoreShoppingGoodsInfo = storeShoppingGoodsInfo;
    }

    public void setShoppingAccount(int shoppingAccount) {
        this.shoppingAccount = shoppingAccount;
    }

    public double getShoppingTotalPrice() {
        return shoppingTotalPrice;
    }

    public void setShoppingTotalPrice(double shoppingTotalPrice) {
        this.shoppingTotalPrice = shoppingTotalPrice;
    }

    public Map<String, DishBean> getStoreShoppingGoodsInfo() {
        return StoreShoppingGoodsInfo;
    }

    public void setStoreShoppingGoodsInfo(Map<String, DishBean> storeShoppingGoodsInfo) {
        StoreShoppingGoodsInfo = storeShoppingGoodsInfo;
    }

    /**
     * Empties the held map in place, so any other holder of the same map sees it emptied, and
     * resets both totals to zero. It throws NullPointerException if the map is null.
     */
    public void clear() {
        StoreShoppingGoodsInfo.clear();
        shoppingAccount = 0;
        shoppingTotalPrice = 0;
    }
}
