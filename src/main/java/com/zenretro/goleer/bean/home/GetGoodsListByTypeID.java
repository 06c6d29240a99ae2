/*
 * Goods of one type, each with its id, name and big picture.
 */
package com.zenretro.goleer.bean.home;

import com.zenretro.goleer.network.response.BaseResponse;

import java.util.List;

public class GetGoodsListByTypeID extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * goodsID is an int; the name and picture are strings.
         */
        private int goodsID;
        private String goodsName;
        private String bigPic;

        public int getGoodsID() {
            return goodsID;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getBigPic() {
            return bigPic;
        }
    }
}
