/*
 * Response that carries the latest release in data.
 */
package com.zenretro.goleer.bean.app;

import com.zenretro.goleer.network.response.BaseResponse;

/**
 * The latest app release, from getVersion.do.
 */
public class GetVersionBean extends BaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * The release's version name, download link and notes, all as strings.
     */
    public static class DataBean {
        private String versionName;
        private String downloadUrl;
        private String content;

        public String getVersionName() {
            return versionName;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getContent() {
            return content;
        }
    }
}
