/*
 * The result of a third-party login: user id, connectID, token and phone.
 */
package com.zenretro.goleer.bean.app.login;

import com.zenretro.goleer.network.response.BaseResponse;

public class LoginByThirdPartyBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int userID;
        /**
         * connectID is present here but not in BindThirdPhoneBean's data.
         */
        private int connectID;
        private String token;
        private String phone;
        private String registerTime;
        private String lastLoginDate;

        public int getUserID() {
            return userID;
        }

        public int getConnectID() {
            return connectID;
        }

        public String getToken() {
            return token;
        }

        public String getPhone() {
            return phone;
        }

        public String getRegisterTime() {
            return registerTime;
        }

        public String getLastLoginDate() {
            return lastLoginDate;
        }
    }
}
