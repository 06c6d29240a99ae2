/*
 * Holds a list of review rows. Each row has the reviewer's name and image, a date and text, a
 * double score, and a list of picture rows that each carry one picurl. getPicture returns the
 * stored list, which is null when the data leaves it out.
 */
package com.zenretro.goleer.bean.stores;

import com.zenretro.goleer.network.response.BaseResponse;

import java.util.List;

public class StoresEvaluateBean extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String userName;
        private String userImage;
        private String evaluateDate;
        private String evaluateContent;
        /**
         * A double, unlike the text date; absent, it reads 0.0.
         */
        private double evaluateScore;
        private List<PictureBean> picture;

        public String getUserName() {
            return userName;
        }

        public String getUserImage() {
            return userImage;
        }

        public String getEvaluateDate() {
            return evaluateDate;
        }

        public String getEvaluateContent() {
            return evaluateContent;
        }

        public double getEvaluateScore() {
            return evaluateScore;
        }

        public List<PictureBean> getPicture() {
            return picture;
        }

        public static class PictureBean {
            private String picurl;

            public String getPicurl() {
                return picurl;
            }
        }
    }
}
