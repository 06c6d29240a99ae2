package com.zenretro.goleer.bean.my.wallet;

import com.zenretro.goleer.network.response.BaseResponse;

/**
 * One order's payment, shaped as a row of the payment record.
 */
public class GetOrderPayAccountByOrderIdBean extends BaseResponse {
    /**
     * Shares AccountBean with the full payment list, so this one payment reads through the same
     * getters as a list row.
     */
    private GetOrderPayAccountBean.DataBean.AccountBean data;

    public GetOrderPayAccountBean.DataBean.AccountBean getData() {
        return data;
    }
}
