/*
 * Write-only buy-now line: the caller fills product, spec and count through setters, and a
 * serializer reads the private fields, since there are no getters.
 */
package com.shop.jjsp.bean;

/**
 * "Buy now" line sent as idList; Gson writes {productId,good_spec_id,count}.
 */
public class ProductBuyBean {
    private String productId;
    private String good_spec_id;
    private String count;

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
