/*
 * Holds the cart answer, one row per cart line, and adds shopProSelect as local tick state. Each
 * freshly parsed row starts unticked unless the answer carries that key, so ticks do not survive a
 * reload by themselves.
 */
package com.shop.jjsp.bean;

import java.util.List;

/**
 * Cart: {list:[{cartId,productName,spec_txt,count,sale_price,img_url,stockNum}]}.
 */
public class ShopCarListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String cartId;
        private String productName;
        private String spec_txt;
        // numeric text, parsed by the cart
        private String count;
        private String sale_price;
        private String img_url;
        private String stockNum;
        // client-only: ticked in the cart
        private boolean shopProSelect;

        public String getCartId() {
            return cartId;
        }

        public String getProductName() {
            return productName;
        }

        public String getSpec_txt() {
            return spec_txt;
        }

        public String getCount() {
            return count;
        }

        public String getSale_price() {
            return sale_price;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getStockNum() {
            return stockNum;
        }

        public boolean isShopProSelect() {
            return shopProSelect;
        }

        /**
         * Changes only local state; it sends nothing, and the server-side check requests in
         * ShopCarContract are separate calls.
         */
        public void setShopProSelect(boolean shopProSelect) {
            this.shopProSelect = shopProSelect;
        }
    }
}
