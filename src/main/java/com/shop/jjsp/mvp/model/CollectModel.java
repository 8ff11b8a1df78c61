/*
 * Lists and deletes favourites by passing each parameter map unchanged to RetrofitClient's
 * ApiService; nothing is sent until a caller subscribes to the returned Observable.
 */
package com.shop.jjsp.mvp.model;

import com.shop.jjsp.api.ResultResponse;
import com.shop.jjsp.api.RetrofitClient;
import com.shop.jjsp.bean.CollectListBean;
import com.shop.jjsp.mvp.contract.CollectContract;

import java.util.Map;

import rx.Observable;

/**
 * Favourites list and delete.
 * Each call goes straight to the ApiService.
 */
public class CollectModel implements CollectContract.Model {

    public CollectModel() {
    }

    @Override
    public Observable<ResultResponse<CollectListBean>> getCollectList(Map<String, Object> map) {
        return RetrofitClient.getApiService().getCollectList(map);
    }

    @Override
    public Observable<ResultResponse<Object>> getCollectDelete(Map<String, Object> map) {
        // The payload is typed Object, as no bean is defined for a delete answer.
        return RetrofitClient.getApiService().getCollectDelete(map);
    }
}
