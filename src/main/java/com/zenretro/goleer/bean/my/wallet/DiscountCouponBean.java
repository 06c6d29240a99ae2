/*
 * Holds a response whose data is a list of coupon rows. Each row has an int ID, a discount and a
 * type name as text, and start and end times also kept as text, so any expiry check needs the
 * strings parsed.
 */
package com.zenretro.goleer.bean.my.wallet;

import com.zenretro.goleer.network.response.BaseResponse;

import java.util.List;

public class DiscountCouponBean extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int redPacketID;
        private String discount;
        private String typeName;
        private String genTime;
        private String endTime;

        public int getRedPacketID() {
            return redPacketID;
        }

        public String getDiscount() {
            return discount;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getGenTime() {
            return genTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
