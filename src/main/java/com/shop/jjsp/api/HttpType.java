/*
 * Lists two request methods, POST and GET, as enum constants.
 */
package com.shop.jjsp.api;

public enum HttpType {
    POST, GET
}
