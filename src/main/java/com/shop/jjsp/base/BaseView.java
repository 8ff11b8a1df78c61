/*
 * View contract whose only required callback reports a failure message.
 */
package com.shop.jjsp.base;

public interface BaseView<T> {
    void onFail(String msg);

}
