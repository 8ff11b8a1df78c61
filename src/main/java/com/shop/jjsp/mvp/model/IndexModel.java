/*
 * Backs the home screen with five requests: banners, hot products, the product list, the cart
 * count and the app configuration. Each method passes its parameter map unchanged to the shared
 * Retrofit service and returns the resulting Observable without subscribing, mapping or caching
 * it. The presenter therefore decides when each request runs and how results and errors are
 * handled. The model holds no state, so the calls may be made in any order.
 */
package com.shop.jjsp.mvp.model;

import com.shop.jjsp.api.ResultResponse;
import com.shop.jjsp.api.RetrofitClient;
import com.shop.jjsp.bean.AppBaseBean;
import com.shop.jjsp.bean.BannerBean;
import com.shop.jjsp.bean.HotProductBean;
import com.shop.jjsp.bean.ProductListBean;
import com.shop.jjsp.bean.ShopCarCountBean;
import com.shop.jjsp.mvp.contract.IndexContract;

import java.util.Map;

import rx.Observable;

/**
 * Home page requests and the app config.
 * Each call goes straight to the ApiService.
 */
public class IndexModel implements IndexContract.Model {

    public IndexModel() {
    }

    @Override
    public Observable<ResultResponse<BannerBean>> getBannerData(Map<String, Object> map) {
        return RetrofitClient.getApiService().getBannerData(map);
    }

    @Override
    public Observable<ResultResponse<HotProductBean>> getHotProductData(Map<String, Object> map) {
        return RetrofitClient.getApiService().getHotProductData(map);
    }

    @Override
    public Observable<ResultResponse<ProductListBean>> getProductData(Map<String, Object> map) {
        return RetrofitClient.getApiService().getProductData(map);
    }

    @Override
    public Observable<ResultResponse<ShopCarCountBean>> getShopCarCount(Map<String, Object> map) {
        return RetrofitClient.getApiService().getShopCarCount(map);
    }

    @Override
    public Observable<ResultResponse<AppBaseBean>> getAppBase(Map<String, Object> map) {
        return RetrofitClient.getApiService().getAppBase(map);
    }
}
