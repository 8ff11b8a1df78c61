/*
 * Outgoing line of an order confirmation. It has only setters, since it is only built and
 * serialized, never read back.
 */
package com.shop.jjsp.bean;

/**
 * One line of the idList sent to getOrderConfirm; Gson writes
 * {cartId,productId,good_spec_id,count}.
 */
public class OrderConfirmBean {
    private String cartId;
    private String productId;
    private String good_spec_id;
    /**
     * A String, so Gson writes the quantity as JSON text, e.g. "2", not as a number.
     */
    private String count;

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setGood_spec_id(String good_spec_id) {
        this.good_spec_id = good_spec_id;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
