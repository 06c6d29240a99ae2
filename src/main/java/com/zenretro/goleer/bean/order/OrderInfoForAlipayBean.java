/*
 * Holds one data object with a single orderString, kept exactly as it arrives; nothing here splits
 * or checks it.
 */
package com.zenretro.goleer.bean.order;

import com.zenretro.goleer.network.response.BaseResponse;

public class OrderInfoForAlipayBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String orderString;

        public String getOrderString() {
            return orderString;
        }
    }
}
