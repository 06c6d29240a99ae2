/*
 * Holds one data object with the text values a pay request is built from: app and partner IDs, a
 * prepay ID, a nonce, a timestamp, a package value and a sign, all read through getters.
 */
package com.zenretro.goleer.bean.order;

import com.google.gson.annotations.SerializedName;
import com.zenretro.goleer.network.response.BaseResponse;

public class WeChatsBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        /**
         * package is a Java keyword, so the field is named packageX and Gson's SerializedName maps
         * the data's "package" key onto it. The field can be renamed freely as long as the
         * annotation keeps that key.
         */
        @SerializedName("package")
        private String packageX;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getSign() {
            return sign;
        }
    }
}
