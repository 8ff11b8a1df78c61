package com.shop.jjsp.bean;

/**
 * Return list (getOrderProReciverList); passed through, no fields read.
 */
public class OrderProReciverListBean {
}
