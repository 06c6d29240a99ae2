package com.zenretro.goleer.bean.app.login;

import com.zenretro.goleer.network.response.BaseResponse;

public class LoginTokenBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int userID;
        private String token;
        private String userName;
        private String sex;
        private String personImage;
        private String phone;
        private int grade;
        private String money;
        private int points;
        private int coupon;
        private String passwordFlag;
        private String payPasswordFlag;

        public int getUserID() {
            return userID;
        }

        public String getToken() {
            return token;
        }

        public String getUserName() {
            return userName;
        }

        public String getSex() {
            return sex;
        }

        public String getPersonImage() {
            return personImage;
        }

        public String getPhone() {
            return phone;
        }

        public int getGrade() {
            return grade;
        }

        public String getMoney() {
            return money;
        }

        public int getPoints() {
            return points;
        }

        public int getCoupon() {
            return coupon;
        }

        public String getPasswordFlag() {
            return passwordFlag;
        }

        public String getPayPasswordFlag() {
            return payPasswordFlag;
        }
    }
}
