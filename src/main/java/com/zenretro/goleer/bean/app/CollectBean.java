/*
 * The server's list of collected stores, with their name, logo, score, sales and delivery details.
 */
package com.zenretro.goleer.bean.app;

import com.zenretro.goleer.network.response.BaseResponse;

import java.util.List;

public class CollectBean extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int storesID;
        /**
         * storesID and webFlag are the same two values that PayDemoActivity.orderPaid passes on to
         * the order-placed page.
         */
        private String webFlag;
        private String time;
        /**
         * distance and sendPay are text and are shown as they arrive.
         */
        private String distance;
        private String sendPay;
        private int saleNum;
        /**
         * The score is a double and saleNum an int, so these two can be used as numbers without
         * parsing.
         */
        private double venderScore;
        private String logo;
        private String storesName;

        public int getStoresID() {
            return storesID;
        }

        public String getWebFlag() {
            return webFlag;
        }

        public String getTime() {
            return time;
        }

        public String getDistance() {
            return distance;
        }

        public String getSendPay() {
            return sendPay;
        }

        public int getSaleNum() {
            return saleNum;
        }

        public double getVenderScore() {
            return venderScore;
        }

        public String getLogo() {
            return logo;
        }

        public String getStoresName() {
            return storesName;
        }
    }
}
