/*
 * Loads article lists and single article details for a view through ArticleModel. Each decoded
 * bean is passed to mView, and a failure on either call is reported through mView.onFail with one
 * fixed text.
 */
package com.shop.jjsp.mvp.presenter;

import android.content.Context;

import com.shop.jjsp.api.ResultResponse;
import com.shop.jjsp.api.SubscriberCallBack;
import com.shop.jjsp.base.BasePresenter;
import com.shop.jjsp.bean.ArticleDetailBean;
import com.shop.jjsp.bean.ArticleListBean;
import com.shop.jjsp.mvp.contract.ArticleContract;
import com.shop.jjsp.mvp.model.ArticleModel;

import java.util.Map;

public class ArticlePresenter extends BasePresenter<ArticleContract.View> implements ArticleContract.Presenter {

    private Context mContext;
    private ArticleContract.Model model;

    public ArticlePresenter(Context mContext) {
        this.mContext = mContext;
        this.model = new ArticleModel();
    }

    @Override
    public void getArticleList(Map<String, Object> params) {
        addSubscription(model.getArticleList(params), new SubscriberCallBack<ArticleListBean>() {
            @Override
            protected void onSuccess(ArticleListBean result) {
                mView.onArticleListSuccess(result);
            }

            @Override
            protected void onFailure(ResultResponse resultResponse) {
                super.onFailure(resultResponse);
                mView.onFail("数据加载失败");
            }
        });
    }

    @Override
    public void getArticleDetail(Map<String, Object> params) {
        addSubscription(model.getArticleDetail(params), new SubscriberCallBack<ArticleDetailBean>() {
            @Override
            protected void onSuccess(ArticleDetailBean result, String msg) {
                mView.onArticleDetailSuccess(result);
            }

            @Override
            protected void onFailure(ResultResponse resultResponse) {
                // The server's error in resultResponse is not passed on; the view gets the same
                // fixed text for every detail failure.
                super.onFailure(resultResponse);
                mView.onFail("数据加载失败");
            }
        });
    }
}
