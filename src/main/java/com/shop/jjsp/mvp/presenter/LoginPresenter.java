/*
 * Handles sign-in through LoginModel: requesting an SMS code, binding a phone number and logging
 * in. Binding and login both return a LoginInitBean but go to different view callbacks, so the
 * view can tell which flow finished. After the base handling, every failure passes the server's
 * message from resultResponse to mView.onFail.
 */
package com.shop.jjsp.mvp.presenter;

import android.content.Context;

import com.shop.jjsp.api.ResultResponse;
import com.shop.jjsp.api.SubscriberCallBack;
import com.shop.jjsp.base.BasePresenter;
import com.shop.jjsp.bean.CodeBean;
import com.shop.jjsp.bean.LoginInitBean;
import com.shop.jjsp.mvp.contract.LoginContract;
import com.shop.jjsp.mvp.model.LoginModel;

import java.util.Map;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {

    private Context mContext;
    private LoginContract.Model model;

    public LoginPresenter(Context mContext) {
        this.mContext = mContext;
        this.model = new LoginModel();
    }

    @Override
    public void getSmsCode(Map<String, Object> params) {
        // The CodeBean is forwarded whole. This presenter does not limit repeated requests, so
        // each call sends a new request to the model.
        addSubscription(model.getSmsCode(params), new SubscriberCallBack<CodeBean>() {
            @Override
            protected void onSuccess(CodeBean result) {
                mView.onSmsCodeSuccess(result);
            }

            @Override
            protected void onFailure(ResultResponse resultResponse) {
                super.onFailure(resultResponse);
                mView.onFail(resultResponse.getMessage());
            }
        });
    }

    @Override
    public void getBindPhone(Map<String, Object> params) {
        addSubscription(model.getBindPhone(params), new SubscriberCallBack<LoginInitBean>() {
            @Override
            protected void onSuccess(LoginInitBean result) {
                mView.onBindPhoneSuccess(result);
            }

            @Override
            protected void onFailure(ResultResponse resultResponse) {
                super.onFailure(resultResponse);
                mView.onFail(resultResponse.getMessage());
            }
        });
    }

    @Override
    public void getLogin(Map<String, Object> params) {
        // The params map for login is passed to the model unchanged; this class reads none of its
        // keys.
        addSubscription(model.getLogin(params), new SubscriberCallBack<LoginInitBean>() {
            @Override
            protected void onSuccess(LoginInitBean result) {
                mView.onLoginInitSuccess(result);
            }

            @Override
            protected void onFailure(ResultResponse resultResponse) {
                super.onFailure(resultResponse);
                mView.onFail(resultResponse.getMessage());
            }
        });
    }
}
