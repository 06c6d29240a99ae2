/*
 * Event payload wrapping one StoreShoppingCart by reference, so receivers see and change the
 * sender's cart.
 */
package com.zenretro.goleer.event.eventbus;

import com.zenretro.goleer.bean.stores.StoreShoppingCart;

public class MessageEvent {
    public StoreShoppingCart storeShoppingCart;
    public MessageEvent(StoreShoppingCart storeShoppingCart){
        this.storeShoppingCart=storeShoppingCart;
    }
}
