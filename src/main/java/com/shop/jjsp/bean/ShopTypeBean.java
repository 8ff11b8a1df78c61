package com.shop.jjsp.bean;

/**
 * Shop type item (getShopTypeList); no screen reads its fields.
 */
public class ShopTypeBean {
}
