/*
 * A list of micro-shop goods rows, each with its pictures.
 */
package com.zenretro.goleer.bean.app.goods;

import com.zenretro.goleer.network.response.BaseResponse;

import java.util.List;

public class GetWsGoodsListBean extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String goodsName;
        private String detail;
        /**
         * The price is a string, as sent.
         */
        private String price;
        /**
         * It may be null or empty; each entry holds a single picture link.
         */
        private List<PicListBean> picList;

        public String getGoodsName() {
            return goodsName;
        }

        public String getDetail() {
            return detail;
        }

        public String getPrice() {
            return price;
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
