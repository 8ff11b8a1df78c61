/*
 * Covers password recovery with two requests: an SMS code request that returns a CodeBean and a
 * reset request that returns ResultResponse<Object>. Both are mirrored across Model, Presenter and
 * View.
 */
package com.shop.jjsp.mvp.contract;

import com.shop.jjsp.api.ResultResponse;
import com.shop.jjsp.base.BaseView;
import com.shop.jjsp.bean.CodeBean;

import java.util.Map;

import rx.Observable;

public interface FindPwdContract {
    interface Model {
        /**
         * 验证码
         */
        Observable<ResultResponse<CodeBean>> getSmsCode(Map<String, Object> map);

        /**
         * 忘记密码
         */
        Observable<ResultResponse<Object>> getFindPwd(Map<String, Object> map);
    }

    /**
     * onSmsCode receives the CodeBean payload, while onFindPwdSuccess gets only a message. Both
     * are empty defaults, so a view overrides only what it needs.
     */
    interface View extends BaseView<Object> {
        /**
         * 获取验证码成功
         */
        default void onSmsCode(CodeBean codeBean) {
        }

        /**
         * 忘记密码成功
         */
        default void onFindPwdSuccess(String msg) {
        }

        /**
         * 忘记密码成功
         */
        public static void onFindPwdSuccess(FindPwdContract.View view, String msg) {
        }

        /**
         * 获取验证码成功
         */
        public static void onSmsCode(FindPwdContract.View view, CodeBean codeBean) {
        }
    }

    /**
     * Parameters for both requests go in untyped maps.
     */
    interface Presenter {
        /**
         * 验证码
         */
        void getSmsCode(Map<String, Object> map);

        /**
         * 忘记密码
         */
        void getFindPwd(Map<String, Object> map);
    }
}
