/*
 * Holds store shopping carts in a map keyed by string. getInstance lazily creates one shared
 * holder on its first call.
 */
package com.zenretro.goleer.bean.app.shopingcart;

import com.zenretro.goleer.bean.stores.StoreShoppingCart;

import java.util.HashMap;
import java.util.Map;

public class ShopCartBean  {
    private static final String TAG = "ShopCartBean";
    private Map<String, StoreShoppingCart> storeShopCart = new HashMap<>();
    private static ShopCartBean shopCartBean = null;

    /**
     * The constructor is public, so holders apart from the shared one can also be made.
     */
    public ShopCartBean() {
        super();
    }

    public static ShopCartBean getInstance(){
        if (shopCartBean == null){
            shopCartBean = new ShopCartBean();
        }
        return shopCartBean;
    }

    public Map<String, StoreShoppingCart> getStoreShopCart() {
        return storeShopCart;
    }

    /**
     * Replaces the whole map; a map fetched earlier from getStoreShopCart is no longer the
     * holder's.
     */
    public void setStoreShopCart(Map<String, StoreShoppingCart> storeShopCart) {
        this.storeShopCart = storeShopCart;
    }

}
