package com.shop.jjsp.bean;

/**
 * Cart count: {count}; MainActivity parses it for the cart tab badge.
 */
public class ShopCarCountBean {
    /**
     * The count is text as sent, e.g. "3". It must hold a whole number to be parsed.
     */
    private String count;

    public String getCount() {
        return count;
    }
}
