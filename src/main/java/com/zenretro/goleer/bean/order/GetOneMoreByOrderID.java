/*
 * Holds one data object that inherits every cart pricing field and getter from
 * CalculateShoppingCartResultBean.DataBean. It adds the pay modes and the dispatch flag as text,
 * and a list of goods ID and count pairs.
 */
package com.zenretro.goleer.bean.order;

import com.zenretro.goleer.network.response.BaseResponse;

import java.util.List;

public class GetOneMoreByOrderID extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The cart's price calculation for the old order's goods, with the store's pay modes, the
     * order's dispatch flag and the goods list to send back.
     */
    public static class DataBean extends CalculateShoppingCartResultBean.DataBean {
        private String supportPayMode;
        private String dispatchFlag;
        private List<CalculateGoodsListBean> calculateGoodsList;

        public String getSupportPayMode() {
            return supportPayMode;
        }

        public String getDispatchFlag() {
            return dispatchFlag;
        }

        public List<CalculateGoodsListBean> getCalculateGoodsList() {
            return calculateGoodsList;
        }

        /**
         * Each entry pairs a goods ID with a buy count, and both read 0 when absent.
         */
        public static class CalculateGoodsListBean {
            private int goodsID;
            private int buyNum;
        }
    }
}
