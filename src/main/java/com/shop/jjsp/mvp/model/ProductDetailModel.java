/*
 * Backs the product detail screen: the detail itself, the cart count, adding to the cart,
 * collecting and an order check. Each call forwards its map to the Retrofit service and returns
 * the Observable without subscribing. getShopCarCount is the same service call that IndexModel
 * makes. The add, collect and check calls are typed ResultResponse<Object>, so their body has no
 * declared bean type.
 */
package com.shop.jjsp.mvp.model;

import com.shop.jjsp.api.ResultResponse;
import com.shop.jjsp.api.RetrofitClient;
import com.shop.jjsp.bean.ProductDetailBean;
import com.shop.jjsp.bean.ShopCarCountBean;
import com.shop.jjsp.mvp.contract.ProductDetailContract;

import java.util.Map;

import rx.Observable;

/**
 * Product detail, cart count, add to cart, collect and order check.
 * Each call goes straight to the ApiService.
 */
public class ProductDetailModel implements ProductDetailContract.Model {

    public ProductDetailModel() {
    }

    @Override
    public Observable<ResultResponse<ShopCarCountBean>> getShopCarCount(Map<String, Object> map) {
        return RetrofitClient.getApiService().getShopCarCount(map);
    }

    @Override
    public Observable<ResultResponse<ProductDetailBean>> getProductDetail(Map<String, Object> map) {
        return RetrofitClient.getApiService().getProductDetail(map);
    }

    @Override
    public Observable<ResultResponse<Object>> getProductAddCar(Map<String, Object> map) {
        return RetrofitClient.getApiService().getProductAddCar(map);
    }

    @Override
    public Observable<ResultResponse<Object>> getCollect(Map<String, Object> map) {
        return RetrofitClient.getApiService().getCollect(map);
    }

    @Override
    public Observable<ResultResponse<Object>> getOrderCheck(Map<String, Object> map) {
        return RetrofitClient.getApiService().getOrderCheck(map);
    }
}
