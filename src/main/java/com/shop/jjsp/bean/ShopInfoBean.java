package com.shop.jjsp.bean;

/**
 * Shop info answer (getShopInfo); no screen reads its fields.
 */
public class ShopInfoBean {
}
