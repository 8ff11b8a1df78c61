package com.shop.jjsp.mvp.contract;

import com.shop.jjsp.api.ResultResponse;
import com.shop.jjsp.base.BaseView;
import com.shop.jjsp.bean.ProductDetailBean;
import com.shop.jjsp.bean.ShopCarCountBean;

import java.util.Map;

import rx.Observable;

/**
 * Product detail contract: cart count, detail, add to cart, collect and order check.
 */
public interface ProductDetailContract {
    /**
     * Add to cart, collect and order check answer with Object rather than a bean, so only the
     * message is usable.
     */
    interface Model {
        //购物车数量
        Observable<ResultResponse<ShopCarCountBean>> getShopCarCount(Map<String, Object> map);

        //商品详情
        Observable<ResultResponse<ProductDetailBean>> getProductDetail(Map<String, Object> map);

        //加入购物车
        Observable<ResultResponse<Object>> getProductAddCar(Map<String, Object> map);

        //收藏
        Observable<ResultResponse<Object>> getCollect(Map<String, Object> map);

        //订单校验
        Observable<ResultResponse<Object>> getOrderCheck(Map<String, Object> map);
    }

    /**
     * Add to cart, collect and order check report only the server message.
     */
    interface View extends BaseView<Object> {
        //购物车数量成功
        default void onShopCarCountSuccess(ShopCarCountBean shopCarCountBean) {
        }

        //商品详情成功
        default void onProductDetailSuccess(ProductDetailBean productDetailBean) {
        }

        //加入购物车成功
        default void onProductAddCarSuccess(String msg) {
        }

        //收藏成功
        default void onCollectSuccess(String msg) {
        }

        //订单校验成功
        default void onGetOrderCheckSuccess(String msg) {
        }
    }

    /**
     * These methods mirror the Model name for name. They return void, so results reach a screen
     * only through the View callbacks, and the cart count comes back as ShopCarCountBean.
     */
    interface Presenter {
        //购物车数量
        void getShopCarCount(Map<String, Object> map);

        //商品详情
        void getProductDetail(Map<String, Object> map);

        //加入购物车
        void getProductAddCar(Map<String, Object> map);

        //收藏
        void getCollect(Map<String, Object> map);

        //订单校验
        void getOrderCheck(Map<String, Object> map);
    }
}
