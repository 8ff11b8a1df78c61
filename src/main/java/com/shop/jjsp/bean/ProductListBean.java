/*
 * Holds one page of product cards, each with id, name, image, price and sales count as text; a
 * missing list key leaves getList() returning null instead of an empty list.
 */
package com.shop.jjsp.bean;

import java.util.List;

/**
 * Product page: {list:[{productId,productName,img_url,salePrice,saleCount}]}.
 */
public class ProductListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Read-only card; fields are set only reflectively.
     */
    public static class ListBean {
        private String productId;
        private String productName;
        private String img_url;
        private String salePrice;
        private String saleCount;

        public String getProductId() {
            return productId;
        }

        public String getProductName() {
            return productName;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getSalePrice() {
            return salePrice;
        }

        public String getSaleCount() {
            return saleCount;
        }
    }
}
