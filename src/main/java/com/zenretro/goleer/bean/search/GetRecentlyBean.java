package com.zenretro.goleer.bean.search;

import com.zenretro.goleer.network.response.BaseResponse;

import java.util.List;

public class GetRecentlyBean extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String searchWord;

        public String getSearchWord() {
            return searchWord;
        }
    }
}
