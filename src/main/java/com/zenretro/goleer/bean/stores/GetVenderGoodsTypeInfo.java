package com.zenretro.goleer.bean.stores;

import com.zenretro.goleer.network.response.BaseResponse;

import java.util.List;

public class GetVenderGoodsTypeInfo extends BaseResponse {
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
