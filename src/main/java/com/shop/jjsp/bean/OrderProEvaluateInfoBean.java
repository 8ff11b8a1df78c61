package com.shop.jjsp.bean;

/**
 * Review detail (getOrderProEvaluateInfo); passed through, no fields read.
 */
public class OrderProEvaluateInfoBean {
}
