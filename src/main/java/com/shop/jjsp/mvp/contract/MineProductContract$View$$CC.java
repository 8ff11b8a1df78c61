package com.shop.jjsp.mvp.contract;

import com.shop.jjsp.bean.DictListBean;
import com.shop.jjsp.bean.MineProductListBean;

import java.util.List;

/**
 * Static forms take raw List arguments where the interface uses typed lists.
 */
public abstract class MineProductContract$View$$CC {
    /**
     * 获取店铺类型
     */
    public static void onUserTypeDataSuccess(MineProductContract.View _this, List userTypeBeans) {
    }

    /**
     * 获取产品类型
     */
    public static void onProductTypeDataSuccess(MineProductContract.View _this, List productTypeBeans) {
    }

    /**
     * 获取产品列表
     */
    public static void onProductListSuccess(MineProductContract.View _this, MineProductListBean productListBean) {
    }

    /**
     * 获取产品字典
     */
    public static void onProductDicSuccess(MineProductContract.View _this, DictListBean dictListBean) {
    }

    /**
     * 设置产品可见范围
     */
    public static void onProductSetSuccess(MineProductContract.View _this, String msg) {
    }
}
