/*
 * Holds a response whose data is a list of store rows: identity, rating, sales count, several link
 * strings, pay and delivery charges and a time, all read through getters only, since nothing here
 * writes the fields. GetSearchListBean's rows extend this row, so a field added here also shows up
 * in search results.
 */
package com.zenretro.goleer.bean.home;

import com.zenretro.goleer.network.response.BaseResponse;

import java.util.List;

public class StoresListBean extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int storesID;
        private String storesName;
        private String logo;
        /**
         * Distance stays text as it arrives, not a number, so sorting stores by it needs parsing.
         */
        private String distance;
        private String webFlag;
        /**
         * The only fractional number in the row. When the data leaves it out it stays 0.0, the
         * Java default, which reads the same as a real zero score.
         */
        private double venderScore;
        private int saleNum;
        private String elemeUrl;
        private String meituanUrl;
        private String baiduUrl;
        private String dianpingUrl;
        private String defaultPayMode;
        private String sendPay;
        private String dispatchPay;
        private String time;

        public int getStoresID() {
            return storesID;
        }

        public String getStoresName() {
            return storesName;
        }

        public String getLogo() {
            return logo;
        }

        public String getDistance() {
            return distance;
        }

        public String getWebFlag() {
            return webFlag;
        }

        public double getVenderScore() {
            return venderScore;
        }

        public int getSaleNum() {
            return saleNum;
        }

        public String getElemeUrl() {
            return elemeUrl;
        }

        public String getMeituanUrl() {
            return meituanUrl;
        }

        public String getBaiduUrl() {
            return baiduUrl;
        }

        public String getDianpingUrl() {
            return dianpingUrl;
        }

        public String getDefaultPayMode() {
            return defaultPayMode;
        }

        public String getSendPay() {
            return sendPay;
        }

        public String getDispatchPay() {
            return dispatchPay;
        }

        public String getTime() {
            return time;
        }
    }
}
