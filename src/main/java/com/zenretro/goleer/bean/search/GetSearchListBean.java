/*
 * Holds a list of search rows. Each row is a full StoresListBean store row plus a latitude, a
 * longitude and a list of matching goods. The inherited getters read the store part, so a field
 * added to the store row reaches this response as well.
 */
package com.zenretro.goleer.bean.search;

import com.zenretro.goleer.bean.home.StoresListBean;
import com.zenretro.goleer.network.response.BaseResponse;

import java.util.List;

public class GetSearchListBean extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A store row of the store list, with its place and the goods that matched.
     */
    public static class DataBean extends StoresListBean.DataBean {
        /**
         * Both coordinates are doubles that read 0.0 when absent, which cannot be told apart from
         * a real zero.
         */
        private double doubleLat;
        private double doubleLng;
        private List<GoodsBean> goods;

        public double getDoubleLat() {
            return doubleLat;
        }

        public double getDoubleLng() {
            return doubleLng;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public static class GoodsBean {
            private int goodsID;
            private int typeID;
            private String goodsName;
            /**
             * This row carries bigPic, where the other goods rows carry smallPic.
             */
            private String bigPic;
            private String price;

            public int getGoodsID() {
                return goodsID;
            }

            public int getTypeID() {
                return typeID;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getBigPic() {
                return bigPic;
            }

            public String getPrice() {
                return price;
            }
        }
    }
}
