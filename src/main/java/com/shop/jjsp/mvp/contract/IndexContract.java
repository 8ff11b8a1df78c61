/*
 * Covers the home screen: banners, new products, the product list, the cart count and app
 * configuration. Each request appears as a Model method returning an RxJava Observable of
 * ResultResponse, as a void Presenter method with the same name and map parameter, and as a View
 * success callback that takes the payload bean.
 */
package com.shop.jjsp.mvp.contract;

import com.shop.jjsp.api.ResultResponse;
import com.shop.jjsp.base.BaseView;
import com.shop.jjsp.bean.AppBaseBean;
import com.shop.jjsp.bean.BannerBean;
import com.shop.jjsp.bean.HotProductBean;
import com.shop.jjsp.bean.ProductListBean;
import com.shop.jjsp.bean.ShopCarCountBean;

import java.util.Map;

import rx.Observable;

public interface IndexContract {
    /**
     * Each method takes an untyped Map<String, Object>, so parameter keys and value types are not
     * checked at compile time.
     */
    interface Model {
        //获取轮播图
        Observable<ResultResponse<BannerBean>> getBannerData(Map<String, Object> map);

        //新品首发
        Observable<ResultResponse<HotProductBean>> getHotProductData(Map<String, Object> map);

        //商品列表
        Observable<ResultResponse<ProductListBean>> getProductData(Map<String, Object> map);

        //购物车数量
        Observable<ResultResponse<ShopCarCountBean>> getShopCarCount(Map<String, Object> map);

        //获取app配置信息
        Observable<ResultResponse<AppBaseBean>> getAppBase(Map<String, Object> map);
    }

    /**
     * The product list is the only request here with a failure callback. onProductDataFail takes
     * no arguments, so a view cannot learn the cause through it. Every callback is an empty
     * default, which lets a view override only the sections it shows. The static overloads are not
     * inherited and are not affected by those overrides.
     */
    interface View extends BaseView<Object> {

        //获取轮播图成功
        default void onBannerDataSuccess(BannerBean bannerBean) {
        }

        //新品首发成功
        default void onHotProductDataSuccess(HotProductBean hotProductBean) {
        }

        //商品列表成功
        default void onProductDataSuccess(ProductListBean productListBean) {
        }

        //商品列表失败
        default void onProductDataFail() {
        }

        //购物车数量成功
        default void onShopCarCountSuccess(ShopCarCountBean shopCarCountBean) {

        }

        //获取app配置信息成功
        default void onAppBaseSuccess(AppBaseBean appBaseBean) {

        }

        /**
         * 获取app配置信息成功
         */
        public static void onAppBaseSuccess(IndexContract.View view, AppBaseBean appBaseBean) {
        }

        /**
         * 购物车数量成功
         */
        public static void onShopCarCountSuccess(IndexContract.View view, ShopCarCountBean shopCarCountBean) {
        }

        /**
         * 获取轮播图成功
         */
        public static void onBannerDataSuccess(IndexContract.View view, BannerBean bannerBean) {
        }

        /**
         * 新品首发成功
         */
        public static void onHotProductDataSuccess(IndexContract.View view, HotProductBean hotProductBean) {
        }

        /**
         * 商品列表成功
         */
        public static void onProductDataSuccess(IndexContract.View view, ProductListBean productListBean) {
        }
    }

    /**
     * Each entry returns nothing and mirrors one Model method.
     */
    interface Presenter {
        //获取轮播图
        void getBannerData(Map<String, Object> map);

        //新品首发
        void getHotProductData(Map<String, Object> map);

        //商品列表
        void getProductData(Map<String, Object> map);

        //购物车数量
        void getShopCarCount(Map<String, Object> map);

        //获取app配置信息
        void getAppBase(Map<String, Object> map);
    }
}
