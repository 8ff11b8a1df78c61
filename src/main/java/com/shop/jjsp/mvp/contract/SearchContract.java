package com.shop.jjsp.mvp.contract;

import com.shop.jjsp.api.ResultResponse;
import com.shop.jjsp.base.BaseView;
import com.shop.jjsp.bean.HotDataBean;

import java.util.Map;

import rx.Observable;

/**
 * Search contract with a single request: the hot search words.
 */
public interface SearchContract {
    /**
     * The only request is the hot search words, and it takes a map.
     */
    interface Model {
        //热门搜索
        Observable<ResultResponse<HotDataBean>> getSearchHotData(Map<String, Object> map);
    }

    /**
     * The empty default lets a screen ignore the answer.
     */
    interface View extends BaseView<Object> {
        //热门搜索成功
        default void onSearchHotDataSuccess(HotDataBean hotDataBean) {
        }
    }

    /**
     * This mirrors the Model call and returns void.
     */
    interface Presenter {
        //热门搜索
        void getSearchHotData(Map<String, Object> map);
    }
}
