package com.shop.jjsp.bean;

/**
 * Type argument of LoginContract.View only.
 */
public class LoginTokenBean {
}
