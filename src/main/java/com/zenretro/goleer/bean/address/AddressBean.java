/*
 * One delivery address, as an id, contact, phone, region parts and free-text address. The outer
 * class has no fields of its own; all the data lives in DataBean. Coordinates are kept as strings,
 * just as they are set.
 */
package com.zenretro.goleer.bean.address;

public class AddressBean {

    /**
     * province, city, district, longitude and latitude have setters but no getters in this type,
     * so they can be filled in but not read back through it.
     */
    public static class DataBean {
        /**
         * An int that stays 0 until setAddressID is called.
         */
        private int addressID;
        private String towns;
        private String address;
        private String contacts;
        private String telephone;
        private String province;
        private String city;
        private String district;
        /**
         * Longitude and latitude are strings, so they must be parsed before any use as numbers.
         */
        private String longitude;
        private String latitude;

        public int getAddressID() {
            return addressID;
        }

        public void setAddressID(int addressID) {
            this.addressID = addressID;
        }

        public String getTowns() {
            return towns;
        }

        public void setTowns(String towns) {
            this.towns = towns;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getContacts() {
            return contacts;
        }

        public void setContacts(String contacts) {
            this.contacts = contacts;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }
    }
}
