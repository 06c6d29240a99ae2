package com.zenretro.goleer.bean.app.goods;

import com.zenretro.goleer.network.response.BaseResponse;

import java.util.List;

public class GetWsGoodsInfoByID extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String price;
        private String imageUrl;
        private String goodsName;
        private String detail;
        private List<PicListBean> picList;

        public String getPrice() {
            return price;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getDetail() {
            return detail;
        }

        public List<PicListBean> getPicList() {
            return picList;
        }

        public static class PicListBean {
            private String picUrl;

            public String getPicUrl() {
                return picUrl;
            }
        }
    }
}
