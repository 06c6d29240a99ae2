/*
 * Holds a single data object with one hotWord, not a list like GetHotBean; getData returns null
 * when the object is absent.
 */
package com.zenretro.goleer.bean.search;

import com.zenretro.goleer.network.response.BaseResponse;

public class GetHotWordBean extends BaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String hotWord;

        public String getHotWord() {
            return hotWord;
        }
    }
}
