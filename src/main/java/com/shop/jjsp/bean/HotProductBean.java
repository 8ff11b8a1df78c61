/*
 * Gson target for the home page's new products. Each ListBean holds an id, name, service tag,
 * price and image url, all kept as strings.
 */
package com.shop.jjsp.bean;

import java.util.List;

/**
 * New products on the home page: {list:[{productId,productName,serviceTag,salePrice,img_url}]}.
 */
public class HotProductBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String productId;
        private String productName;
        private String serviceTag;
        /**
         * Text, not a number; nothing here parses or formats it.
         */
        private String salePrice;
        private String img_url;

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getServiceTag() {
            return serviceTag;
        }

        public String getSalePrice() {
            return salePrice;
        }

        public String getImg_url() {
            return img_url;
        }
    }
}
