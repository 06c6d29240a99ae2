/*
 * Response that carries one WeChat share link in data.
 */
package com.zenretro.goleer.bean.app;

import com.zenretro.goleer.network.response.BaseResponse;

public class GetWeichartShareUrlBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String accessUrl;

        public String getAccessUrl() {
            return accessUrl;
        }
    }
}
