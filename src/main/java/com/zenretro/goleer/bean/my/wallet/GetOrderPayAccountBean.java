/*
 * Holds a response whose data is one object wrapping a list of payment rows. A caller walks
 * getData and then getAccount, and either step can yield null if that level is absent. AccountBean
 * is reused as the data of GetOrderPayAccountByOrderIdBean, so changing its fields changes both
 * responses.
 */
package com.zenretro.goleer.bean.my.wallet;

import com.zenretro.goleer.network.response.BaseResponse;

import java.util.List;

public class GetOrderPayAccountBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<AccountBean> account;

        public List<AccountBean> getAccount() {
            return account;
        }

        public static class AccountBean {
            private String storesName;
            /**
             * Every payment value, including the amount and the status, is text, and nothing here
             * parses or checks it.
             */
            private String payMoney;
            private String payMode;
            private String payTime;
            private String orderCode;
            private String payTradeNo;
            private String payStatus;

            public String getStoresName() {
                return storesName;
            }

            public String getPayMoney() {
                return payMoney;
            }

            public String getPayMode() {
                return payMode;
            }

            public String getPayTime() {
                return payTime;
            }

            public String getOrderCode() {
                return orderCode;
            }

            public String getPayTradeNo() {
                return payTradeNo;
            }

            public String getPayStatus() {
                return payStatus;
            }
        }
    }
}
