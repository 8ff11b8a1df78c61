/*
 * Connects an address screen to AddressModel. Each public method passes the model's request for
 * the given parameter map to addSubscription, with a SubscriberCallBack that sends the outcome to
 * the inherited view mView. Reads (the address list, one address's details and the area list)
 * forward the decoded bean. Writes (update, add, delete) forward only the server's message text.
 * On failure, five of the six calls send the same fixed text to mView.onFail after the base
 * handling; getAreaList leaves failures to SubscriberCallBack alone.
 */
package com.shop.jjsp.mvp.presenter;

import android.content.Context;

import com.shop.jjsp.api.ResultResponse;
import com.shop.jjsp.api.SubscriberCallBack;
import com.shop.jjsp.base.BasePresenter;
import com.shop.jjsp.bean.AddressInfoBean;
import com.shop.jjsp.bean.AddressListBean;
import com.shop.jjsp.bean.AreaListBean;
import com.shop.jjsp.mvp.contract.AddressContract;
import com.shop.jjsp.mvp.model.AddressModel;

import java.util.Map;

public class AddressPresenter extends BasePresenter<AddressContract.View> implements AddressContract.Presenter {

    private Context mContext;
    private AddressContract.Model model;

    public AddressPresenter(Context mContext) {
        this.mContext = mContext;
        // The model is created here rather than passed in, so each presenter instance sends its
        // requests through its own AddressModel.
        this.model = new AddressModel();
    }

    @Override
    public void getAddressList(Map<String, Object> params) {
        // The params map goes to the model unchanged. Its keys are set by the caller and the model
        // and are not checked here.
        addSubscription(model.getAddressList(params), new SubscriberCallBack<AddressListBean>() {
            @Override
            protected void onSuccess(AddressListBean result, String msg) {
                mView.onAddressListSuccess(result);
            }

            @Override
            protected void onFailure(ResultResponse resultResponse) {
                // super.onFailure runs first, so the callback's default handling still happens
                // before the view is told.
                super.onFailure(resultResponse);
                mView.onFail("数据加载失败");
            }
        });
    }

    @Override
    public void getAddressInfo(Map<String, Object> params) {
        addSubscription(model.getAddressInfo(params), new SubscriberCallBack<AddressInfoBean>() {
            @Override
            protected void onSuccess(AddressInfoBean result, String msg) {
                mView.onAddressInfoSuccess(result);
            }

            @Override
            protected void onFailure(ResultResponse resultResponse) {
                super.onFailure(resultResponse);
                mView.onFail("数据加载失败");
            }
        });
    }

    @Override
    public void getAddressUpdata(Map<String, Object> params) {
        // This overrides the two-argument onSuccess to receive the server's message. The result
        // body is ignored, and msg becomes the text reported for a successful update.
        addSubscription(model.getAddressUpdata(params), new SubscriberCallBack<Object>() {
            @Override
            protected void onSuccess(Object result, String msg) {
                mView.onAddressUpdataSuccess(msg);
            }

            @Override
            protected void onFailure(ResultResponse resultResponse) {
                super.onFailure(resultResponse);
                mView.onFail("数据加载失败");
            }
        });
    }

    @Override
    public void getAddressAdd(Map<String, Object> params) {
        addSubscription(model.getAddressAdd(params), new SubscriberCallBack<Object>() {
            @Override
            protected void onSuccess(Object result, String msg) {
                mView.onAddressAddSuccess(msg);
            }

            @Override
            protected void onFailure(ResultResponse resultResponse) {
                super.onFailure(resultResponse);
                mView.onFail("数据加载失败");
            }
        });
    }

    @Override
    public void getAddressDelete(Map<String, Object> params) {
        addSubscription(model.getAddressDelete(params), new SubscriberCallBack<Object>() {
            @Override
            protected void onSuccess(Object result, String msg) {
                mView.onAddressDeleteSuccess(msg);
            }

            @Override
            protected void onFailure(ResultResponse resultResponse) {
                super.onFailure(resultResponse);
                mView.onFail("数据加载失败");
            }
        });
    }

    @Override
    public void getAreaList(Map<String, Object> params) {
        // There is no onFailure override here, so a failed area request produces no onFail call
        // from this presenter.
        addSubscription(model.getAreaList(params), new SubscriberCallBack<AreaListBean>() {
            @Override
            protected void onSuccess(AreaListBean result) {
                mView.onAreaListSuccess(result);
            }
        });
    }
}
