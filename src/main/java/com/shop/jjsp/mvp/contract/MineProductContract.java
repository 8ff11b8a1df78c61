/*
 * Covers product management. It fetches shop types, product lists and the product dictionary, and
 * it deletes products, sets their visible range and puts them on or off sale. Each request appears
 * as a Model Observable method and as a void Presenter method of the same name. The View offers
 * success callbacks with empty defaults, so an implementer overrides only those it needs.
 */
package com.shop.jjsp.mvp.contract;

import com.shop.jjsp.api.ResultResponse;
import com.shop.jjsp.base.BaseView;
import com.shop.jjsp.bean.DictListBean;
import com.shop.jjsp.bean.MineProductListBean;
import com.shop.jjsp.bean.ProductTypeBean;
import com.shop.jjsp.bean.UserTypeBean;

import java.util.List;
import java.util.Map;

import rx.Observable;

public interface MineProductContract {
    /**
     * getUserTypeData is the only request without parameters and the only one whose payload is a
     * bare List<UserTypeBean>; the others take untyped maps. Delete, visible-range and on/off-sale
     * requests return ResultResponse<Object>, so no typed body comes back for them.
     */
    interface Model {
        /**
         * 获取店铺类型
         */
        Observable<ResultResponse<List<UserTypeBean>>> getUserTypeData();

        /**
         * 获取产品列表
         */
        Observable<ResultResponse<MineProductListBean>> getProductListData(Map<String, Object> map);

        /**
         * 获取产品字典
         */
        Observable<ResultResponse<DictListBean>> getProductDicData(Map<String, Object> map);

        /**
         * 删除产品
         */
        Observable<ResultResponse<Object>> getProductDelete(Map<String, Object> map);

        /**
         * 设置产品可见范围
         */
        Observable<ResultResponse<Object>> getProductVisibleSet(Map<String, Object> map);

        /**
         * 产品上下架
         */
        Observable<ResultResponse<Object>> getProductOnLine(Map<String, Object> map);
    }

    /**
     * Setting the visible range is reported as a String message only. The static overloads use raw
     * List parameters, so element types go unchecked there. Because they are static, they are
     * neither inherited by implementations nor overridable.
     */
    interface View extends BaseView<Object> {

        /**
         * 获取店铺类型
         */
        default void onUserTypeDataSuccess(List<UserTypeBean> userTypeBeans) {
        }

        /**
         * 获取产品类型
         */
        default void onProductTypeDataSuccess(List<ProductTypeBean> productTypeBeans) {
        }

        /**
         * 获取产品列表
         */
        default void onProductListSuccess(MineProductListBean productListBean) {
        }

        /**
         * 获取产品字典
         */
        default void onProductDicSuccess(DictListBean dictListBean) {
        }

        /**
         * 设置产品可见范围
         */
        default void onProductSetSuccess(String msg) {
        }

        /**
         * 获取店铺类型
         */
        public static void onUserTypeDataSuccess(MineProductContract.View view, List userTypeBeans) {
        }

        /**
         * 获取产品类型
         */
        public static void onProductTypeDataSuccess(MineProductContract.View view, List productTypeBeans) {
        }

        /**
         * 获取产品列表
         */
        public static void onProductListSuccess(MineProductContract.View view, MineProductListBean productListBean) {
        }

        /**
         * 获取产品字典
         */
        public static void onProductDicSuccess(MineProductContract.View view, DictListBean dictListBean) {
        }

        /**
         * 设置产品可见范围
         */
        public static void onProductSetSuccess(MineProductContract.View view, String msg) {
        }
    }

    /**
     * Names and parameters match the Model one for one, but each method returns void.
     */
    interface Presenter {

        /**
         * 获取店铺类型
         */
        void getUserTypeData();

        /**
         * 获取产品列表
         */
        void getProductListData(Map<String, Object> map);

        /**
         * 获取产品字典
         */
        void getProductDicData(Map<String, Object> map);

        /**
         * 删除产品
         */
        void getProductDelete(Map<String, Object> map);

        /**
         * 设置产品可见范围
         */
        void getProductVisibleSet(Map<String, Object> map);

        /**
         * 产品上下架
         */
        void getProductOnLine(Map<String, Object> map);
    }
}
