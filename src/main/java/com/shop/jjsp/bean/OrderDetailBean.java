/*
 * Gson target for one order's detail. orderModel holds the status, buyer and delivery fields,
 * totals, refund text with refund image thumbnails, and the product lines. Every scalar is a
 * String, so amounts and counts arrive as text and callers parse them if needed. RefundImgBean and
 * ProductListBean are nested here and are separate types from OrderListBean's ProductListBean,
 * even though the product fields match.
 */
package com.shop.jjsp.bean;

import java.util.List;

/**
 * Order detail: {orderModel:{payorderId,status,userName,userPhone,province,city,district,
 * address,goodsCount,payMoney,refundContent,refundImg:[{img_thumb}],
 * productList:[{img_url,productName,spect_txt,payCount,salePrice}]}}.
 */
public class OrderDetailBean {
    /**
     * Null when the answer lacks "orderModel", so every read must go through a null check.
     */
    private OrderModelBean orderModel;

    public OrderModelBean getOrderModel() {
        return orderModel;
    }

    public static class OrderModelBean {
        private String payorderId;
        // "0".."7", switched on as text
        private String status;
        private String userName;
        private String userPhone;
        /**
         * Region names as text, not ids.
         */
        private String province;
        private String city;
        private String district;
        private String address;
        /**
         * Total item count as text.
         */
        private String goodsCount;
        /**
         * Amount paid as text, e.g. "12.50"; nothing here turns it into a number.
         */
        private String payMoney;
        /**
         * Null for orders with no refund request.
         */
        private String refundContent;
        /**
         * Null or empty when no refund images were sent; each entry holds one thumbnail url.
         */
        private List<RefundImgBean> refundImg;
        /**
         * One entry per purchased product line.
         */
        private List<ProductListBean> productList;

        public String getPayorderId() {
            return payorderId;
        }

        public String getStatus() {
            return status;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserPhone() {
            return userPhone;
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

        public String getAddress() {
            return address;
        }

        public String getGoodsCount() {
            return goodsCount;
        }

        public String getPayMoney() {
            return payMoney;
        }

        public String getRefundContent() {
            return refundContent;
        }

        public List<RefundImgBean> getRefundImg() {
            return refundImg;
        }

        public List<ProductListBean> getProductList() {
            return productList;
        }

        public static class RefundImgBean {
            private String img_thumb;

            public String getImg_thumb() {
                return img_thumb;
            }
        }

        /**
         * One bought line: image, name, spec text, quantity and unit price, all as strings.
         */
        public static class ProductListBean {
            private String img_url;
            private String productName;
            /**
             * The chosen spec as display text.
             */
            private String spect_txt;
            /**
             * Quantity bought on this line, as text.
             */
            private String payCount;
            private String salePrice;

            public String getImg_url() {
                return img_url;
            }

            public String getProductName() {
                return productName;
            }

            public String getSpect_txt() {
                return spect_txt;
            }

            public String getPayCount() {
                return payCount;
            }

            public String getSalePrice() {
                return salePrice;
            }
        }
    }
}
