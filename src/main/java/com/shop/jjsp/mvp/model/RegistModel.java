/*
 * Supplies the registration flow: the area tree, an SMS code, the registration itself and profile
 * completion. Each method forwards to the Retrofit service and returns the Observable without
 * subscribing. getRegist yields the same LoginInitBean as LoginModel's login calls. getUserPerfect
 * is the only call in these models that sends a parameter map together with multipart file parts.
 */
package com.shop.jjsp.mvp.model;

import com.shop.jjsp.api.ResultResponse;
import com.shop.jjsp.api.RetrofitClient;
import com.shop.jjsp.bean.AreaListBean;
import com.shop.jjsp.bean.CodeBean;
import com.shop.jjsp.bean.LoginInitBean;
import com.shop.jjsp.mvp.contract.RegistContract;

import java.util.Map;

import okhttp3.MultipartBody;

import rx.Observable;

/**
 * Area tree, SMS code, register and profile completion.
 * Each call goes straight to the ApiService.
 */
public class RegistModel implements RegistContract.Model {

    public RegistModel() {
    }

    // ApiService names it getAllAreaList
    @Override
    public Observable<ResultResponse<AreaListBean>> getAreaList(Map<String, Object> map) {
        return RetrofitClient.getApiService().getAllAreaList(map);
    }

    @Override
    public Observable<ResultResponse<CodeBean>> getSmsCode(Map<String, Object> map) {
        return RetrofitClient.getApiService().getSmsCode(map);
    }

    @Override
    public Observable<ResultResponse<LoginInitBean>> getRegist(Map<String, Object> map) {
        return RetrofitClient.getApiService().getRegist(map);
    }

    @Override
    public Observable<ResultResponse<Object>> getUserPerfect(Map<String, Object> map, MultipartBody.Part[] file) {
        // The map and the parts go to the service together in one call.
        return RetrofitClient.getApiService().getUserPerfect(map, file);
    }
}
