/*
 * Connects the profile screens to PersonInfoModel. Each method passes its map, or a single image
 * part, to the model and registers the result with addSubscription; the callback then reports to
 * mView. getAppBase and getPersonInfo override only onSuccess, so their failures are left to
 * SubscriberCallBack's own handling and never reach the view's onFail from here. The picture
 * upload forwards both the bean and the message, while the profile update and password change
 * forward only the message.
 */
package com.shop.jjsp.mvp.presenter;

import android.content.Context;

import com.shop.jjsp.api.ResultResponse;
import com.shop.jjsp.api.SubscriberCallBack;
import com.shop.jjsp.base.BasePresenter;
import com.shop.jjsp.bean.AppBaseBean;
import com.shop.jjsp.bean.CodeBean;
import com.shop.jjsp.bean.FileLoadOneBean;
import com.shop.jjsp.bean.PersonInfoBean;
import com.shop.jjsp.mvp.contract.PersonInfoContract;
import com.shop.jjsp.mvp.model.PersonInfoModel;

import java.util.Map;

import okhttp3.MultipartBody;

public class PersonInfoPresenter extends BasePresenter<PersonInfoContract.View> implements PersonInfoContract.Presenter {
    private Context mContext;
    /**
     * Created in the constructor; every request method asks it for its request object.
     */
    private PersonInfoContract.Model model;

    public PersonInfoPresenter(Context context) {
        this.mContext = context;
        model = new PersonInfoModel();
    }

    @Override
    public void getAppBase(Map<String, Object> map) {
        // No onFailure override, so on error the view receives no callback from this presenter.
        addSubscription(model.getAppBase(map), new SubscriberCallBack<AppBaseBean>() {
            @Override
            protected void onSuccess(AppBaseBean appBaseBean) {
                mView.onAppBaseSuccess(appBaseBean);
            }
        });
    }

    @Override
    public void getSmsCode(Map<String, Object> paramsMap) {
        addSubscription(model.getSmsCode(paramsMap), new SubscriberCallBack<CodeBean>() {
            @Override
            protected void onSuccess(CodeBean codeBean) {
                mView.onSmsCodeSuccess(codeBean);
            }

            @Override
            protected void onFailure(ResultResponse response) {
                super.onFailure(response);
                mView.onFail(response.getMessage());
            }
        });
    }

    @Override
    public void getPersonInfo(Map<String, Object> paramsMap) {
        // Like getAppBase, only success is handled here, so a failed profile load leaves the view
        // unnotified by this class.
        addSubscription(model.getPersonInfo(paramsMap), new SubscriberCallBack<PersonInfoBean>() {
            @Override
            protected void onSuccess(PersonInfoBean bean) {
                mView.onPersonInfoSuccess(bean);
            }
        });
    }

    @Override
    public void getUpdatePic(MultipartBody.Part part) {
        // Uploads exactly one part, unlike the array upload in the order flow. Both the bean and
        // the server message are passed on to the view.
        addSubscription(model.getUpdatePic(part), new SubscriberCallBack<FileLoadOneBean>() {
            @Override
            protected void onSuccess(FileLoadOneBean data, String msg) {
                mView.onUpdatePicSuccess(data, msg);
            }

            @Override
            protected void onFailure(ResultResponse response) {
                super.onFailure(response);
                mView.onFail(response.getMessage());
            }
        });
    }

    @Override
    public void updataPersonInfo(Map<String, Object> paramsMap) {
        // The returned data is ignored; only the message reaches onUpdatePersonInfoSuccess.
        addSubscription(model.updataPersonInfo(paramsMap), new SubscriberCallBack<Object>() {
            @Override
            protected void onSuccess(Object data, String msg) {
                mView.onUpdatePersonInfoSuccess(msg);
            }

            @Override
            protected void onFailure(ResultResponse response) {
                super.onFailure(response);
                mView.onFail(response.getMessage());
            }
        });
    }

    @Override
    public void getModifyPwd(Map<String, Object> paramsMap) {
        addSubscription(model.getModifyPwd(paramsMap), new SubscriberCallBack<Object>() {
            @Override
            protected void onSuccess(Object data, String message) {
                mView.onModifyPwdSuccess(message);
            }

            // Only the message is forwarded; the base class's onFailure is not called in this
            // callback.
            @Override
            protected void onFailure(ResultResponse response) {
                mView.onFail(response.getMessage());
            }
        });
    }

}
