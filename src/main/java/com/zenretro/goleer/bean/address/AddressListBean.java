/*
 * The server's list of the user's saved addresses, with each address as a DataBean.
 */
package com.zenretro.goleer.bean.address;

import com.zenretro.goleer.network.response.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class AddressListBean extends BaseResponse {
    /**
     * It is null if the response has no data list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable so that one address can be put into a Bundle or Intent extra and passed between
     * screens.
     */
    public static class DataBean implements Serializable {
        private int addressID;
        private String contacts;
        private String telephone;
        private String province;
        private String city;
        private String district;
        private String towns;
        private String address;
        /**
         * Longitude and latitude are strings; they must be parsed to doubles before they can go
         * into LatLng.
         */
        private String longitude;
        private String latitude;

        public int getAddressID() {
            return addressID;
        }

        public String getContacts() {
            return contacts;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getTowns() {
            return towns;
        }

        public String getAddress() {
            return address;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getLatitude() {
            return latitude;
        }
    }
}
