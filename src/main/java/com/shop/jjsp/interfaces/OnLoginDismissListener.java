/*
 * One-method callback for the login dialog's dismissal; implementers supply the reaction.
 */
package com.shop.jjsp.interfaces;

/**
 * Func 登录弹窗dismiss回调
 */
public interface OnLoginDismissListener {
    void OnLoginDismiss();
}
