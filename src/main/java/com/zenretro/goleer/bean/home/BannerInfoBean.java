/*
 * Home banners, each with an image, a link and a title.
 */
package com.zenretro.goleer.bean.home;

import com.zenretro.goleer.network.response.BaseResponse;

import java.util.List;

public class BannerInfoBean extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String bannerImg;
        /**
         * All three fields are strings, given as they arrive.
         */
        private String bannerUrl;
        private String bannerTitle;

        public String getBannerImg() {
            return bannerImg;
        }

        public String getBannerUrl() {
            return bannerUrl;
        }

        public String getBannerTitle() {
            return bannerTitle;
        }
    }
}
