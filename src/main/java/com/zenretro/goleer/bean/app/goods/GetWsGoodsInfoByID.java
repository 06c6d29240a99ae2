/*
 * One micro-shop goods item; its DataBean also gets name, detail, price and pictures from the list
 * row.
 */
package com.zenretro.goleer.bean.app.goods;

import com.zenretro.goleer.network.response.BaseResponse;

public class GetWsGoodsInfoByID extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * A micro-shop goods row with its image.
     */
    public static class DataBean extends GetWsGoodsListBean.DataBean {
        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
