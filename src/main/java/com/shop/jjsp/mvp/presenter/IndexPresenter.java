/*
 * Supplies the home screen with five independent requests through IndexModel: app base data, cart
 * count, banners, hot products and the product list. Each one passes its decoded bean to a
 * matching mView callback. None of them reads another's result, so the view may call them in any
 * order. App base and cart count have no failure override and produce no view callback on error.
 * The other three report a fixed text through mView.onFail.
 */
package com.shop.jjsp.mvp.presenter;

import android.content.Context;

import com.shop.jjsp.api.ResultResponse;
import com.shop.jjsp.api.SubscriberCallBack;
import com.shop.jjsp.base.BasePresenter;
import com.shop.jjsp.bean.AppBaseBean;
import com.shop.jjsp.bean.BannerBean;
import com.shop.jjsp.bean.HotProductBean;
import com.shop.jjsp.bean.ProductListBean;
import com.shop.jjsp.bean.ShopCarCountBean;
import com.shop.jjsp.mvp.contract.IndexContract;
import com.shop.jjsp.mvp.model.IndexModel;

import java.util.Map;

public class IndexPresenter extends BasePresenter<IndexContract.View> implements IndexContract.Presenter {

    private Context mContext;
    private IndexContract.Model model;

    public IndexPresenter(Context mContext) {
        this.mContext = mContext;
        this.model = new IndexModel();
    }


    @Override
    public void getAppBase(Map<String, Object> params) {
        addSubscription(model.getAppBase(params), new SubscriberCallBack<AppBaseBean>() {
            @Override
            protected void onSuccess(AppBaseBean result) {
                mView.onAppBaseSuccess(result);
            }
        });
    }

    @Override
    public void getShopCarCount(Map<String, Object> params) {
        // A failed count request triggers no view callback from this presenter.
        addSubscription(model.getShopCarCount(params), new SubscriberCallBack<ShopCarCountBean>() {
            @Override
            protected void onSuccess(ShopCarCountBean result) {
                mView.onShopCarCountSuccess(result);
            }
        });
    }

    @Override
    public void getBannerData(Map<String, Object> params) {
        addSubscription(model.getBannerData(params), new SubscriberCallBack<BannerBean>() {
            @Override
            protected void onSuccess(BannerBean result) {
                mView.onBannerDataSuccess(result);
            }

            @Override
            protected void onFailure(ResultResponse resultResponse) {
                super.onFailure(resultResponse);
                mView.onFail("数据加载失败");
            }
        });
    }

    @Override
    public void getHotProductData(Map<String, Object> params) {
        addSubscription(model.getHotProductData(params), new SubscriberCallBack<HotProductBean>() {
            @Override
            protected void onSuccess(HotProductBean result) {
                mView.onHotProductDataSuccess(result);
            }

            @Override
            protected void onFailure(ResultResponse resultResponse) {
                super.onFailure(resultResponse);
                mView.onFail("数据加载失败");
            }
        });
    }

    @Override
    public void getProductData(Map<String, Object> params) {
        addSubscription(model.getProductData(params), new SubscriberCallBack<ProductListBean>() {
            @Override
            protected void onSuccess(ProductListBean result) {
                mView.onProductDataSuccess(result);
            }

            @Override
            protected void onFailure(ResultResponse resultResponse) {
                super.onFailure(resultResponse);
                // A product list failure sends the generic message first and then
                // onProductDataFail, which gives the view a separate hook for list-specific state.
                // Both calls are made on every failure of this request.
                mView.onFail("数据加载失败");
                mView.onProductDataFail();
            }
        });
    }
}
