/*
 * The answer to saving an address, carrying only the resulting addressID.
 */
package com.zenretro.goleer.bean.address;

import com.zenretro.goleer.network.response.BaseResponse;

public class CompileGoodsAddressBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int addressID;

        public int getAddressID() {
            return addressID;
        }
    }
}
