package com.shop.jjsp.mvp.contract;

import com.shop.jjsp.bean.CollectListBean;

/**
 * Empty static forms of the favourites View callbacks.
 */
public abstract class CollectContract$View$$CC {
    /**
     * 收藏列表成功
     */
    public static void onCollectListSuccess(CollectContract.View _this, CollectListBean collectListBean) {
    }

    /**
     * 收藏删除成功
     */
    public static void onCollectDeleteSuccess(CollectContract.View _this, String msg) {
    }
}
