package com.shop.jjsp.bean;

/**
 * Home address list answer (getAddressListData); no screen reads its fields.
 */
public class AddressHomeBean {
}
