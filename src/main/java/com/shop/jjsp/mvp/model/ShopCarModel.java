/*
 * Backs the cart screen: loading the cart list, saving an item's quantity, checking items by shop,
 * one at a time or all together, and deleting cart products. Each method forwards to the Retrofit
 * service and returns the Observable without subscribing. Only the list call has a bean. The five
 * change calls are typed ResultResponse<Object>, so the typed cart state comes only from
 * getShopCarListData.
 */
package com.shop.jjsp.mvp.model;

import com.shop.jjsp.api.ResultResponse;
import com.shop.jjsp.api.RetrofitClient;
import com.shop.jjsp.bean.ShopCarListBean;
import com.shop.jjsp.mvp.contract.ShopCarContract;

import java.util.Map;

import rx.Observable;

/**
 * Cart list and cart changes.
 * Each call goes straight to the ApiService.
 */
public class ShopCarModel implements ShopCarContract.Model {

    public ShopCarModel() {
    }

    @Override
    public Observable<ResultResponse<ShopCarListBean>> getShopCarListData(Map<String, Object> map) {
        return RetrofitClient.getApiService().getShopCarListData(map);
    }

    @Override
    public Observable<ResultResponse<Object>> getShopCarCountSave(Map<String, Object> map) {
        return RetrofitClient.getApiService().getShopCarCountSave(map);
    }

    @Override
    public Observable<ResultResponse<Object>> getShopCarCheckByShop(Map<String, Object> map) {
        return RetrofitClient.getApiService().getShopCarCheckByShop(map);
    }

    @Override
    public Observable<ResultResponse<Object>> getShopCarCheckOne(Map<String, Object> map) {
        return RetrofitClient.getApiService().getShopCarCheckOne(map);
    }

    @Override
    public Observable<ResultResponse<Object>> getShopCarCheckAll(Map<String, Object> map) {
        return RetrofitClient.getApiService().getShopCarCheckAll(map);
    }

    @Override
    public Observable<ResultResponse<Object>> getDeleteShopCarProduct(Map<String, Object> map) {
        return RetrofitClient.getApiService().getDeleteShopCarProduct(map);
    }
}
