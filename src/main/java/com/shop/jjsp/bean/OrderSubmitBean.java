/*
 * Holds an order preview read from a server answer and exposes it read-only: the optional delivery
 * address, the total to pay and the lines being bought. No setter or constructor assigns any
 * field, so values arrive only through reflective JSON mapping, and a key missing from the answer
 * leaves its field null. Every value, amounts and counts included, stays a String, so callers
 * parse what they compute with.
 */
package com.shop.jjsp.bean;

import java.util.List;

/**
 * Order preview: {addressInfo:{addressId,receiptName,receiptPhone,provinceName,cityName,
 * countryName,address}, payMoney, productList:[{cartId,productId,good_spec_id,count,img_url,
 * productName,spec_txt,sale_price}]}; addressInfo may be null.
 */
public class OrderSubmitBean {
    /**
     * May be null when the answer has no address, so check it before reading receiver details.
     */
    private AddressInfoBean addressInfo;
    /**
     * Total as text, exactly as sent; nothing here parses or checks it.
     */
    private String payMoney;
    /**
     * One entry per order line; null rather than empty if the key is absent.
     */
    private List<ProductListBean> productList;

    public AddressInfoBean getAddressInfo() {
        return addressInfo;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public List<ProductListBean> getProductList() {
        return productList;
    }

    public static class AddressInfoBean {
        private String addressId;
        private String receiptName;
        private String receiptPhone;
        private String provinceName;
        private String cityName;
        private String countryName;
        private String address;

        public String getAddressId() {
            return addressId;
        }

        public String getReceiptName() {
            return receiptName;
        }

        public String getReceiptPhone() {
            return receiptPhone;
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
    }

    /**
     * The snake_case names follow the JSON keys in the class comment; with no renaming annotation,
     * a reflective mapper matches by field name, so renaming a field would leave it unset.
     */
    public static class ProductListBean {
        private String cartId;
        private String productId;
        private String good_spec_id;
        /**
         * Quantity as text, for example "2"; parse it before any arithmetic with sale_price.
         */
        private String count;
        private String img_url;
        private String productName;
        private String spec_txt;
        private String sale_price;

        public String getCartId() {
            return cartId;
        }

        public String getProductId() {
            return productId;
        }

        public String getGood_spec_id() {
            return good_spec_id;
        }

        public String getCount() {
            return count;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getProductName() {
            return productName;
        }

        public String getSpec_txt() {
            return spec_txt;
        }

        public String getSale_price() {
            return sale_price;
        }
    }
}
