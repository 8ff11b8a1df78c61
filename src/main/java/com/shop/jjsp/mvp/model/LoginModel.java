/*
 * Provides the login screen's three requests: an SMS code, a login and a phone binding. Each
 * forwards its parameter map to the Retrofit service and returns the Observable without
 * subscribing to it. Login and binding share the LoginInitBean result type, so their success data
 * has the same shape.
 */
package com.shop.jjsp.mvp.model;

import com.shop.jjsp.api.ResultResponse;
import com.shop.jjsp.api.RetrofitClient;
import com.shop.jjsp.bean.CodeBean;
import com.shop.jjsp.bean.LoginInitBean;
import com.shop.jjsp.mvp.contract.LoginContract;

import java.util.Map;

import rx.Observable;

/**
 * SMS code, login and phone binding.
 * Each call goes straight to the ApiService.
 */
public class LoginModel implements LoginContract.Model {

    public LoginModel() {
    }

    @Override
    public Observable<ResultResponse<CodeBean>> getSmsCode(Map<String, Object> map) {
        return RetrofitClient.getApiService().getSmsCode(map);
    }

    @Override
    public Observable<ResultResponse<LoginInitBean>> getLogin(Map<String, Object> map) {
        return RetrofitClient.getApiService().getLogin(map);
    }

    @Override
    public Observable<ResultResponse<LoginInitBean>> getBindPhone(Map<String, Object> map) {
        return RetrofitClient.getApiService().getBindPhone(map);
    }
}
