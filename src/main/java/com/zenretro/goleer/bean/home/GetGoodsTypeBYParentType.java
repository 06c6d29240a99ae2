package com.zenretro.goleer.bean.home;

import com.zenretro.goleer.network.response.BaseResponse;

import java.util.List;

public class GetGoodsTypeBYParentType extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int typeID;
        private String typeName;

        public int getTypeID() {
            return typeID;
        }

        public String getTypeName() {
            return typeName;
        }
    }
}
