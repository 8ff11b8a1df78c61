package com.shop.jjsp.mvp.contract;

import com.shop.jjsp.bean.ArticleDetailBean;
import com.shop.jjsp.bean.ArticleListBean;

/**
 * Static counterparts of the article View defaults; both do nothing.
 */
public abstract class ArticleContract$View$$CC {
    /**
     * 文章列表成功
     */
    public static void onArticleListSuccess(ArticleContract.View _this, ArticleListBean collectListBean) {
    }

    /**
     * 文章详情成功
     */
    public static void onArticleDetailSuccess(ArticleContract.View _this, ArticleDetailBean detailBean) {
    }
}
