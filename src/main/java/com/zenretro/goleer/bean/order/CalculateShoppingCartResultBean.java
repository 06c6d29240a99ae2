/*
 * Holds the result of pricing a cart. One data object carries the priced goods rows, the delivery
 * charge, the goods total, a red packet count, an optional minus block and the final amount, with
 * all money as text. GetOneMoreByOrderID.DataBean extends this data object, so its fields and
 * getters serve both responses. Goods rows can also be built in code through the full constructor.
 */
package com.zenretro.goleer.bean.order;

import com.zenretro.goleer.network.response.BaseResponse;

import java.util.List;

public class CalculateShoppingCartResultBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<GoodsListBean> goodsList;
        private String dispatchPay;
        private String goodsAmount;
        private int redPacketNum;
        /**
         * Null when the data carries no minus block, so check it before calling getMinusAmount.
         */
        private MinusInfoBean minusInfo;
        private String amount;

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public String getDispatchPay() {
            return dispatchPay;
        }

        public String getGoodsAmount() {
            return goodsAmount;
        }

        public int getRedPacketNum() {
            return redPacketNum;
        }

        public MinusInfoBean getMinusInfo() {
            return minusInfo;
        }

        public String getAmount() {
            return amount;
        }

        public static class GoodsListBean {
            private int goodsID;
            private String goodsName;
            private String goodsStandard;
            private String goodsUnit;
            private String smallPic;
            private int typeID;
            private int discountID;
            private String oldPrice;
            private String price;
            private int num;

            /**
             * Declared so a row can still be created with no arguments, because Java drops the
             * implicit default constructor once the ten-argument one exists.
             */
            public GoodsListBean() {
            }

            /**
             * Takes the fields in declaration order. Neighbours of the same type, such as typeID
             * and discountID or oldPrice and price, can be swapped by mistake and still compile,
             * giving a wrong row with no error.
             */
            public GoodsListBean(int goodsID, String goodsName, String goodsStandard, String goodsUnit, String smallPic, int typeID, int discountID, String oldPrice, String price, int num) {
                this.goodsID = goodsID;
                this.goodsName = goodsName;
                this.goodsStandard = goodsStandard;
                this.goodsUnit = goodsUnit;
                this.smallPic = smallPic;
                this.typeID = typeID;
                this.discountID = discountID;
                this.oldPrice = oldPrice;
                this.price = price;
                this.num = num;
            }

            public int getGoodsID() {
                return goodsID;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getGoodsStandard() {
                return goodsStandard;
            }

            public String getGoodsUnit() {
                return goodsUnit;
            }

            public String getSmallPic() {
                return smallPic;
            }

            public int getTypeID() {
                return typeID;
            }

            public int getDiscountID() {
                return discountID;
            }

            public String getOldPrice() {
                return oldPrice;
            }

            public String getPrice() {
                return price;
            }

            public int getNum() {
                return num;
            }
        }

        public static class MinusInfoBean {
            private String minusAmount;

            public String getMinusAmount() {
                return minusAmount;
            }
        }
    }
}
