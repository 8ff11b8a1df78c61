/*
 * Loads categories in two separate requests. getProductTypeData returns ProductAllTypeBean, and
 * getProductTypeSecondData returns ProductTypeBean for the level below. Both forward the map to
 * the Retrofit service and return the Observable without subscribing, so a caller needing both
 * levels makes and orders the two calls itself.
 */
package com.shop.jjsp.mvp.model;

import com.shop.jjsp.api.ResultResponse;
import com.shop.jjsp.api.RetrofitClient;
import com.shop.jjsp.bean.ProductAllTypeBean;
import com.shop.jjsp.bean.ProductTypeBean;
import com.shop.jjsp.mvp.contract.ProductTypeContract;

import java.util.Map;

import rx.Observable;

/**
 * First and second level categories.
 * Each call goes straight to the ApiService.
 */
public class ProductTypeModel implements ProductTypeContract.Model {

    public ProductTypeModel() {
    }

    @Override
    public Observable<ResultResponse<ProductAllTypeBean>> getProductTypeData(Map<String, Object> map) {
        return RetrofitClient.getApiService().getProductTypeData(map);
    }

    @Override
    public Observable<ResultResponse<ProductTypeBean>> getProductTypeSecondData(Map<String, Object> map) {
        return RetrofitClient.getApiService().getProductTypeSecondData(map);
    }
}
