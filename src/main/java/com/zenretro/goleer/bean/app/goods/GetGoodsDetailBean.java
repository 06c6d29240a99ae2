/*
 * Full detail of one goods item, as sent by the server.
 */
package com.zenretro.goleer.bean.app.goods;

import com.zenretro.goleer.network.response.BaseResponse;

public class GetGoodsDetailBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int goodsID;
        /**
         * Apart from goodsID, every field is a string, so price must be parsed before any
         * arithmetic.
         */
        private String price;
        private String goodsName;
        private String threeDPic;
        /**
         * threeDPic and bigPic are two separate image strings for the same goods.
         */
        private String bigPic;
        private String typeName;
        private String brand;
        /**
         * These fields are kept under the names the server uses, with no conversion.
         */
        private String wt;
        private String unit;
        private String standard;
        private String madein;
        private String factory;
        private String burdening;
        private String dp;
        private String qs;

        public int getGoodsID() {
            return goodsID;
        }

        public String getPrice() {
            return price;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getThreeDPic() {
            return threeDPic;
        }

        public String getBigPic() {
            return bigPic;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getBrand() {
            return brand;
        }

        public String getWt() {
            return wt;
        }

        public String getUnit() {
            return unit;
        }

        public String getStandard() {
            return standard;
        }

        public String getMadein() {
            return madein;
        }

        public String getFactory() {
            return factory;
        }

        public String getBurdening() {
            return burdening;
        }

        public String getDp() {
            return dp;
        }

        public String getQs() {
            return qs;
        }
    }
}
