/*
 * Covers a single request, the announcement list. The Model returns an Observable of
 * ResultResponse<GongGaoListBean>, the Presenter method returns void, and the View receives the
 * list bean through an empty default callback.
 */
package com.shop.jjsp.mvp.contract;

import com.shop.jjsp.api.ResultResponse;
import com.shop.jjsp.base.BaseView;
import com.shop.jjsp.bean.GongGaoListBean;

import java.util.Map;

import rx.Observable;

public interface GongGaoContract {
    interface Model {
        /**
         * 公告列表
         */
        Observable<ResultResponse<GongGaoListBean>> getGongGaoList(Map<String, Object> map);
    }

    interface View extends BaseView<Object> {
        /**
         * 公告列表
         */
        default void onGongGaoListSuccess(GongGaoListBean gongGaoListBean) {
        }

        /**
         * 公告列表
         */
        public static void onGongGaoListSuccess(GongGaoContract.View view, GongGaoListBean gongGaoListBean) {
        }
    }

    interface Presenter {
        /**
         * 公告列表
         */
        void getGongGaoList(Map<String, Object> map);
    }
}
