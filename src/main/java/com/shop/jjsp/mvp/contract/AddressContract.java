/*
 * Groups the shipping-address Model, View and Presenter interfaces. Each operation (list, add,
 * update, delete, detail and area list) appears once in every layer under matching names. The
 * Model returns an RxJava Observable of ResultResponse, the Presenter method returns void, and the
 * View has a success callback. Parameters travel as an untyped Map<String, Object>, so the
 * compiler checks neither key names nor value types, and callers and implementations must agree on
 * them.
 */
package com.shop.jjsp.mvp.contract;

import com.shop.jjsp.api.ResultResponse;
import com.shop.jjsp.base.BaseView;
import com.shop.jjsp.bean.AddressInfoBean;
import com.shop.jjsp.bean.AddressListBean;
import com.shop.jjsp.bean.AreaListBean;

import java.util.Map;

import rx.Observable;

public interface AddressContract {
    /**
     * List, detail and area requests carry typed payloads (AddressListBean, AddressInfoBean,
     * AreaListBean). Add, update and delete return ResultResponse<Object>, so no typed body comes
     * back for them.
     */
    interface Model {
        /**
         * 收货地址列表
         */
        Observable<ResultResponse<AddressListBean>> getAddressList(Map<String, Object> map);

        /**
         * 收货地址添加
         */
        Observable<ResultResponse<Object>> getAddressAdd(Map<String, Object> map);

        /**
         * 收货地址更新
         */
        Observable<ResultResponse<Object>> getAddressUpdata(Map<String, Object> map);

        /**
         * 收货地址删除
         */
        Observable<ResultResponse<Object>> getAddressDelete(Map<String, Object> map);

        /**
         * 收货地址详情
         */
        Observable<ResultResponse<AddressInfoBean>> getAddressInfo(Map<String, Object> map);

        /**
         * 获取当前用户区域
         */
        Observable<ResultResponse<AreaListBean>> getAreaList(Map<String, Object> map);
    }

    /**
     * Every callback has an empty default body, so an implementer overrides only what its screen
     * shows, and callbacks added here do not break existing views. Add, update and delete success
     * arrive as a String message only. The static overloads that take a View are not inherited and
     * cannot be overridden, so a view overriding a default leaves them unchanged.
     */
    interface View extends BaseView<Object> {

        /**
         * 收货地址列表
         */
        default void onAddressListSuccess(AddressListBean addressListBean) {
        }

        /**
         * 收货地址添加成功
         */
        default void onAddressAddSuccess(String msg){}

        /**
         * 收货地址更新成功
         */
        default void onAddressUpdataSuccess(String msg){}

        /**
         * 收货地址删除成功
         */
        default void onAddressDeleteSuccess(String msg){}

        /**
         * 收货地址详情成功
         */
        default void onAddressInfoSuccess(AddressInfoBean addressInfoBean) {
        }

        /**
         * 获取当前用户区域
         */
        default void onAreaListSuccess(AreaListBean areaListBeans) {
        }

        /**
         * 收货地址列表
         */
        public static void onAddressListSuccess(AddressContract.View view, AddressListBean addressListBean) {
        }

        /**
         * 收货地址更新成功
         */
        public static void onAddressUpdataSuccess(AddressContract.View view, String msg) {
        }

        /**
         * 收货地址添加成功
         */
        public static void onAddressAddSuccess(AddressContract.View view, String msg) {
        }

        /**
         * 收货地址删除成功
         */
        public static void onAddressDeleteSuccess(AddressContract.View view, String msg) {
        }

        /**
         * 收货地址详情成功
         */
        public static void onAddressInfoSuccess(AddressContract.View view, AddressInfoBean addressInfoBean) {
        }

        /**
         * 获取当前用户区域
         */
        public static void onAreaListSuccess(AddressContract.View view, AreaListBean areaListBeans) {
        }
    }

    /**
     * These mirror the Model one for one but return nothing, so a result cannot reach the caller
     * through these calls themselves.
     */
    interface Presenter {

        /**
         * 收货地址列表
         */
        void getAddressList(Map<String, Object> map);

        /**
         * 收货地址添加
         */
        void getAddressAdd(Map<String, Object> map);

        /**
         * 收货地址更新
         */
        void getAddressUpdata(Map<String, Object> map);

        /**
         * 收货地址删除
         */
        void getAddressDelete(Map<String, Object> map);

        /**
         * 收货地址详情
         */
        void getAddressInfo(Map<String, Object> map);

        /**
         * 获取当前用户区域
         */
        void getAreaList(Map<String, Object> map);
    }
}
