/*
 * Holds a response whose data is a list of order rows. Each row names the order and its store, and
 * gives a status text, a count, a paid amount as text and a short list of goods names with
 * quantities. getData and getGoods return the stored lists themselves, so any change a caller
 * makes is seen by every other reader.
 */
package com.zenretro.goleer.bean.order;

import com.zenretro.goleer.network.response.BaseResponse;

import java.util.List;

public class OrderBean extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int orderID;
        private int storesID;
        private String storesName;
        private String logo;
        private String orderStatus;
        /**
         * An int, while realAmount is text. A missing total reads 0.
         */
        private int total;
        private String realAmount;
        private String webFlag;
        private List<GoodsBean> goods;

        public int getOrderID() {
            return orderID;
        }

        public int getStoresID() {
            return storesID;
        }

        public String getStoresName() {
            return storesName;
        }

        public String getLogo() {
            return logo;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public int getTotal() {
            return total;
        }

        public String getRealAmount() {
            return realAmount;
        }

        public String getWebFlag() {
            return webFlag;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        /**
         * Holds only a name and a count per goods. Pictures and prices per goods come with
         * OrderParticularsBean's rows instead.
         */
        public static class GoodsBean {
            private String goodsName;
            private int num;

            public String getGoodsName() {
                return goodsName;
            }

            public int getNum() {
                return num;
            }
        }
    }
}
