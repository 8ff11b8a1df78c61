package com.shop.jjsp.mvp.contract;

import com.shop.jjsp.bean.CodeBean;

/**
 * Empty static versions of the password-recovery callbacks.
 */
public abstract class FindPwdContract$View$$CC {
    /**
     * 忘记密码成功
     */
    public static void onFindPwdSuccess(FindPwdContract.View _this, String msg) {
    }

    /**
     * 获取验证码成功
     */
    public static void onSmsCode(FindPwdContract.View _this, CodeBean msg) {
    }
}
