/*
 * Serves address-book requests: each method passes its parameter map unchanged to the shared
 * ApiService from RetrofitClient and returns that Observable without subscribing. Nothing is sent
 * until a caller subscribes, and threading and error handling are left to that caller.
 */
package com.shop.jjsp.mvp.model;

import com.shop.jjsp.api.ResultResponse;
import com.shop.jjsp.api.RetrofitClient;
import com.shop.jjsp.bean.AddressInfoBean;
import com.shop.jjsp.bean.AddressListBean;
import com.shop.jjsp.bean.AreaListBean;
import com.shop.jjsp.mvp.contract.AddressContract;

import java.util.Map;

import rx.Observable;

/**
 * Address list, add, update, delete, detail and the area tree.
 * Each call goes straight to the ApiService.
 */
public class AddressModel implements AddressContract.Model {

    /**
     * Holds no state, so any instance behaves the same.
     */
    public AddressModel() {
    }

    @Override
    public Observable<ResultResponse<AddressListBean>> getAddressList(Map<String, Object> map) {
        return RetrofitClient.getApiService().getAddressList(map);
    }

    @Override
    public Observable<ResultResponse<Object>> getAddressAdd(Map<String, Object> map) {
        return RetrofitClient.getApiService().getAddressAdd(map);
    }

    @Override
    public Observable<ResultResponse<Object>> getAddressUpdata(Map<String, Object> map) {
        return RetrofitClient.getApiService().getAddressUpdata(map);
    }

    @Override
    public Observable<ResultResponse<Object>> getAddressDelete(Map<String, Object> map) {
        return RetrofitClient.getApiService().getAddressDelete(map);
    }

    @Override
    public Observable<ResultResponse<AddressInfoBean>> getAddressInfo(Map<String, Object> map) {
        return RetrofitClient.getApiService().getAddressInfo(map);
    }

    // ApiService names it getAllAreaList
    @Override
    public Observable<ResultResponse<AreaListBean>> getAreaList(Map<String, Object> map) {
        // This is the only method here that maps to an ApiService call with a different name; a
        // rename on either side must be mirrored here.
        return RetrofitClient.getApiService().getAllAreaList(map);
    }
}
