package com.zenretro.goleer.bean.order;

import com.zenretro.goleer.network.response.BaseResponse;

import java.util.List;

public class GetOneMoreByOrderID extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String supportPayMode;
        private String dispatchFlag;
        private List<GoodsListBean> goodsList;
        private List<CalculateGoodsListBean> calculateGoodsList;
        private String dispatchPay;
        private String goodsAmount;
        private int redPacketNum;
        private MinusInfoBean minusInfo;
        private String amount;

        public String getSupportPayMode() {
            return supportPayMode;
        }

        public String getDispatchFlag() {
            return dispatchFlag;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        public List<CalculateGoodsListBean> getCalculateGoodsList() {
            return calculateGoodsList;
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

        public static class CalculateGoodsListBean {
            private int goodsID;
            private int buyNum;
        }

        public static class MinusInfoBean {
            private String minusAmount;

            public String getMinusAmount() {
                return minusAmount;
            }
        }
    }
}
