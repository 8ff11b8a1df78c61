/*
 * Pairs product-list requests with their callbacks: a screen calls a Presenter method with a
 * parameter map, the Model turns that map into an Observable of ResultResponse, and the matching
 * View callback takes the bean type carried by that response. Three requests are covered: the list
 * page, dictionary data and reviews.
 */
package com.shop.jjsp.mvp.contract;

import com.shop.jjsp.api.ResultResponse;
import com.shop.jjsp.base.BaseView;
import com.shop.jjsp.bean.DictListBean;
import com.shop.jjsp.bean.ProductEvaluateListBean;
import com.shop.jjsp.bean.ProductListBean;

import java.util.Map;

import rx.Observable;

/**
 * Product list contract: list page, dictionary data and product reviews.
 */
public interface ProductContract {
    interface Model {
        //商品列表
        Observable<ResultResponse<ProductListBean>> getProductListData(Map<String, Object> map);

        //商品字典
        Observable<ResultResponse<DictListBean>> getProductDicData(Map<String, Object> map);

        //商品评价
        Observable<ResultResponse<ProductEvaluateListBean>> getProductEvaluate(Map<String, Object> map);
    }

    /**
     * Callbacks have empty default bodies, so a screen overrides only what it uses and any result
     * it does not override is dropped silently.
     */
    interface View extends BaseView<Object> {
        //商品列表成功
        default void onProductListSuccess(ProductListBean productListBean) {
        }

        //商品字典成功
        default void onProductDicSuccess(DictListBean dictListBean) {
        }

        //商品评价成功
        default void onProductEvaluateSuccess(ProductEvaluateListBean productEvaluateListBean) {
        }
    }

    interface Presenter {
        //商品列表
        void getProductListData(Map<String, Object> map);

        //商品字典
        void getProductDicData(Map<String, Object> map);

        //商品评价
        void getProductEvaluate(Map<String, Object> map);
    }
}
