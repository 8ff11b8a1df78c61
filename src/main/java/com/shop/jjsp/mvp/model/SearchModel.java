/*
 * Fetches hot search words: getSearchHotData forwards its map to the Retrofit service and returns
 * the Observable without subscribing, leaving threading and errors to the caller.
 */
package com.shop.jjsp.mvp.model;

import com.shop.jjsp.api.ResultResponse;
import com.shop.jjsp.api.RetrofitClient;
import com.shop.jjsp.bean.HotDataBean;
import com.shop.jjsp.mvp.contract.SearchContract;

import java.util.Map;

import rx.Observable;

/**
 * Hot search words.
 * Each call goes straight to the ApiService.
 */
public class SearchModel implements SearchContract.Model {

    public SearchModel() {
    }

    @Override
    public Observable<ResultResponse<HotDataBean>> getSearchHotData(Map<String, Object> map) {
        return RetrofitClient.getApiService().getSearchHotData(map);
    }
}
