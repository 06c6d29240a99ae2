/*
 * One row of a multi-type list, built for the adapter library's MultiItemEntity. getItemType
 * returns the itemType set at construction. Each constructor fills only its own payload and leaves
 * the other payload fields null. spanSize gives how many grid columns the row takes, and constants
 * give 2 for a header and 1 for an item.
 */
package com.zenretro.goleer.bean.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class MulHome implements MultiItemEntity {
    public int itemType;
    public int spanSize;
    public boolean shopSize;
    public LikeGoodsBean.DataBean likeGoodsBean;
    public StoresListBean.DataBean storesListBean;
    public HomeBean homeBean;
    public List<BannerInfoBean.DataBean> mBannerItemBean;
    public List<GetGoodsTypeInfo.DataBean>  mGoodsTypeInfoList;


    /**
     * Codes to pass as itemType; nothing here checks that the payload matches the code.
     */
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_STORE = 1;
    public static final int TYPE_FOOT = 2;
    public static final int TYPE_BULL = 3;

    public static final int HEADER_SPAN_SIZE = 2;

    public static final int ITEM_SPAN_SIZE = 1;

    public MulHome(int itemType, int spanSize, LikeGoodsBean.DataBean likeGoodsBean,boolean shopSize) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.likeGoodsBean = likeGoodsBean;
        this.shopSize = shopSize;
    }

    public MulHome(int itemType, int spanSize, StoresListBean.DataBean storesListBean,boolean shopSize) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.storesListBean = storesListBean;
        this.shopSize = shopSize;
    }

    /**
     * Holds banners and goods types together; getItemType still reports only the itemType passed
     * in, whichever constructor ran.
     */
    public MulHome(int itemType, int spanSize, List<BannerInfoBean.DataBean> items,List<GetGoodsTypeInfo.DataBean> mGoodsTypeInfoBean,boolean shopSize) {
        this.spanSize = spanSize;
        this.itemType = itemType;
        this.mBannerItemBean = items;
        this.mGoodsTypeInfoList = mGoodsTypeInfoBean;
        this.shopSize = shopSize;
    }

    public MulHome(int itemType, int spanSize, HomeBean homeBean,boolean shopSize) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.homeBean = homeBean;
        this.shopSize = shopSize;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
