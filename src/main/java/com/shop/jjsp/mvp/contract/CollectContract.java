/*
 * Covers the favourites list, which returns a CollectListBean, and favourite deletion, which
 * returns ResultResponse<Object>. Each request exists as a Model Observable method, as a void
 * Presenter method and as a View callback.
 */
package com.shop.jjsp.mvp.contract;

import com.shop.jjsp.api.ResultResponse;
import com.shop.jjsp.base.BaseView;
import com.shop.jjsp.bean.CollectListBean;

import java.util.Map;

import rx.Observable;

public interface CollectContract {
    interface Model {
        /**
         * 收藏列表
         */
        Observable<ResultResponse<CollectListBean>> getCollectList(Map<String, Object> map);

        /**
         * 收藏删除
         */
        Observable<ResultResponse<Object>> getCollectDelete(Map<String, Object> map);
    }

    /**
     * Deletion success is reported with only a String message. Both callbacks have empty default
     * bodies, so implementers override just the ones they use.
     */
    interface View extends BaseView<CollectListBean> {

        /**
         * 收藏列表成功
         */
        default void onCollectListSuccess(CollectListBean collectListBean) {
        }

        /**
         * 收藏删除成功
         */
        default void onCollectDeleteSuccess(String msg) {
        }

        /**
         * 收藏列表成功
         */
        public static void onCollectListSuccess(CollectContract.View view, CollectListBean collectListBean) {
        }

        /**
         * 收藏删除成功
         */
        public static void onCollectDeleteSuccess(CollectContract.View view, String msg) {
        }
    }

    interface Presenter {

        /**
         * 收藏列表
         */
        void getCollectList(Map<String, Object> map);

        /**
         * 收藏删除
         */
        void getCollectDelete(Map<String, Object> map);
    }
}
