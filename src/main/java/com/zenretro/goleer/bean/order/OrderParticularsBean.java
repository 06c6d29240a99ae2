/*
 * Holds the full detail of one order in a single data object. It covers the store's identity and
 * contact, the status as both an ID and a text, the pay mode, the user's message, the goods rows,
 * the order code and time, each money part of the bill, the delivery mode and contact, and a
 * remaining time. Every value except the goods list and each row's count is text, so any sum or
 * comparison of amounts needs parsing first. getGoods returns the stored list itself.
 */
package com.zenretro.goleer.bean.order;

import com.zenretro.goleer.network.response.BaseResponse;

import java.util.List;

public class OrderParticularsBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String logo;
        private String storesName;
        /**
         * The status arrives twice, as orderStatusID and as orderStatus. Both are text, so
         * matching on the ID compares strings, not ints.
         */
        private String orderStatusID;
        private String orderStatus;
        private String payMode;
        private String userMessage;
        private String storesLinkTel;
        private List<GoodsBean> goods;
        private String orderCode;
        private String orderTime;
        /**
         * The two red packet values, minusAmount and discountAmount sit beside totalAmount and
         * realAmount. Nothing here checks that they add up, so each getter returns the carried
         * text unchanged.
         */
        private String goleerRedPacket;
        private String storesRedPacket;
        private String minusAmount;
        private String dispatchAmount;
        private String totalAmount;
        private String discountAmount;
        private String realAmount;
        private String dispatchMode;
        private String storesAddress;
        private String dispatchLinkMan;
        private String dispatchLinkTel;
        private String dispatchAddr;
        /**
         * Text like the rest, so a countdown built from it must parse it first. When absent it is
         * null rather than 0.
         */
        private String remainTime;

        public String getLogo() {
            return logo;
        }

        public String getStoresName() {
            return storesName;
        }

        public String getOrderStatusID() {
            return orderStatusID;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getPayMode() {
            return payMode;
        }

        public String getUserMessage() {
            return userMessage;
        }

        public String getStoresLinkTel() {
            return storesLinkTel;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public String getGoleerRedPacket() {
            return goleerRedPacket;
        }

        public String getStoresRedPacket() {
            return storesRedPacket;
        }

        public String getMinusAmount() {
            return minusAmount;
        }

        public String getDispatchAmount() {
            return dispatchAmount;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public String getDiscountAmount() {
            return discountAmount;
        }

        public String getRealAmount() {
            return realAmount;
        }

        public String getDispatchMode() {
            return dispatchMode;
        }

        public String getStoresAddress() {
            return storesAddress;
        }

        public String getDispatchLinkMan() {
            return dispatchLinkMan;
        }

        public String getDispatchLinkTel() {
            return dispatchLinkTel;
        }

        public String getDispatchAddr() {
            return dispatchAddr;
        }

        public String getRemainTime() {
            return remainTime;
        }

        public static class GoodsBean {
            private String smallPic;
            private String goodsName;
            private String price;
            /**
             * The only int in the detail. A missing count reads 0, while the other row fields read
             * null.
             */
            private int num;

            public String getSmallPic() {
                return smallPic;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getPrice() {
                return price;
            }

            public int getNum() {
                return num;
            }
        }
    }
}
