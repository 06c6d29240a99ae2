/*
 * Holds the answer to creating an order: one data object whose only value is the new order's int
 * ID, which reads 0 if absent.
 */
package com.zenretro.goleer.bean.order;

import com.zenretro.goleer.network.response.BaseResponse;

public class GenerateOrderBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int orderID;

        public int getOrderID() {
            return orderID;
        }
    }
}
