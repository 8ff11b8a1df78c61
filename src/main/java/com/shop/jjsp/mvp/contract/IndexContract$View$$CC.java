package com.shop.jjsp.mvp.contract;

import com.shop.jjsp.bean.AppBaseBean;
import com.shop.jjsp.bean.BannerBean;
import com.shop.jjsp.bean.HotProductBean;
import com.shop.jjsp.bean.ProductListBean;
import com.shop.jjsp.bean.ShopCarCountBean;

/**
 * Empty static forms of the home page callbacks, taking the view as _this.
 */
public abstract class IndexContract$View$$CC {
    /**
     * 获取app配置信息成功
     */
    public static void onAppBaseSuccess(IndexContract.View _this, AppBaseBean appBaseBean) {
    }

    /**
     * 购物车数量成功
     */
    public static void onShopCarCountSuccess(IndexContract.View _this, ShopCarCountBean shopCarCountBean) {
    }

    /**
     * 获取轮播图成功
     */
    public static void onBannerDataSuccess(IndexContract.View _this, BannerBean bannerBean) {
    }

    /**
     * 新品首发成功
     */
    public static void onHotProductDataSuccess(IndexContract.View _this, HotProductBean hotProductBean) {
    }

    /**
     * 商品列表成功
     */
    public static void onProductDataSuccess(IndexContract.View _this, ProductListBean hotProductBean) {
    }
}
