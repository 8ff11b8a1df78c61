package com.shop.jjsp.bean;

/**
 * Shop coupon item (getShopCouponList); no screen reads its fields.
 */
public class ShopCouponListBean {
}
