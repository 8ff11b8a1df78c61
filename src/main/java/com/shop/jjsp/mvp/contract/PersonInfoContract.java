package com.shop.jjsp.mvp.contract;

import com.shop.jjsp.api.ResultResponse;
import com.shop.jjsp.base.BaseView;
import com.shop.jjsp.bean.AppBaseBean;
import com.shop.jjsp.bean.CodeBean;
import com.shop.jjsp.bean.FileLoadOneBean;
import com.shop.jjsp.bean.PersonInfoBean;

import java.util.Map;

import okhttp3.MultipartBody;

import rx.Observable;

/**
 * Profile contract: app config, SMS code, profile read and update, head picture and password.
 */
public interface PersonInfoContract {
    /**
     * All calls take a map except the head picture, which sends one multipart part.
     */
    interface Model {
        //获取app配置信息
        Observable<ResultResponse<AppBaseBean>> getAppBase(Map<String, Object> map);

        //验证码
        Observable<ResultResponse<CodeBean>> getSmsCode(Map<String, Object> map);

        //个人信息
        Observable<ResultResponse<PersonInfoBean>> getPersonInfo(Map<String, Object> map);

        //上传头像
        Observable<ResultResponse<FileLoadOneBean>> getUpdatePic(MultipartBody.Part part);

        //修改个人信息
        Observable<ResultResponse<Object>> updataPersonInfo(Map<String, Object> map);

        //修改密码
        Observable<ResultResponse<Object>> getModifyPwd(Map<String, Object> map);
    }

    /**
     * Empty defaults, so each screen overrides only what it shows; updates report a message.
     */
    interface View extends BaseView<Object> {
        //获取app配置信息成功
        default void onAppBaseSuccess(AppBaseBean appBaseBean) {
        }

        //验证码成功
        default void onSmsCodeSuccess(CodeBean codeBean) {
        }

        //个人信息成功
        default void onPersonInfoSuccess(PersonInfoBean personInfoBean) {
        }

        //上传头像成功
        default void onUpdatePicSuccess(FileLoadOneBean fileLoadOneBean, String msg) {
        }

        //修改个人信息成功
        default void onUpdatePersonInfoSuccess(String msg) {
        }

        //修改密码成功
        default void onModifyPwdSuccess(String msg) {
        }
    }

    /**
     * These methods have the same names and arguments as the Model calls, but they return void, so
     * answers can reach a screen only through View callbacks. updataPersonInfo keeps that spelling
     * here too. Renaming it means changing the Model, the Presenter and every caller together.
     */
    interface Presenter {
        //获取app配置信息
        void getAppBase(Map<String, Object> map);

        //验证码
        void getSmsCode(Map<String, Object> map);

        //个人信息
        void getPersonInfo(Map<String, Object> map);

        //上传头像
        void getUpdatePic(MultipartBody.Part part);

        //修改个人信息
        void updataPersonInfo(Map<String, Object> map);

        //修改密码
        void getModifyPwd(Map<String, Object> map);
    }
}
