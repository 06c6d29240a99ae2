package com.zenretro.goleer.bean.stores;

import com.zenretro.goleer.network.response.BaseResponse;

import java.util.List;

/**
 * The goods of a store that match a search, in the store's goods row shape.
 */
public class GetSearchResultByStoresIdBean extends BaseResponse {
    /**
     * Reuses GetGoodsTypeByStoresID's goods row, so these results are Serializable and their
     * stockNum can be set the same way.
     */
    private List<GetGoodsTypeByStoresID.DataBean.GoodsBean> data;

    public List<GetGoodsTypeByStoresID.DataBean.GoodsBean> getData() {
        return data;
    }
}
