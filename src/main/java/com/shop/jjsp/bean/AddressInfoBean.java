package com.shop.jjsp.bean;

/**
 * Single address answer (getAddressInfo); callers only pass it on.
 */
public class AddressInfoBean {
}
