/*
 * Covers three login requests: the SMS code, login initialisation and phone binding. Each has a
 * Model method returning an RxJava Observable of ResultResponse, a void Presenter method and a
 * View success callback. Login initialisation and phone binding share the LoginInitBean payload
 * type.
 */
package com.shop.jjsp.mvp.contract;

import com.shop.jjsp.api.ResultResponse;
import com.shop.jjsp.base.BaseView;
import com.shop.jjsp.bean.CodeBean;
import com.shop.jjsp.bean.LoginInitBean;
import com.shop.jjsp.bean.LoginTokenBean;

import java.util.Map;

import rx.Observable;

public interface LoginContract {
    interface Model {
        /**
         * 验证码
         */
        Observable<ResultResponse<CodeBean>> getSmsCode(Map<String, Object> map);

        /**
         * 登录初始化
         */
        Observable<ResultResponse<LoginInitBean>> getLogin(Map<String, Object> map);

        /**
         * 用户绑定手机号
         */
        Observable<ResultResponse<LoginInitBean>> getBindPhone(Map<String, Object> map);
    }

    /**
     * BaseView is parameterized with LoginTokenBean here, a type that none of these callbacks
     * receive. All callbacks are empty defaults, so a view overrides only what its screen uses.
     */
    interface View extends BaseView<LoginTokenBean> {
        /**
         * 验证码回调
         */
        default void onSmsCodeSuccess(CodeBean codeBean) {

        }

        /**
         * 登录初始化回调
         */
        default void onLoginInitSuccess(LoginInitBean loginInitBean) {
        }

        /**
         * 用户绑定手机号回调
         */
        default void onBindPhoneSuccess(LoginInitBean loginInitBean) {
        }

        /**
         * 验证码回调
         */
        public static void onSmsCodeSuccess(LoginContract.View view, CodeBean codeBean) {
        }

        /**
         * 登录初始化回调
         */
        public static void onLoginInitSuccess(LoginContract.View view, LoginInitBean loginInitBean) {
        }

        /**
         * 用户绑定手机号回调
         */
        public static void onBindPhoneSuccess(LoginContract.View view, LoginInitBean loginInitBean) {
        }
    }

    /**
     * Parameters for all three requests go in untyped maps whose keys the compiler does not check.
     */
    interface Presenter {
        /**
         * 验证码
         */
        void getSmsCode(Map<String, Object> map);

        /**
         * 登录初始化
         */
        void getLogin(Map<String, Object> map);

        /**
         * 用户绑定手机号
         */
        void getBindPhone(Map<String, Object> map);
    }
}
