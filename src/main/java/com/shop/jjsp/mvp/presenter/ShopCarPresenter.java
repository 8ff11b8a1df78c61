/*
 * Drives the shopping-cart screen: it loads the cart list and sends count changes, per-shop
 * checks, single checks, select-all checks and product deletions through a ShopCarModel. Each
 * method hands the model's request and a SubscriberCallBack to addSubscription. On success the
 * matching view callback runs; on failure the base handling runs and then the view's onFail. Only
 * the list load returns a typed bean; the five mutation calls are typed Object and pass just the
 * message string, so any cart refresh after them is up to the view. The view must be attached
 * before any call, since the callbacks use mView.
 */
package com.shop.jjsp.mvp.presenter;

import android.content.Context;

import com.shop.jjsp.api.ResultResponse;
import com.shop.jjsp.api.SubscriberCallBack;
import com.shop.jjsp.base.BasePresenter;
import com.shop.jjsp.bean.ShopCarListBean;
import com.shop.jjsp.mvp.contract.ShopCarContract;
import com.shop.jjsp.mvp.model.ShopCarModel;

import java.util.Map;

public class ShopCarPresenter extends BasePresenter<ShopCarContract.View> implements ShopCarContract.Presenter {

    private ShopCarContract.Model model;
    private Context mContext;

    public ShopCarPresenter(Context context) {
        this.mContext = context;
        model = new ShopCarModel();
    }

    @Override
    public void getShopCarListData(Map<String, Object> map) {
        addSubscription(model.getShopCarListData(map), new SubscriberCallBack<ShopCarListBean>() {
            @Override
            protected void onSuccess(ShopCarListBean response) {
                mView.onShopCarListDataSuccess(response);
            }
            // Unlike the other calls here, a failed list load shows a fixed message instead of the
            // response's text.
            @Override
            protected void onFailure(ResultResponse response) {
                super.onFailure(response);
                mView.onFail("数据加载失败");
            }
        });
    }

    @Override
    public void getShopCarCountSave(Map<String, Object> map) {
        addSubscription(model.getShopCarCountSave(map), new SubscriberCallBack<Object>() {
            // The Object response is ignored; only the message string reaches the view.
            @Override
            protected void onSuccess(Object response, String msg) {
                mView.onShopCarCountSaveSuccess(msg);
            }
            @Override
            protected void onFailure(ResultResponse response) {
                super.onFailure(response);
                mView.onFail(response.getMessage());
            }
        });
    }

    @Override
    public void getShopCarCheckByShop(Map<String, Object> map) {
        addSubscription(model.getShopCarCheckByShop(map), new SubscriberCallBack<Object>() {
            @Override
            protected void onSuccess(Object response, String msg) {
                mView.onShopCarCheckByShopSuccess(msg);
            }
            @Override
            protected void onFailure(ResultResponse response) {
                super.onFailure(response);
                mView.onFail(response.getMessage());
            }
        });
    }

    /**
     * Like the per-shop check, this forwards only the message; which items it affects is decided
     * by the request map the view builds.
     */
    @Override
    public void getShopCarCheckOne(Map<String, Object> map) {
        addSubscription(model.getShopCarCheckOne(map), new SubscriberCallBack<Object>() {
            @Override
            protected void onSuccess(Object response, String msg) {
                mView.onShopCarCheckOneSuccess(msg);
            }
            @Override
            protected void onFailure(ResultResponse response) {
                super.onFailure(response);
                mView.onFail(response.getMessage());
            }
        });
    }

    /**
     * The select-all toggle follows the same pattern, and its outcome is known to the view only
     * through the returned message.
     */
    @Override
    public void getShopCarCheckAll(Map<String, Object> map) {
        addSubscription(model.getShopCarCheckAll(map), new SubscriberCallBack<Object>() {
            @Override
            protected void onSuccess(Object response, String msg) {
                mView.onShopCarCheckAllSuccess(msg);
            }
            @Override
            protected void onFailure(ResultResponse response) {
                super.onFailure(response);
                mView.onFail(response.getMessage());
            }
        });
    }

    /**
     * A successful deletion also forwards only the message, and a failed one passes the response's
     * message to onFail.
     */
    @Override
    public void getDeleteShopCarProduct(Map<String, Object> map) {
        addSubscription(model.getDeleteShopCarProduct(map), new SubscriberCallBack<Object>() {
            @Override
            protected void onSuccess(Object response, String msg) {
                mView.onDeleteShopCarProductSuccess(msg);
            }
            @Override
            protected void onFailure(ResultResponse response) {
                super.onFailure(response);
                mView.onFail(response.getMessage());
            }
        });
    }
}
