package com.zenretro.goleer.bean.order;

import com.zenretro.goleer.network.response.BaseResponse;

import java.util.List;

public class LikesGoodsBean extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int goodsID;
        private String goodsName;
        private String price;
        private String smallPic;

        public int getGoodsID() {
            return goodsID;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getPrice() {
            return price;
        }

        public String getSmallPic() {
            return smallPic;
        }
    }
}
