package com.shop.jjsp.bean;

/**
 * Brand list item (getBrandData); no screen reads its fields.
 */
public class BrandListBean {
}
