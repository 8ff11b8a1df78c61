/*
 * Empty class with no fields or methods, so instances carry no data.
 */
package com.shop.jjsp.bean;

public class AskRecordBean {
}
