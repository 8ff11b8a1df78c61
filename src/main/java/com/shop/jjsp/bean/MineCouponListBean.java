package com.shop.jjsp.bean;

/**
 * Coupon page (getMineCouponList); no screen reads its fields.
 */
public class MineCouponListBean {
}
