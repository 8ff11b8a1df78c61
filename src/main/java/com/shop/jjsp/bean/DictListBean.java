package com.shop.jjsp.bean;

/**
 * Dictionary data (getDicData); passed through, no fields read.
 */
public class DictListBean {
}
