/*
 * Connects the product detail screen to ProductDetailModel. Each method hands its parameter map to
 * the model, registers the request with addSubscription, and reports the outcome to mView. The
 * cart count request handles only success. The detail load reports a fixed failure text, while
 * add-to-cart, collect and order check report the server's message on both success and failure. No
 * state is shared between the calls apart from the model and the view, so they can be made in any
 * order.
 */
package com.shop.jjsp.mvp.presenter;

import android.content.Context;

import com.shop.jjsp.api.ResultResponse;
import com.shop.jjsp.api.SubscriberCallBack;
import com.shop.jjsp.base.BasePresenter;
import com.shop.jjsp.bean.ProductDetailBean;
import com.shop.jjsp.bean.ShopCarCountBean;
import com.shop.jjsp.mvp.contract.ProductDetailContract;
import com.shop.jjsp.mvp.model.ProductDetailModel;

import java.util.Map;

public class ProductDetailPresenter extends BasePresenter<ProductDetailContract.View> implements ProductDetailContract.Presenter {

    private Context mContext;
    /**
     * Created once in the constructor and reused by all five request methods.
     */
    private ProductDetailContract.Model model;

    public ProductDetailPresenter(Context context) {

        this.mContext = context;
        model = new ProductDetailModel();
    }

    @Override
    public void getShopCarCount(Map<String, Object> paramsMap) {
        // Only success is overridden, so a failed cart-count request gives the view no onFail call
        // from this presenter.
        addSubscription(model.getShopCarCount(paramsMap), new SubscriberCallBack<ShopCarCountBean>() {
            @Override
            protected void onSuccess(ShopCarCountBean response) {
                mView.onShopCarCountSuccess(response);
            }
        });
    }

    @Override
    public void getProductDetail(Map<String, Object> paramsMap) {
        // The detail bean is forwarded as received. On failure the view gets the fixed "data
        // loading failed" text, not the server message.
        addSubscription(model.getProductDetail(paramsMap), new SubscriberCallBack<ProductDetailBean>() {
            @Override
            protected void onSuccess(ProductDetailBean bean) {
                mView.onProductDetailSuccess(bean);
            }

            @Override
            protected void onFailure(ResultResponse response) {
                super.onFailure(response);
                mView.onFail("数据加载失败");
            }
        });
    }

    @Override
    public void getProductAddCar(Map<String, Object> paramsMap) {
        // Add-to-cart yields no data the presenter uses; the server message is what the view
        // shows.
        addSubscription(model.getProductAddCar(paramsMap), new SubscriberCallBack<Object>() {
            @Override
            protected void onSuccess(Object data, String message) {
                mView.onProductAddCarSuccess(message);
            }

            @Override
            protected void onFailure(ResultResponse response) {
                super.onFailure(response);
                mView.onFail(response.getMessage());
            }
        });
    }

    @Override
    public void getCollect(Map<String, Object> paramsMap) {
        // Same message-only handling as add-to-cart, with failures showing response.getMessage().
        addSubscription(model.getCollect(paramsMap), new SubscriberCallBack<Object>() {
            @Override
            protected void onSuccess(Object data, String message) {
                mView.onCollectSuccess(message);
            }

            @Override
            protected void onFailure(ResultResponse response) {
                super.onFailure(response);
                mView.onFail(response.getMessage());
            }
        });
    }

    @Override
    public void getOrderCheck(Map<String, Object> paramsMap) {
        // The order check reports only its message on success, so the view has to act on the
        // message text or on the fact that the call succeeded.
        addSubscription(model.getOrderCheck(paramsMap), new SubscriberCallBack<Object>() {
            @Override
            protected void onSuccess(Object data, String message) {
                mView.onGetOrderCheckSuccess(message);
            }

            @Override
            protected void onFailure(ResultResponse response) {
                super.onFailure(response);
                mView.onFail(response.getMessage());
            }
        });
    }
}
