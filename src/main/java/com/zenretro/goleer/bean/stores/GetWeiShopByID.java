/*
 * Holds one data object with a name, two image values, a weixin value and a user name, all text
 * and read only through getters. getData is null when the data carries no object.
 */
package com.zenretro.goleer.bean.stores;

import com.zenretro.goleer.network.response.BaseResponse;

public class GetWeiShopByID extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String weiShopName;
        private String imageUrl;
        private String weixin;
        private String personImage;
        private String userName;

        public String getWeiShopName() {
            return weiShopName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getWeixin() {
            return weixin;
        }

        public String getPersonImage() {
            return personImage;
        }

        public String getUserName() {
            return userName;
        }
    }
}
