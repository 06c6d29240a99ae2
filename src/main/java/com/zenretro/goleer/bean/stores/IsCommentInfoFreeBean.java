/*
 * Holds one data object whose only value, result, is text, so callers compare the string rather
 * than test a boolean.
 */
package com.zenretro.goleer.bean.stores;

import com.zenretro.goleer.network.response.BaseResponse;

public class IsCommentInfoFreeBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String result;

        public String getResult() {
            return result;
        }
    }
}
