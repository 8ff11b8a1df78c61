/*
 * Serves the screen that manages the user's own products: user types, the product list, dictionary
 * entries, and deletion, visibility and online-status changes. Every method forwards to the
 * Retrofit service and returns its Observable without subscribing. The three change requests are
 * typed ResultResponse<Object>, so no bean class describes their body. getUserTypeData is the only
 * call here that takes no parameter map.
 */
package com.shop.jjsp.mvp.model;

import com.shop.jjsp.api.ResultResponse;
import com.shop.jjsp.api.RetrofitClient;
import com.shop.jjsp.bean.DictListBean;
import com.shop.jjsp.bean.MineProductListBean;
import com.shop.jjsp.bean.UserTypeBean;
import com.shop.jjsp.mvp.contract.MineProductContract;

import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * Own products: roles, list, dictionary and the product settings.
 * Each call goes straight to the ApiService.
 */
public class MineProductModel implements MineProductContract.Model {

    public MineProductModel() {
    }

    @Override
    public Observable<ResultResponse<List<UserTypeBean>>> getUserTypeData() {
        return RetrofitClient.getApiService().getUserTypeData();
    }

    // ApiService names it getMineProductListData
    @Override
    public Observable<ResultResponse<MineProductListBean>> getProductListData(Map<String, Object> map) {
        return RetrofitClient.getApiService().getMineProductListData(map);
    }

    // ApiService names it getDicData
    @Override
    public Observable<ResultResponse<DictListBean>> getProductDicData(Map<String, Object> map) {
        return RetrofitClient.getApiService().getDicData(map);
    }

    @Override
    public Observable<ResultResponse<Object>> getProductDelete(Map<String, Object> map) {
        return RetrofitClient.getApiService().getProductDelete(map);
    }

    @Override
    public Observable<ResultResponse<Object>> getProductVisibleSet(Map<String, Object> map) {
        return RetrofitClient.getApiService().getProductVisibleSet(map);
    }

    @Override
    public Observable<ResultResponse<Object>> getProductOnLine(Map<String, Object> map) {
        return RetrofitClient.getApiService().getProductOnLine(map);
    }
}
