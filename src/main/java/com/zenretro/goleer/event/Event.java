/*
 * Groups nested static classes used as EventBus event types. Each one carries either a boolean
 * start flag or a single payload object. Delivery is matched on the class, so the flag is just
 * extra data.
 */
package com.zenretro.goleer.event;

import com.zenretro.goleer.bean.stores.StoreParticularsBean;
import com.zenretro.goleer.bean.stores.StoreShoppingCart;

public class Event {

    //EventBus事件
    public static class OnJpushEvent {
        public boolean start;
    }

    //返回登录页面
    public static class loginEvent {
        public boolean start;
    }

    public static class onRefreshEvent {
        public boolean start;
    }

    //购物车所选
    public static class onRefreshStoreGoodsSelectEvent {
        public boolean start;
    }

    //编辑页面需要的参数
    public static class StoreParticularsEvent {
        public StoreParticularsBean.DataBean StoreParticulars;
    }
    //编辑购物车页面需要的参数带全部购物车信息
    public static class StoreShoppingCartEvent {
        /**
         * Holds the cart reference itself, so a subscriber that edits it edits the sender's cart.
         */
        public StoreShoppingCart storeShoppingCart;
    }

    //订单列表状态刷新
    public static class onRefreshSearchStatusEvent {
        public boolean start;
    }
    //商品页面还可以选择店铺
    public static class selectAddressOnRefreshStoreListEvent {
        public boolean start;
    }

    //订单还可以选择地址
    public static class selectAddressOnRefreshOrderListEvent {
        public boolean start;
    }

    //订单状态返回
    public static class orderStateEvent {
        public boolean start;
    }

    public static class StartNavigationEvent {
        public boolean start;
    }

    public static class storeInformationEvent {
        public boolean start;
    }

}
