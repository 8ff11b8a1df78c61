package com.shop.jjsp.bean;

/**
 * Own product page (getMineProductListData); passed through, no fields read.
 */
public class MineProductListBean {
}
