/*
 * Forwards the registration screen's requests to a RegistModel and hands each parsed result back
 * to the attached view. These are the area list, the SMS code, registration, and profile
 * completion with uploaded file parts. Each method passes the model's request and a
 * SubscriberCallBack to addSubscription, and the callback's success override calls the matching
 * view method. The view must be attached first, because every callback dereferences mView.
 */
package com.shop.jjsp.mvp.presenter;

import android.content.Context;

import com.shop.jjsp.api.ResultResponse;
import com.shop.jjsp.api.SubscriberCallBack;
import com.shop.jjsp.base.BasePresenter;
import com.shop.jjsp.bean.AreaListBean;
import com.shop.jjsp.bean.CodeBean;
import com.shop.jjsp.bean.LoginInitBean;
import com.shop.jjsp.mvp.contract.RegistContract;
import com.shop.jjsp.mvp.model.RegistModel;

import java.util.Map;

import okhttp3.MultipartBody;

public class RegistPresenter extends BasePresenter<RegistContract.View> implements RegistContract.Presenter {

    private RegistContract.Model model;
    private Context mContext;

    public RegistPresenter(Context context) {
        this.mContext = context;
        model = new RegistModel();
    }

    /**
     * There is no onFailure override here, so a failed area-list request gets only the base
     * callback's handling and the view's onFail is not called.
     */
    @Override
    public void getAreaList(Map<String, Object> map) {
        addSubscription(model.getAreaList(map), new SubscriberCallBack<AreaListBean>() {
            @Override
            protected void onSuccess(AreaListBean response) {
                mView.onAreaListSuccess(response);
            }
        });
    }

    @Override
    public void getSmsCode(Map<String, Object> map) {
        addSubscription(model.getSmsCode(map), new SubscriberCallBack<CodeBean>() {
            @Override
            protected void onSuccess(CodeBean response) {
                mView.onSmsCodeSuccess(response);
            }

            // Runs the base failure handling first, then passes the response's message to the
            // view.
            @Override
            protected void onFailure(ResultResponse response) {
                super.onFailure(response);
                mView.onFail(response.getMessage());
            }
        });
    }

    @Override
    public void getRegist(Map<String, Object> map) {
        addSubscription(model.getRegist(map), new SubscriberCallBack<LoginInitBean>() {
            @Override
            protected void onSuccess(LoginInitBean response) {
               mView.onRegistSuccess(response);
            }

            @Override
            protected void onFailure(ResultResponse response) {
                super.onFailure(response);
                mView.onFail(response.getMessage());
            }
        });
    }

    @Override
    public void getUserPerfect(Map<String, Object> map, MultipartBody.Part[] file) {
        addSubscription(model.getUserPerfect(map,file), new SubscriberCallBack<Object>() {
            // The response is typed Object and ignored; the two-argument onSuccess is used so that
            // the view receives only the message text.
            @Override
            protected void onSuccess(Object response, String msg) {
                mView.onUserPerfectSuccess(msg);
            }

            @Override
            protected void onFailure(ResultResponse response) {
                super.onFailure(response);
                mView.onFail(response.getMessage());
            }
        });
    }
}
