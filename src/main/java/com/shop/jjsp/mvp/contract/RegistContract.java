package com.shop.jjsp.mvp.contract;

import com.shop.jjsp.api.ResultResponse;
import com.shop.jjsp.base.BaseView;
import com.shop.jjsp.bean.AreaListBean;
import com.shop.jjsp.bean.CodeBean;
import com.shop.jjsp.bean.LoginInitBean;

import java.util.Map;

import okhttp3.MultipartBody;

import rx.Observable;

/**
 * Register contract: area tree, SMS code, register and profile completion.
 */
public interface RegistContract {
    /**
     * Profile completion sends its text fields as a part map beside the file parts.
     */
    interface Model {
        //省市区列表
        Observable<ResultResponse<AreaListBean>> getAreaList(Map<String, Object> map);

        //验证码
        Observable<ResultResponse<CodeBean>> getSmsCode(Map<String, Object> map);

        //注册
        Observable<ResultResponse<LoginInitBean>> getRegist(Map<String, Object> map);

        //完善用户资料
        Observable<ResultResponse<Object>> getUserPerfect(Map<String, Object> map, MultipartBody.Part[] file);
    }

    /**
     * Registering answers with a LoginInitBean, not just a message. Profile completion reports
     * only the message.
     */
    interface View extends BaseView<Object> {
        //省市区列表成功
        default void onAreaListSuccess(AreaListBean areaListBean) {
        }

        //验证码成功
        default void onSmsCodeSuccess(CodeBean codeBean) {
        }

        //注册成功
        default void onRegistSuccess(LoginInitBean loginInitBean) {
        }

        //完善用户资料成功
        default void onUserPerfectSuccess(String msg) {
        }
    }

    /**
     * getUserPerfect takes the text map and the file parts in one call. The array may carry
     * several files.
     */
    interface Presenter {
        //省市区列表
        void getAreaList(Map<String, Object> map);

        //验证码
        void getSmsCode(Map<String, Object> map);

        //注册
        void getRegist(Map<String, Object> map);

        //完善用户资料
        void getUserPerfect(Map<String, Object> map, MultipartBody.Part[] file);
    }
}
