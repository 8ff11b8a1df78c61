package com.shop.jjsp.bean;

/**
 * Return cause item (getOrderProReciverCause); passed through, no fields read.
 */
public class OrderReciverCauseBean {
}
