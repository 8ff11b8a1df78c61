package com.shop.jjsp.bean;

/**
 * Return detail (getOrderProReciverDetail); passed through, no fields read.
 */
public class OrderProReciverDetailBean {
}
