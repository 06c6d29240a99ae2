/*
 * Pairs one goods entry from a store's goods-type data with a quantity, and is serializable so
 * both travel together.
 */
package com.zenretro.goleer.bean.app.goods;

import com.zenretro.goleer.bean.stores.GetGoodsTypeByStoresID;

import java.io.Serializable;

/**
 * 一个菜品
 */
public class DishBean implements Serializable {

    private static final String TAG = "DishBean";
    public GetGoodsTypeByStoresID.DataBean.GoodsBean goodsBean;
    public int goodsNum;

    /**
     * Leaves goodsBean null and the count at zero.
     */
    public DishBean() {
        super();
        this.goodsNum = 0;
    }

    public DishBean(GetGoodsTypeByStoresID.DataBean.GoodsBean bean, int goodsNum) {
        super();
        this.goodsBean = bean;
        this.goodsNum = goodsNum;
    }
}
