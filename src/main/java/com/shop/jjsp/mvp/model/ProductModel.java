/*
 * Backs the product list screen with three requests: the product list, dictionary entries and
 * product reviews. Each is forwarded to the Retrofit service and its Observable returned without
 * subscribing. getProductDicData calls the same getDicData that MineProductModel uses.
 * getProductListData here returns ProductListBean, not the MineProductListBean of the own-product
 * list.
 */
package com.shop.jjsp.mvp.model;

import com.shop.jjsp.api.ResultResponse;
import com.shop.jjsp.api.RetrofitClient;
import com.shop.jjsp.bean.DictListBean;
import com.shop.jjsp.bean.ProductEvaluateListBean;
import com.shop.jjsp.bean.ProductListBean;
import com.shop.jjsp.mvp.contract.ProductContract;

import java.util.Map;

import rx.Observable;

/**
 * Product list, dictionary data and reviews.
 * Each call goes straight to the ApiService.
 */
public class ProductModel implements ProductContract.Model {

    public ProductModel() {
    }

    @Override
    public Observable<ResultResponse<ProductListBean>> getProductListData(Map<String, Object> map) {
        return RetrofitClient.getApiService().getProductListData(map);
    }

    // ApiService names it getDicData
    @Override
    public Observable<ResultResponse<DictListBean>> getProductDicData(Map<String, Object> map) {
        return RetrofitClient.getApiService().getDicData(map);
    }

    @Override
    public Observable<ResultResponse<ProductEvaluateListBean>> getProductEvaluate(Map<String, Object> map) {
        return RetrofitClient.getApiService().getProductEvaluate(map);
    }
}
