package com.shop.jjsp.bean;

/**
 * Shop page (getShopListData); no screen reads its fields.
 */
public class ShopListBean {
}
