package com.shop.jjsp.mvp.contract;

import com.shop.jjsp.api.ResultResponse;
import com.shop.jjsp.base.BaseView;
import com.shop.jjsp.bean.ShopCarListBean;

import java.util.Map;

import rx.Observable;

/**
 * Cart contract: the list, count changes, checks and delete.
 */
public interface ShopCarContract {
    /**
     * Checking comes in three scopes: by shop, one row, and all. Every change call answers with
     * Object, not a list bean.
     */
    interface Model {
        //购物车列表
        Observable<ResultResponse<ShopCarListBean>> getShopCarListData(Map<String, Object> map);

        //修改数量
        Observable<ResultResponse<Object>> getShopCarCountSave(Map<String, Object> map);

        //按店铺勾选
        Observable<ResultResponse<Object>> getShopCarCheckByShop(Map<String, Object> map);

        //单个勾选
        Observable<ResultResponse<Object>> getShopCarCheckOne(Map<String, Object> map);

        //全选
        Observable<ResultResponse<Object>> getShopCarCheckAll(Map<String, Object> map);

        //删除商品
        Observable<ResultResponse<Object>> getDeleteShopCarProduct(Map<String, Object> map);
    }

    /**
     * Change requests pass the server message, typed Object as the cart screen overrides them.
     */
    interface View extends BaseView<Object> {
        //购物车列表成功
        default void onShopCarListDataSuccess(ShopCarListBean shopCarListBean) {
        }

        //修改数量成功
        default void onShopCarCountSaveSuccess(Object msg) {
        }

        //按店铺勾选成功
        default void onShopCarCheckByShopSuccess(Object msg) {
        }

        //单个勾选成功
        default void onShopCarCheckOneSuccess(Object msg) {
        }

        //全选成功
        default void onShopCarCheckAllSuccess(Object msg) {
        }

        //删除商品成功
        default void onDeleteShopCarProductSuccess(Object msg) {
        }
    }

    /**
     * These methods mirror the Model name for name. They return void, so answers reach the cart
     * only through the View callbacks.
     */
    interface Presenter {
        //购物车列表
        void getShopCarListData(Map<String, Object> map);

        //修改数量
        void getShopCarCountSave(Map<String, Object> map);

        //按店铺勾选
        void getShopCarCheckByShop(Map<String, Object> map);

        //单个勾选
        void getShopCarCheckOne(Map<String, Object> map);

        //全选
        void getShopCarCheckAll(Map<String, Object> map);

        //删除商品
        void getDeleteShopCarProduct(Map<String, Object> map);
    }
}
