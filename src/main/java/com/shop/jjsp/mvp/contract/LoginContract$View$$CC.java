package com.shop.jjsp.mvp.contract;

import com.shop.jjsp.bean.CodeBean;
import com.shop.jjsp.bean.LoginInitBean;

/**
 * Empty static versions of the login callbacks.
 */
public abstract class LoginContract$View$$CC {
    /**
     * 验证码回调
     */
    public static void onSmsCodeSuccess(LoginContract.View _this, CodeBean codeBean) {
    }

    /**
     * 登录初始化回调
     */
    public static void onLoginInitSuccess(LoginContract.View _this, LoginInitBean msg) {
    }

    /**
     * 用户绑定手机号回调
     */
    public static void onBindPhoneSuccess(LoginContract.View _this, LoginInitBean msg) {
    }
}
