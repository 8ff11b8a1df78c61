/*
 * Holds the server root address as one public compile-time String constant.
 */
package com.shop.jjsp.constants;

public class ApiConstant {
    public static final String BASE_SERVER_URL = "https://app.shopmall.example";
}
