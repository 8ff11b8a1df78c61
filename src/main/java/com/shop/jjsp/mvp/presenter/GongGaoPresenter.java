/*
 * Loads one list through GongGaoModel and passes the GongGaoListBean to
 * mView.onGongGaoListSuccess. After the callback's base handling, any failure reaches mView.onFail
 * as a fixed text rather than the server's message.
 */
package com.shop.jjsp.mvp.presenter;

import android.content.Context;

import com.shop.jjsp.api.ResultResponse;
import com.shop.jjsp.api.SubscriberCallBack;
import com.shop.jjsp.base.BasePresenter;
import com.shop.jjsp.bean.GongGaoListBean;
import com.shop.jjsp.mvp.contract.GongGaoContract;
import com.shop.jjsp.mvp.model.GongGaoModel;

import java.util.Map;

public class GongGaoPresenter extends BasePresenter<GongGaoContract.View> implements GongGaoContract.Presenter {

    private Context mContext;
    private GongGaoContract.Model model;

    public GongGaoPresenter(Context mContext) {
        this.mContext = mContext;
        this.model = new GongGaoModel();
    }

    @Override
    public void getGongGaoList(Map<String, Object> params) {
        // Each call starts a new subscription and the presenter keeps no paging state, so paging
        // or filtering must be encoded in params by the caller.
        addSubscription(model.getGongGaoList(params), new SubscriberCallBack<GongGaoListBean>() {
            @Override
            protected void onSuccess(GongGaoListBean result) {
                mView.onGongGaoListSuccess(result);
            }

            @Override
            protected void onFailure(ResultResponse resultResponse) {
                super.onFailure(resultResponse);
                mView.onFail("数据加载失败");
            }
        });
    }
}
