/*
 * Holds one String field, waitime, with a plain getter and setter.
 */
package com.shop.jjsp.bean;

public class CodeBean {
//    {"waitime":"等待时长"}
    private String waitime;

    public String getWaitime() {
        return waitime;
    }

    public void setWaitime(String waitime) {
        this.waitime = waitime;
    }
}
