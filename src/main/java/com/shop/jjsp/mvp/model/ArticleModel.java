/*
 * Fetches article lists and details by passing each parameter map unchanged to RetrofitClient's
 * ApiService, returning the Observable as is and leaving subscription, scheduling and error
 * handling to the caller.
 */
package com.shop.jjsp.mvp.model;

import com.shop.jjsp.api.ResultResponse;
import com.shop.jjsp.api.RetrofitClient;
import com.shop.jjsp.bean.ArticleDetailBean;
import com.shop.jjsp.bean.ArticleListBean;
import com.shop.jjsp.mvp.contract.ArticleContract;

import java.util.Map;

import rx.Observable;

/**
 * Article list and detail.
 * Each call goes straight to the ApiService.
 */
public class ArticleModel implements ArticleContract.Model {

    /**
     * Stateless; no setup is needed before calls.
     */
    public ArticleModel() {
    }

    @Override
    public Observable<ResultResponse<ArticleListBean>> getArticleList(Map<String, Object> map) {
        return RetrofitClient.getApiService().getArticleList(map);
    }

    @Override
    public Observable<ResultResponse<ArticleDetailBean>> getArticleDetail(Map<String, Object> map) {
        return RetrofitClient.getApiService().getArticleDetail(map);
    }
}
