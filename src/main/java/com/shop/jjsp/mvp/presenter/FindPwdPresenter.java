/*
 * Handles password recovery in two steps through FindPwdModel. getSmsCode requests a verification
 * code and passes the CodeBean to mView.onSmsCode. getFindPwd then submits the recovery
 * parameters. Both calls report the server's own failure message rather than a fixed text.
 */
package com.shop.jjsp.mvp.presenter;

import android.content.Context;

import com.shop.jjsp.api.ResultResponse;
import com.shop.jjsp.api.SubscriberCallBack;
import com.shop.jjsp.base.BasePresenter;
import com.shop.jjsp.bean.CodeBean;
import com.shop.jjsp.mvp.contract.FindPwdContract;
import com.shop.jjsp.mvp.model.FindPwdModel;

import java.util.Map;

public class FindPwdPresenter extends BasePresenter<FindPwdContract.View> implements FindPwdContract.Presenter {

    private Context mContext;
    private FindPwdContract.Model model;

    public FindPwdPresenter(Context mContext) {
        this.mContext = mContext;
        this.model = new FindPwdModel();
    }

    @Override
    public void getSmsCode(Map<String, Object> params) {
        addSubscription(model.getSmsCode(params), new SubscriberCallBack<CodeBean>() {
            @Override
            protected void onSuccess(CodeBean result) {
                mView.onSmsCode(result);
            }

            @Override
            protected void onFailure(ResultResponse resultResponse) {
                super.onFailure(resultResponse);
                mView.onFail(resultResponse.getMessage());
            }
        });
    }

    @Override
    public void getFindPwd(Map<String, Object> params) {
        addSubscription(model.getFindPwd(params), new SubscriberCallBack<Object>() {
            @Override
            protected void onSuccess(Object result) {
                // Success reports a fixed text, not a message from the server, and the response
                // body is ignored.
                mView.onFindPwdSuccess("找回成功");
            }

            @Override
            protected void onFailure(ResultResponse resultResponse) {
                super.onFailure(resultResponse);
                // resultResponse.getMessage() passes the server's reason for rejecting the request
                // on as the view's failure text.
                mView.onFail(resultResponse.getMessage());
            }
        });
    }
}
