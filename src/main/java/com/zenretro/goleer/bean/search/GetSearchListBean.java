package com.zenretro.goleer.bean.search;

import com.zenretro.goleer.network.response.BaseResponse;

import java.util.List;

public class GetSearchListBean extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int storesID;
        private String storesName;
        private String logo;
        private String distance;
        private String webFlag;
        private double venderScore;
        private int saleNum;
        private String sendPay;
        private String dispatchPay;
        private String elemeUrl;
        private String meituanUrl;
        private String baiduUrl;
        private double doubleLat;
        private double doubleLng;
        private List<GoodsBean> goods;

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

        public String getSendPay() {
            return sendPay;
        }

        public String getDispatchPay() {
            return dispatchPay;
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
