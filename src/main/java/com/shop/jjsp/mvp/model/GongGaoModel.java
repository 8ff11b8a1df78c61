/*
 * Serves the notice list: getGongGaoList passes the caller's parameter map unchanged to the
 * Retrofit service and returns that Observable without subscribing, so threading and error
 * handling stay with the caller.
 */
package com.shop.jjsp.mvp.model;

import com.shop.jjsp.api.ResultResponse;
import com.shop.jjsp.api.RetrofitClient;
import com.shop.jjsp.bean.GongGaoListBean;
import com.shop.jjsp.mvp.contract.GongGaoContract;

import java.util.Map;

import rx.Observable;

/**
 * Notice list.
 * Each call goes straight to the ApiService.
 */
public class GongGaoModel implements GongGaoContract.Model {

    public GongGaoModel() {
    }

    @Override
    public Observable<ResultResponse<GongGaoListBean>> getGongGaoList(Map<String, Object> map) {
        return RetrofitClient.getApiService().getGongGaoList(map);
    }
}
