/*
 * Gson target for a newly created order: payModel gives its id and the amount to pay, as text.
 */
package com.shop.jjsp.bean;

/**
 * Created order: {payModel:{orderId,payMoney}}.
 */
public class OrderPayBean {
    private PayModelBean payModel;

    public PayModelBean getPayModel() {
        return payModel;
    }

    public static class PayModelBean {
        private String orderId;
        private String payMoney;

        public String getOrderId() {
            return orderId;
        }

        public String getPayMoney() {
            return payMoney;
        }
    }
}
