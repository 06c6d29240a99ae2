/*
 * Holds the detail of one store in a single data object: identity, open and collect flags,
 * contacts, office time, distance, charges, pay modes, notices, counts, coordinates and four
 * scores. Flags arrive as text, counts as ints, and coordinates and scores as doubles. So a
 * missing number reads 0, while missing text reads null.
 */
package com.zenretro.goleer.bean.stores;

import com.zenretro.goleer.network.response.BaseResponse;

public class StoreParticularsBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int storesID;
        private String storesName;
        private String logo;
        private String webFlag;
        /**
         * isOpen and collectFlag are text, not booleans, so a check on them compares strings, and
         * a missing flag reads null.
         */
        private String isOpen;
        private String collectFlag;
        private String weixin;
        private String phone;
        private String address;
        private String officeTime;
        private String distance;
        private String sendPay;
        /**
         * The pay modes stay one text value as they arrive, and nothing here splits them. The same
         * field name appears in GetOneMoreByOrderID's data.
         */
        private String supportPayMode;
        private String licencePic;
        private String notice;
        private String info;
        private int saleNum;
        private int evaluateNum;
        /**
         * Longitude comes before latitude here, the reverse of GetSearchListBean's order, so take
         * care when passing them by position.
         */
        private double doubleLng;
        private double doubleLat;
        /**
         * venderScore, also found in the store list rows, comes with three more scores. Nothing
         * here derives one score from the others, so each getter returns its own value.
         */
        private double venderScore;
        private double qualityScore;
        private double dispatchScore;
        private double serviceScore;

        public int getStoresID() {
            return storesID;
        }

        public String getStoresName() {
            return storesName;
        }

        public String getLogo() {
            return logo;
        }

        public String getWebFlag() {
            return webFlag;
        }

        public String getIsOpen() {
            return isOpen;
        }

        public String getCollectFlag() {
            return collectFlag;
        }

        public String getWeixin() {
            return weixin;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }

        public String getOfficeTime() {
            return officeTime;
        }

        public String getDistance() {
            return distance;
        }

        public String getSendPay() {
            return sendPay;
        }

        public String getSupportPayMode() {
            return supportPayMode;
        }

        public String getLicencePic() {
            return licencePic;
        }

        public String getNotice() {
            return notice;
        }

        public String getInfo() {
            return info;
        }

        public int getSaleNum() {
            return saleNum;
        }

        public int getEvaluateNum() {
            return evaluateNum;
        }

        public double getDoubleLng() {
            return doubleLng;
        }

        public double getDoubleLat() {
            return doubleLat;
        }

        public double getVenderScore() {
            return venderScore;
        }

        public double getQualityScore() {
            return qualityScore;
        }

        public double getDispatchScore() {
            return dispatchScore;
        }

        public double getServiceScore() {
            return serviceScore;
        }

        public static class DiscountTypeListBean {
            private int typeID;
            private String typeName;

            public int getTypeID() {
                return typeID;
            }

            public String getTypeName() {
                return typeName;
            }
        }
    }
}
