package com.shop.jjsp.api;

import android.content.Intent;

import com.shop.jjsp.base.Constants;
import com.shop.jjsp.ui.activity.RegistEdtActivity;
import com.socks.library.KLog;

import rx.Subscriber;

/**
 * Base subscriber for calls that return a ResultResponse; subclasses override only the hooks they
 * need, since every hook has an empty default.
 */
public abstract class SubscriberCallBack<T> extends Subscriber<ResultResponse<T>> {
    /**
     * 回调
     * @param response
     */
    @Override
    public void onNext(ResultResponse response) {
        // 返回码 1002 时关闭订单提交页并跳转到 RegistEdtActivity
        if (response.getCode() == 1002){
            // The redirect needs a live main activity as context; with none held, the 1002 code
            // only falls through to the success check below.
            if (Constants.mainActivity!=null){
                if (Constants.orderSubmitActivity!=null){
                    Constants.orderSubmitActivity.finish();
                    // Cleared after finishing so no later code reaches an activity that has
                    // already been closed.
                    Constants.orderSubmitActivity = null;
                }
                Constants.mainActivity.startActivity(new Intent(Constants.mainActivity, RegistEdtActivity.class));
            }
        }
        // Codes 1 and 0 both count as success; every other code, 1002 included, goes to onFailure.
        boolean success = response.getCode() == 1|| response.getCode() == 0;
        if (success) {
            // Both onSuccess overloads always run, one after the other, so a subclass that
            // overrides both handles the same data twice.
            onSuccess((T)response.getData());
            onSuccess((T)response.getData(),response.getMessage());
        } else {
            onFailure(response);
        }
    }

    /**
     * 服务器请求成功
     * @param response
     */
    protected void onSuccess(T response) {

    }

    /**
     * 服务器请求成功
     * @param response
     */
    protected void onSuccess(T response,String message) {

    }

    /**
     * 服务器请求失败
     */
    protected void onError() {

    }

    /**
     * 服务器请求失败回调
     * @param response
     */
    protected void onFailure(ResultResponse response) {
    }

    /**
     * 错误
     * @param e
     */
    @Override
    public void onError(Throwable e) {
        // A thrown error (no network, an unreadable answer) is a failed request too: it is logged
        // and goes to both failure hooks, carrying its message.
        KLog.e(e.getLocalizedMessage());
        onError();
        onFailure(new ResultResponse(e.getLocalizedMessage()));
    }

    /**
     * 请求成功完成
     */
    @Override
    public void onCompleted() {
    }
}
