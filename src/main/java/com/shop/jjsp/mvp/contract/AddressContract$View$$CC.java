package com.shop.jjsp.mvp.contract;

import com.shop.jjsp.bean.AddressInfoBean;
import com.shop.jjsp.bean.AddressListBean;
import com.shop.jjsp.bean.AreaListBean;

/**
 * Static forms of the View defaults, each taking the view as _this; bodies stay empty to match.
 */
public abstract class AddressContract$View$$CC {
    /**
     * 收货地址列表
     */
    public static void onAddressListSuccess(AddressContract.View _this, AddressListBean AddressListBean) {
    }

    /**
     * 收货地址更新成功
     */
    public static void onAddressUpdataSuccess(AddressContract.View _this, String msg) {
    }

    /**
     * 收货地址添加成功
     */
    public static void onAddressAddSuccess(AddressContract.View _this, String msg) {
    }

    /**
     * 收货地址删除成功
     */
    public static void onAddressDeleteSuccess(AddressContract.View _this, String msg) {
    }

    /**
     * 收货地址详情成功
     */
    public static void onAddressInfoSuccess(AddressContract.View _this, AddressInfoBean addressInfoBean) {
    }

    /**
     * 获取当前用户区域
     */
    public static void onAreaListSuccess(AddressContract.View _this, AreaListBean areaListBeans) {
    }
}
