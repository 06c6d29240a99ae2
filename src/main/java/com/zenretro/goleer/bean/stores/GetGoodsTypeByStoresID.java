/*
 * Holds a store's goods grouped in a list of data objects, each with its own goods list. Goods
 * rows carry a price, discount details and stock. Unlike the other rows they are Serializable, are
 * built through a twelve-argument constructor and have one setter, for stockNum.
 * GetSearchResultByStoresIdBean reuses the same row type, so changes to it reach both responses.
 */
package com.zenretro.goleer.bean.stores;

import com.zenretro.goleer.network.response.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class GetGoodsTypeByStoresID extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private List<GoodsBean> goods;

        public List<GoodsBean> getGoods() {
            return goods;
        }

        /**
         * Serializable lets a row go through Java serialization. Every field is an int or a
         * String, so nothing else needs handling. No serialVersionUID is declared, so one is
         * computed from the class shape and changes whenever its fields do.
         */
        public static class GoodsBean implements Serializable {
            private int goodsID;
            private String goodsName;
            private String smallPic;
            private String price;
            private int discountGoodsID;
            private String discountType;
            private String discountPrice;
            private int discountNum;
            private String discountSm;
            private String discountMemo;
            private int stockNum;
            private String favorableRate;

            /**
             * There is no no-argument constructor, so creating a row needs all twelve values in
             * this order. Neighbours of one type, such as discountType and discountPrice or
             * discountSm and discountMemo, still compile if swapped.
             */
            public GoodsBean(int goodsID, String goodsName, String smallPic, String price, int discountGoodsID, String discountType, String discountPrice, int discountNum, String discountSm, String discountMemo, int stockNum, String favorableRate) {
                this.goodsID = goodsID;
                this.goodsName = goodsName;
                this.smallPic = smallPic;
                this.price = price;
                this.discountGoodsID = discountGoodsID;
                this.discountType = discountType;
                this.discountPrice = discountPrice;
                this.discountNum = discountNum;
                this.discountSm = discountSm;
                this.discountMemo = discountMemo;
                this.stockNum = stockNum;
                this.favorableRate = favorableRate;
            }

            public int getGoodsID() {
                return goodsID;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getSmallPic() {
                return smallPic;
            }

            public String getPrice() {
                return price;
            }

            public int getDiscountGoodsID() {
                return discountGoodsID;
            }

            public String getDiscountType() {
                return discountType;
            }

            public String getDiscountPrice() {
                return discountPrice;
            }

            public int getDiscountNum() {
                return discountNum;
            }

            public String getDiscountSm() {
                return discountSm;
            }

            public String getDiscountMemo() {
                return discountMemo;
            }

            public int getStockNum() {
                return stockNum;
            }

            public String getFavorableRate() {
                return favorableRate;
            }

            /**
             * The only setter in these rows, so stockNum is the one value a caller can change
             * after creation. Rows are shared by reference through getGoods, so the change is seen
             * by every holder of that list.
             */
            public void setStockNum(int stockNum) {
                this.stockNum = stockNum;
            }
        }
    }
}
