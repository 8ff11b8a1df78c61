/*
 * Connects the product listing screens to ProductModel. Each method passes its parameter map to
 * the model, registers the request with addSubscription, and forwards the parsed bean to mView.
 * The list and evaluation loads report a fixed load-failure text on error. The dictionary load
 * handles only success, so its failures never reach the view from here.
 */
package com.shop.jjsp.mvp.presenter;

import android.content.Context;

import com.shop.jjsp.api.ResultResponse;
import com.shop.jjsp.api.SubscriberCallBack;
import com.shop.jjsp.base.BasePresenter;
import com.shop.jjsp.bean.DictListBean;
import com.shop.jjsp.bean.ProductEvaluateListBean;
import com.shop.jjsp.bean.ProductListBean;
import com.shop.jjsp.mvp.contract.ProductContract;
import com.shop.jjsp.mvp.model.ProductModel;

import java.util.Map;

public class ProductPresenter extends BasePresenter<ProductContract.View> implements ProductContract.Presenter {

    private Context mContext;
    /**
     * Built in the constructor; the three request methods use it to get their request objects.
     */
    private ProductContract.Model model;

    public ProductPresenter(Context context) {
        this.mContext = context;
        model = new ProductModel();
    }

    @Override
    public void getProductListData(Map<String, Object> paramsMap) {
        // The listing bean goes to the view as received; on error, only the fixed "data loading
        // failed" text is reported.
        addSubscription(model.getProductListData(paramsMap), new SubscriberCallBack<ProductListBean>() {
            @Override
            protected void onSuccess(ProductListBean response) {
                mView.onProductListSuccess(response);
            }

            @Override
            protected void onFailure(ResultResponse response) {
                super.onFailure(response);
                mView.onFail("数据加载失败");
            }
        });
    }

    @Override
    public void getProductDicData(Map<String, Object> paramsMap) {
        // No onFailure override here, so a failed dictionary load leaves the view without an
        // onFail call.
        addSubscription(model.getProductDicData(paramsMap), new SubscriberCallBack<DictListBean>() {
            @Override
            protected void onSuccess(DictListBean response) {
                mView.onProductDicSuccess(response);
            }
        });
    }

    @Override
    public void getProductEvaluate(Map<String, Object> paramsMap) {
        // Evaluations follow the same handling as the product list, including the fixed failure
        // text.
        addSubscription(model.getProductEvaluate(paramsMap), new SubscriberCallBack<ProductEvaluateListBean>() {
            @Override
            protected void onSuccess(ProductEvaluateListBean response) {
                mView.onProductEvaluateSuccess(response);
            }

            @Override
            protected void onFailure(ResultResponse response) {
                super.onFailure(response);
                mView.onFail("数据加载失败");
            }
        });
    }


}
