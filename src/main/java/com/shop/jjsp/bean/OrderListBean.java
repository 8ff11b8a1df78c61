/*
 * Gson target for an order page. Each ListBean is one order, with two ids, its total, status, item
 * count and its product lines. Every value stays a String, so comparisons and sums need parsing by
 * the caller.
 */
package com.shop.jjsp.bean;

import java.util.List;

/**
 * Order page: {list:[{orderId,payorderId,payMoney,status,goodsCount,
 * productList:[{img_url,productName,spect_txt,payCount,salePrice}]}]}.
 */
public class OrderListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * Both orderId and payorderId are kept, as two separate ids for the same order.
         */
        private String orderId;
        private String payorderId;
        private String payMoney;
        // "0".."7", switched on as text
        private String status;
        /**
         * Item count as text.
         */
        private String goodsCount;
        /**
         * Null or empty when the order came without products.
         */
        private List<ProductListBean> productList;

        public String getOrderId() {
            return orderId;
        }

        public String getPayorderId() {
            return payorderId;
        }

        public String getPayMoney() {
            return payMoney;
        }

        public String getStatus() {
            return status;
        }

        public String getGoodsCount() {
            return goodsCount;
        }

        public List<ProductListBean> getProductList() {
            return productList;
        }

        /**
         * One bought line inside a list entry, with the same field names as OrderDetailBean's
         * product line.
         */
        public static class ProductListBean {
            private String img_url;
            private String productName;
            private String spect_txt;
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
