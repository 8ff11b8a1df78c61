/*
 * Gson target for the data that starts a payment. payModel carries an Alipay link string and a set
 * of app-payment fields (appid, partnerid, prepayid, package, noncestr, timestamp, sign), all as
 * strings.
 */
package com.shop.jjsp.bean;

import com.google.gson.annotations.SerializedName;

/**
 * Payment parameters: {payModel:{alipayAPPLink,appid,partnerid,prepayid,package,noncestr,
 * timestamp,sign}}.
 */
public class OrderPaymentBean {
    private PayModelBean payModel;

    public PayModelBean getPayModel() {
        return payModel;
    }

    public static class PayModelBean {
        /**
         * The Alipay link string, kept exactly as the server sent it.
         */
        private String alipayAPPLink;
        private String appid;
        private String partnerid;
        private String prepayid;
        // "package" is a Java keyword
        @SerializedName("package")
        private String packageX;
        private String noncestr;
        /**
         * Kept as text; nothing here parses it.
         */
        private String timestamp;
        /**
         * The signature arrives from the server and is passed on unchanged; nothing in this class
         * computes or checks it.
         */
        private String sign;

        public String getAlipayAPPLink() {
            return alipayAPPLink;
        }

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getPackageX() {
            return packageX;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
