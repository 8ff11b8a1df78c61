package com.shop.jjsp.bean;

/**
 * Role list item (getUserTypeData); passed through, no fields read.
 */
public class UserTypeBean {
}
