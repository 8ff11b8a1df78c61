/*
 * Backs password reset: getSmsCode and getFindPwd each pass their map unchanged to
 * RetrofitClient's ApiService and return the Observable untouched. Nothing here links the two
 * calls, so any order between them is up to the caller.
 */
package com.shop.jjsp.mvp.model;

import com.shop.jjsp.api.ResultResponse;
import com.shop.jjsp.api.RetrofitClient;
import com.shop.jjsp.bean.CodeBean;
import com.shop.jjsp.mvp.contract.FindPwdContract;

import java.util.Map;

import rx.Observable;

/**
 * SMS code and password reset.
 * Each call goes straight to the ApiService.
 */
public class FindPwdModel implements FindPwdContract.Model {

    public FindPwdModel() {
    }

    @Override
    public Observable<ResultResponse<CodeBean>> getSmsCode(Map<String, Object> map) {
        return RetrofitClient.getApiService().getSmsCode(map);
    }

    @Override
    public Observable<ResultResponse<Object>> getFindPwd(Map<String, Object> map) {
        return RetrofitClient.getApiService().getFindPwd(map);
    }
}
