/*
 * Empty class with no fields or methods; an instance carries no data.
 */
package com.shop.jjsp.bean;

public class EventUpdateUserMsg {
}
