/*
 * Gson target for the address page. The outer object holds the list, and each ListBean carries one
 * address: its region ids and names, the contact name and phone, the street detail and the default
 * flag. There are no setters, so values come only from parsing or deserialization.
 */
package com.shop.jjsp.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Address page: {list:[{id,name,phone,provinceId,cityId,countryId,provinceName,cityName,
 * countryName,address,isDefault}]}.
 */
public class AddressListBean {
    /**
     * Null when the answer has no "list" key, so callers must check it before iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Sent between screens as the "addressBean" extra, hence Serializable.
     */
    public static class ListBean implements Serializable {
        /**
         * A fixed id keeps a ListBean written into an Intent extra readable by the same class on
         * the other screen, without relying on a computed id.
         */
        private static final long serialVersionUID = 1L;

        private String id;
        private String name;
        private String phone;
        private String provinceId;
        private String cityId;
        private String countryId;
        private String provinceName;
        private String cityName;
        private String countryName;
        private String address;
        // 1 = default address; compared as a number
        private int isDefault;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getProvinceId() {
            return provinceId;
        }

        public String getCityId() {
            return cityId;
        }

        public String getCountryId() {
            return countryId;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public String getCityName() {
            return cityName;
        }

        public String getCountryName() {
            return countryName;
        }

        public String getAddress() {
            return address;
        }

        public int getIsDefault() {
            return isDefault;
        }
    }
}
