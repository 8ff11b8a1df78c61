/*
 * Manages the user's own products through MineProductModel. It reads user types, dictionary data
 * and the product list, and changes products by deleting them, putting them online or setting
 * their visibility. Reads pass decoded beans to matching mView callbacks. All three changes end in
 * the same onProductSetSuccess(msg), so the callback alone does not show which change succeeded. A
 * failed list read shows a fixed text, failed changes show the server's message, and user types
 * and dictionary data have no failure override.
 */
package com.shop.jjsp.mvp.presenter;

import android.content.Context;

import com.shop.jjsp.api.ResultResponse;
import com.shop.jjsp.api.SubscriberCallBack;
import com.shop.jjsp.base.BasePresenter;
import com.shop.jjsp.bean.DictListBean;
import com.shop.jjsp.bean.MineProductListBean;
import com.shop.jjsp.bean.UserTypeBean;
import com.shop.jjsp.mvp.contract.MineProductContract;
import com.shop.jjsp.mvp.model.MineProductModel;

import java.util.List;
import java.util.Map;

public class MineProductPresenter extends BasePresenter<MineProductContract.View> implements MineProductContract.Presenter {

    private Context mContext;
    private MineProductContract.Model model;

    public MineProductPresenter(Context mContext) {
        this.mContext = mContext;
        this.model = new MineProductModel();
    }

    @Override
    public void getUserTypeData() {
        // Unlike the other methods, this request takes no parameters, and its result arrives as a
        // plain List of UserTypeBean rather than a wrapper bean.
        addSubscription(model.getUserTypeData(), new SubscriberCallBack<List<UserTypeBean>>() {
            @Override
            protected void onSuccess(List<UserTypeBean> result) {
                mView.onUserTypeDataSuccess(result);
            }
        });
    }

    @Override
    public void getProductListData(Map<String, Object> params) {
        addSubscription(model.getProductListData(params), new SubscriberCallBack<MineProductListBean>() {
            @Override
            protected void onSuccess(MineProductListBean result) {
                mView.onProductListSuccess(result);
            }

            @Override
            protected void onFailure(ResultResponse resultResponse) {
                super.onFailure(resultResponse);
                mView.onFail("数据加载失败");
            }
        });
    }

    @Override
    public void getProductDicData(Map<String, Object> params) {
        // There is no onFailure override here, so a failed dictionary request sends nothing to
        // mView.
        addSubscription(model.getProductDicData(params), new SubscriberCallBack<DictListBean>() {
            @Override
            protected void onSuccess(DictListBean result) {
                mView.onProductDicSuccess(result);
            }
        });
    }

    @Override
    public void getProductDelete(Map<String, Object> params) {
        addSubscription(model.getProductDelete(params), new SubscriberCallBack<Object>() {
            @Override
            protected void onSuccess(Object result, String msg) {
                // The server message, not a fixed text, becomes the success text for deletion, and
                // the response body is discarded.
                mView.onProductSetSuccess(msg);
            }

            @Override
            protected void onFailure(ResultResponse resultResponse) {
                super.onFailure(resultResponse);
                mView.onFail(resultResponse.getMessage());
            }
        });
    }

    @Override
    public void getProductOnLine(Map<String, Object> params) {
        addSubscription(model.getProductOnLine(params), new SubscriberCallBack<Object>() {
            @Override
            protected void onSuccess(Object result, String msg) {
                mView.onProductSetSuccess(msg);
            }

            @Override
            protected void onFailure(ResultResponse resultResponse) {
                super.onFailure(resultResponse);
                // Failed change requests show the server's message, while the list read above
                // shows a fixed text.
                mView.onFail(resultResponse.getMessage());
            }
        });
    }

    @Override
    public void getProductVisibleSet(Map<String, Object> params) {
        addSubscription(model.getProductVisibleSet(params), new SubscriberCallBack<Object>() {
            @Override
            protected void onSuccess(Object result, String msg) {
                mView.onProductSetSuccess(msg);
            }

            @Override
            protected void onFailure(ResultResponse resultResponse) {
                super.onFailure(resultResponse);
                mView.onFail(resultResponse.getMessage());
            }
        });
    }
}
