/*
 * Fetches hot-search data through a SearchModel and delivers it to the attached search view.
 * Failures reach the view's onFail with the response's message, so the view must be attached
 * before the call.
 */
package com.shop.jjsp.mvp.presenter;

import android.content.Context;

import com.shop.jjsp.api.ResultResponse;
import com.shop.jjsp.api.SubscriberCallBack;
import com.shop.jjsp.base.BasePresenter;
import com.shop.jjsp.bean.HotDataBean;
import com.shop.jjsp.mvp.contract.SearchContract;
import com.shop.jjsp.mvp.model.SearchModel;

import java.util.Map;

public class SearchPresenter extends BasePresenter<SearchContract.View> implements SearchContract.Presenter {

    private SearchContract.Model model;
    private Context mContext;

    public SearchPresenter(Context context) {
        this.mContext = context;
        model = new SearchModel();
    }

    @Override
    public void getSearchHotData(Map<String, Object> map) {
        addSubscription(model.getSearchHotData(map), new SubscriberCallBack<HotDataBean>() {
            @Override
            protected void onSuccess(HotDataBean response) {
                mView.onSearchHotDataSuccess(response);
            }

            // The base failure handling runs before the view is told, and the message shown comes
            // from the response rather than a fixed string.
            @Override
            protected void onFailure(ResultResponse response) {
                super.onFailure(response);
                mView.onFail(response.getMessage());
            }
        });
    }
}
