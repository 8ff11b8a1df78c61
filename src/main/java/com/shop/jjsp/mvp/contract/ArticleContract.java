/*
 * Covers two article requests, list and detail. Each appears as a Model method returning an RxJava
 * Observable of ResultResponse, as a void Presenter method of the same name taking an untyped
 * parameter map, and as a View success callback that receives the payload type.
 */
package com.shop.jjsp.mvp.contract;

import com.shop.jjsp.api.ResultResponse;
import com.shop.jjsp.base.BaseView;
import com.shop.jjsp.bean.ArticleDetailBean;
import com.shop.jjsp.bean.ArticleListBean;
import com.shop.jjsp.bean.CollectListBean;

import java.util.Map;

import rx.Observable;

public interface ArticleContract {
    interface Model {
        /**
         * 文章列表
         */
        Observable<ResultResponse<ArticleListBean>> getArticleList(Map<String, Object> map);

        /**
         * 文章详情
         */
        Observable<ResultResponse<ArticleDetailBean>> getArticleDetail(Map<String, Object> map);
    }

    /**
     * BaseView is parameterized with CollectListBean here. Both callbacks default to doing
     * nothing, so a view overrides only what it displays.
     */
    interface View extends BaseView<CollectListBean> {

        /**
         * 文章列表成功
         */
        default void onArticleListSuccess(ArticleListBean articleListBean) {
        }

        /**
         * 文章详情成功
         */
        default void onArticleDetailSuccess(ArticleDetailBean detailBean) {
        }

        /**
         * 文章列表成功
         */
        public static void onArticleListSuccess(ArticleContract.View view, ArticleListBean articleListBean) {
        }

        /**
         * 文章详情成功
         */
        public static void onArticleDetailSuccess(ArticleContract.View view, ArticleDetailBean detailBean) {
        }
    }

    /**
     * Both requests take untyped parameter maps whose keys the compiler does not check.
     */
    interface Presenter {

        /**
         * 文章列表
         */
        void getArticleList(Map<String, Object> map);

        /**
         * 文章详情
         */
        void getArticleDetail(Map<String, Object> map);
    }
}
