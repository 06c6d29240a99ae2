/*
 * Goods types, each with an id, name and logo; GetGoodsTypeBYParentType extends it with the same
 * shape.
 */
package com.zenretro.goleer.bean.home;

import com.zenretro.goleer.network.response.BaseResponse;

import java.util.List;

public class GetGoodsTypeInfo extends BaseResponse {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int typeID;
        private String typeName;
        private String logo;

        public int getTypeID() {
            return typeID;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getLogo() {
            return logo;
        }
    }
}
