/*
 * Holds payStatus and message as plain Strings with getters and setters. Neither is checked or
 * parsed here, and both start as null.
 */
package com.shop.jjsp.bean;

public class OrderPayStateBean {
    private String payStatus;
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }
}
