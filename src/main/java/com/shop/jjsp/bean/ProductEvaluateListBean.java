package com.shop.jjsp.bean;

/**
 * Product review page (getProductEvaluate); passed through, no fields read.
 */
public class ProductEvaluateListBean {
}
