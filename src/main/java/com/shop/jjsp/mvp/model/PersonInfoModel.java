/*
 * Serves the profile screens: app configuration, an SMS code, reading and updating the profile,
 * uploading a head picture and changing the password. Each method forwards to the Retrofit service
 * and returns the Observable without subscribing. getAppBase and getSmsCode call the same service
 * methods as IndexModel and LoginModel, so a change to those endpoints affects all three models.
 */
package com.shop.jjsp.mvp.model;

import com.shop.jjsp.api.ResultResponse;
import com.shop.jjsp.api.RetrofitClient;
import com.shop.jjsp.bean.AppBaseBean;
import com.shop.jjsp.bean.CodeBean;
import com.shop.jjsp.bean.FileLoadOneBean;
import com.shop.jjsp.bean.PersonInfoBean;
import com.shop.jjsp.mvp.contract.PersonInfoContract;

import java.util.Map;

import okhttp3.MultipartBody;

import rx.Observable;

/**
 * Profile: app config, SMS code, profile, head picture and password.
 * Each call goes straight to the ApiService.
 */
public class PersonInfoModel implements PersonInfoContract.Model {

    public PersonInfoModel() {
    }

    @Override
    public Observable<ResultResponse<AppBaseBean>> getAppBase(Map<String, Object> map) {
        return RetrofitClient.getApiService().getAppBase(map);
    }

    @Override
    public Observable<ResultResponse<CodeBean>> getSmsCode(Map<String, Object> map) {
        return RetrofitClient.getApiService().getSmsCode(map);
    }

    @Override
    public Observable<ResultResponse<PersonInfoBean>> getPersonInfo(Map<String, Object> map) {
        return RetrofitClient.getApiService().getPersonInfo(map);
    }

    @Override
    public Observable<ResultResponse<FileLoadOneBean>> getUpdatePic(MultipartBody.Part part) {
        // Sends a single multipart part and yields FileLoadOneBean. OrderModel's getFileUpload
        // instead takes an array and yields FileLoadBean.
        return RetrofitClient.getApiService().getUpdatePic(part);
    }

    @Override
    public Observable<ResultResponse<Object>> updataPersonInfo(Map<String, Object> map) {
        return RetrofitClient.getApiService().updataPersonInfo(map);
    }

    @Override
    public Observable<ResultResponse<Object>> getModifyPwd(Map<String, Object> map) {
        return RetrofitClient.getApiService().getModifyPwd(map);
    }
}
