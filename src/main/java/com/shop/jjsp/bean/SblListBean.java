package com.shop.jjsp.bean;

/**
 * Answer of getSblList; no screen reads its fields.
 */
public class SblListBean {
}
