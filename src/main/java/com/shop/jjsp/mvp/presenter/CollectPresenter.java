/*
 * Fetches the user's collected items and deletes entries through CollectModel, sending the results
 * to mView. The list call forwards the whole CollectListBean. The delete call forwards only the
 * server message, and nothing here refreshes the list after a delete.
 */
package com.shop.jjsp.mvp.presenter;

import android.content.Context;

import com.shop.jjsp.api.ResultResponse;
import com.shop.jjsp.api.SubscriberCallBack;
import com.shop.jjsp.base.BasePresenter;
import com.shop.jjsp.bean.CollectListBean;
import com.shop.jjsp.mvp.contract.CollectContract;
import com.shop.jjsp.mvp.model.CollectModel;

import java.util.Map;

public class CollectPresenter extends BasePresenter<CollectContract.View> implements CollectContract.Presenter {

    private Context mContext;
    private CollectContract.Model model;

    public CollectPresenter(Context mContext) {
        this.mContext = mContext;
        this.model = new CollectModel();
    }

    @Override
    public void getCollectList(Map<String, Object> params) {
        addSubscription(model.getCollectList(params), new SubscriberCallBack<CollectListBean>() {
            @Override
            protected void onSuccess(CollectListBean result) {
                mView.onCollectListSuccess(result);
            }

            @Override
            protected void onFailure(ResultResponse resultResponse) {
                super.onFailure(resultResponse);
                mView.onFail("数据加载失败");
            }
        });
    }

    @Override
    public void getCollectDelete(Map<String, Object> params) {
        addSubscription(model.getCollectDelete(params), new SubscriberCallBack<Object>() {
            // The two-argument onSuccess is overridden only to get msg. The response body arrives
            // as an Object and is discarded.
            @Override
            protected void onSuccess(Object result, String msg) {
                mView.onCollectDeleteSuccess(msg);
            }

            @Override
            protected void onFailure(ResultResponse resultResponse) {
                // Both calls turn every failure into the same fixed text after the base handling,
                // so the server's reason in resultResponse is not shown.
                super.onFailure(resultResponse);
                mView.onFail("数据加载失败");
            }
        });
    }
}
