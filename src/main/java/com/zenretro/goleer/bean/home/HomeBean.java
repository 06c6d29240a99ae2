/*
 * Groups home-page data: lists of banners, goods types, stores and liked goods, plus single store,
 * liked-goods and goods-type items. The list fields are public and also have getters and setters,
 * which read and write the same fields.
 */
package com.zenretro.goleer.bean.home;

import java.util.List;

public class HomeBean {
    /**
     * In expressions inside this class, the unqualified name StoresListBean resolves to this field
     * rather than the type; the same holds for LikeGoodsBean.
     */
    public StoresListBean.DataBean StoresListBean;
    public LikeGoodsBean.DataBean LikeGoodsBean;
    public GetGoodsTypeInfo.DataBean getGoodsTypeInfo;
    public List<GetGoodsTypeInfo.DataBean> mGoodsTypeInfoList;
    public List<BannerInfoBean.DataBean> mBannerList;
    public List<StoresListBean.DataBean> mStoresList;
    public List<LikeGoodsBean.DataBean> mLikeGoodsList;

    public List<GetGoodsTypeInfo.DataBean> getmGoodsTypeInfoList() {
        return mGoodsTypeInfoList;
    }

    public void setmGoodsTypeInfoList(List<GetGoodsTypeInfo.DataBean> mGoodsTypeInfoList) {
        this.mGoodsTypeInfoList = mGoodsTypeInfoList;
    }

    public List<BannerInfoBean.DataBean> getmBannerList() {
        return mBannerList;
    }

    public void setmBannerList(List<BannerInfoBean.DataBean> mBannerList) {
        this.mBannerList = mBannerList;
    }

    public List<StoresListBean.DataBean> getmStoresList() {
        return mStoresList;
    }

    public void setmStoresList(List<StoresListBean.DataBean> mStoresList) {
        this.mStoresList = mStoresList;
    }

    public List<LikeGoodsBean.DataBean> getmLikeGoodsList() {
        return mLikeGoodsList;
    }

    public void setmLikeGoodsList(List<LikeGoodsBean.DataBean> mLikeGoodsList) {
        this.mLikeGoodsList = mLikeGoodsList;
    }
}
