/*
 * Connects the category screens to ProductTypeModel. The full type tree and the second-level types
 * are each requested through the model and registered with addSubscription. The resulting beans go
 * to mView, and any failure reports the fixed "data loading failed" text.
 */
package com.shop.jjsp.mvp.presenter;

import android.content.Context;

import com.shop.jjsp.api.ResultResponse;
import com.shop.jjsp.api.SubscriberCallBack;
import com.shop.jjsp.base.BasePresenter;
import com.shop.jjsp.bean.ProductAllTypeBean;
import com.shop.jjsp.bean.ProductTypeBean;
import com.shop.jjsp.mvp.contract.ProductTypeContract;
import com.shop.jjsp.mvp.model.ProductTypeModel;

import java.util.Map;

public class ProductTypePresenter extends BasePresenter<ProductTypeContract.View> implements ProductTypeContract.Presenter {
    private Context mContext;
    /**
     * Created in the constructor and shared by both request methods.
     */
    private ProductTypeContract.Model model;

    public ProductTypePresenter(Context context) {
        this.mContext = context;
        model = new ProductTypeModel();
    }

    @Override
    public void getProductTypeData(Map<String, Object> map) {
        addSubscription(model.getProductTypeData(map), new SubscriberCallBack<ProductAllTypeBean>() {

            @Override
            protected void onSuccess(ProductAllTypeBean bean) {
                mView.onProductTypeSuccess(bean);
            }

            // The base class's onFailure is not called in this callback; the view just receives
            // the fixed failure text.
            @Override
            protected void onFailure(ResultResponse response) {
                mView.onFail("数据加载失败");
            }
        });
    }

    @Override
    public void getProductTypeSecondData(Map<String, Object> paramMap) {
        // The two-argument onSuccess is overridden, but only the ProductTypeBean is forwarded and
        // the message is ignored.
        addSubscription(model.getProductTypeSecondData(paramMap), new SubscriberCallBack<ProductTypeBean>() {
            @Override
            protected void onSuccess(ProductTypeBean data, String message) {
                mView.onProductTypeSecondSuccess(data);
            }

            @Override
            protected void onFailure(ResultResponse response) {
                super.onFailure(response);
                mView.onFail("数据加载失败");
            }
        });
    }
}
