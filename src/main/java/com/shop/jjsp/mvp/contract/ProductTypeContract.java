/*
 * Ties category loading together: the Presenter takes a parameter map, the Model returns an
 * Observable of ResultResponse for first-level or second-level categories, and the View has one
 * callback per request taking ProductAllTypeBean or ProductTypeBean.
 */
package com.shop.jjsp.mvp.contract;

import com.shop.jjsp.api.ResultResponse;
import com.shop.jjsp.base.BaseView;
import com.shop.jjsp.bean.ProductAllTypeBean;
import com.shop.jjsp.bean.ProductTypeBean;

import java.util.Map;

import rx.Observable;

/**
 * Category contract: first-level categories and the second level of one parent.
 */
public interface ProductTypeContract {
    interface Model {
        //一级分类
        Observable<ResultResponse<ProductAllTypeBean>> getProductTypeData(Map<String, Object> map);

        //二级分类
        Observable<ResultResponse<ProductTypeBean>> getProductTypeSecondData(Map<String, Object> map);
    }

    /**
     * Empty default bodies let a screen that shows only one level skip the other callback.
     */
    interface View extends BaseView<Object> {
        //一级分类成功
        default void onProductTypeSuccess(ProductAllTypeBean productAllTypeBean) {
        }

        //二级分类成功
        default void onProductTypeSecondSuccess(ProductTypeBean productTypeBean) {
        }
    }

    interface Presenter {
        //一级分类
        void getProductTypeData(Map<String, Object> map);

        //二级分类
        void getProductTypeSecondData(Map<String, Object> map);
    }
}
