package com.shop.jjsp.mvp.contract;

import com.shop.jjsp.bean.GongGaoListBean;

/**
 * Static form of the notice callback; it does nothing.
 */
public abstract class GongGaoContract$View$$CC {
    /**
     * 公告列表
     */
    public static void onGongGaoListSuccess(GongGaoContract.View _this, GongGaoListBean gongGaoListBean) {
    }
}
