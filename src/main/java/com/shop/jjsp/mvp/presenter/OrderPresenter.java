/*
 * Connects the order screens to OrderModel. Each public method passes its parameter map, or an
 * array of multipart file parts, to the matching model call and hands the result to
 * addSubscription together with a SubscriberCallBack. Each callback reports the outcome through
 * mView, the view kept by BasePresenter: one dedicated success method per request, and onFail on
 * error. Requests that return data deliver the parsed bean. Cancel, delete, receive, evaluate and
 * getOrderProReciver deliver only the server's message. The callbacks use mView without a null
 * check, so a view must be attached before any response comes back.
 */
package com.shop.jjsp.mvp.presenter;

import android.content.Context;

import com.shop.jjsp.api.ResultResponse;
import com.shop.jjsp.api.SubscriberCallBack;
import com.shop.jjsp.base.BasePresenter;
import com.shop.jjsp.bean.FileLoadBean;
import com.shop.jjsp.bean.OrderDetailBean;
import com.shop.jjsp.bean.OrderListBean;
import com.shop.jjsp.bean.OrderPayBean;
import com.shop.jjsp.bean.OrderPaymentBean;
import com.shop.jjsp.bean.OrderProEvaluateInfoBean;
import com.shop.jjsp.bean.OrderProReciverDetailBean;
import com.shop.jjsp.bean.OrderProReciverListBean;
import com.shop.jjsp.bean.OrderReciverCauseBean;
import com.shop.jjsp.bean.OrderSubmitBean;
import com.shop.jjsp.mvp.contract.OrderContract;
import com.shop.jjsp.mvp.model.OrderModel;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

/**
 * Presenter for the order views, typed on OrderContract.View so that mView exposes the
 * order-specific success callbacks used below.
 */
public class OrderPresenter extends BasePresenter<OrderContract.View> implements OrderContract.Presenter {
    private Context mContext;
    /**
     * Built once in the constructor and shared by every request method; each method only asks it
     * for a request object and never keeps the result.
     */
    private OrderContract.Model model;

    public OrderPresenter(Context context) {
        this.mContext = context;
        model = new OrderModel();
    }

    @Override
    public void getFileUpload(MultipartBody.Part[] parts) {
        // All file parts go to the model in one call, so a single FileLoadBean comes back for the
        // whole batch and is passed to the view as is.
        addSubscription(model.getFileUpload(parts), new SubscriberCallBack<FileLoadBean>() {
            @Override
            protected void onSuccess(FileLoadBean bean) {
                mView.onUploadFileSuccess(bean);
            }

            @Override
            protected void onFailure(ResultResponse response) {
                // The base failure handling runs first, and only then is the view given the
                // server's message. Most callbacks below repeat this order.
                super.onFailure(response);
                mView.onFail( response.getMessage());
            }
        });
    }

    @Override
    public void getPreClearOrder(Map<String, Object> paramsMap) {
        // Parameters pass through unchanged; the presenter never reads or checks the map, so the
        // caller is responsible for building it correctly.
        addSubscription(model.getPreClearOrder(paramsMap), new SubscriberCallBack<OrderSubmitBean>() {
            @Override
            protected void onSuccess(OrderSubmitBean orderSubmitBean) {
                mView.onPreClearOrderSuccess(orderSubmitBean);
            }

            @Override
            protected void onFailure(ResultResponse response) {
                super.onFailure(response);
                mView.onFail( response.getMessage());
            }
        });
    }

    @Override
    public void getOrderConfirm(Map<String, Object> paramsMap) {
        // Same pattern as the request above, but the confirmed order arrives as an OrderPayBean
        // for onOrderConfirmSuccess.
        addSubscription(model.getOrderConfirm(paramsMap), new SubscriberCallBack<OrderPayBean>() {
            @Override
            protected void onSuccess(OrderPayBean response) {
                mView.onOrderConfirmSuccess(response);
            }

            @Override
            protected void onFailure(ResultResponse response) {
                super.onFailure(response);
                mView.onFail( response.getMessage());
            }
        });
    }

    @Override
    public void getOrderPayment(Map<String, Object> paramsMap) {
        // The payment request yields an OrderPaymentBean, which goes straight to
        // onOrderPaymentSuccess without being inspected here.
        addSubscription(model.getOrderPayment(paramsMap), new SubscriberCallBack<OrderPaymentBean>() {
            @Override
            protected void onSuccess(OrderPaymentBean response) {
                mView.onOrderPaymentSuccess(response);
            }

            @Override
            protected void onFailure(ResultResponse response) {
                super.onFailure(response);
                mView.onFail( response.getMessage());
            }
        });
    }

    @Override
    public void getOrderList(Map<String, Object> paramsMap) {
        addSubscription(model.getOrderList(paramsMap), new SubscriberCallBack<OrderListBean>() {
            @Override
            protected void onSuccess(OrderListBean response) {
                mView.onOrderListSuccess(response);
            }

            @Override
            protected void onFailure(ResultResponse response) {
                super.onFailure(response);
                // List and detail loads report a fixed load-failure text ("data loading failed")
                // instead of response.getMessage(), so the view gets the same text whatever caused
                // the error.
                mView.onFail("数据加载失败");
            }
        });
    }

    @Override
    public void getOrderDetail(Map<String, Object> paramsMap) {
        addSubscription(model.getOrderDetail(paramsMap), new SubscriberCallBack<OrderDetailBean>() {
            @Override
            protected void onSuccess(OrderDetailBean response) {
                mView.onOrderDetailSuccess(response);
            }

            @Override
            protected void onFailure(ResultResponse response) {
                super.onFailure(response);
                mView.onFail("数据加载失败");
            }
        });
    }

    @Override
    public void getOrderCancel(Map<String, Object> paramsMap) {
        // The result is typed as Object because the payload is not used. The two-argument
        // onSuccess is overridden so that the server message is available, and that message is all
        // the view receives.
        addSubscription(model.getOrderCancel(paramsMap), new SubscriberCallBack<Object>() {
            @Override
            protected void onSuccess(Object data,String msg) {
                mView.onOrderCancelSuccess(msg);
            }

            @Override
            protected void onFailure(ResultResponse response) {
                super.onFailure(response);
                mView.onFail( response.getMessage());
            }
        });
    }

    @Override
    public void getOrderDelete(Map<String, Object> paramsMap) {
        // Deletion follows the same message-only pattern as cancel; the returned data object is
        // ignored.
        addSubscription(model.getOrderDelete(paramsMap), new SubscriberCallBack<Object>() {
            @Override
            protected void onSuccess(Object data,String msg) {
                mView.onOrderDeleteSuccess(msg);
            }

            @Override
            protected void onFailure(ResultResponse response) {
                super.onFailure(response);
                mView.onFail( response.getMessage());
            }
        });
    }

    @Override
    public void getOrderReceiver(Map<String, Object> paramsMap) {
        // Confirming receipt also reports only the server message back to the view.
        addSubscription(model.getOrderReceiver(paramsMap), new SubscriberCallBack<Object>() {
            @Override
            protected void onSuccess(Object data,String msg) {
                mView.onOrderReceiverSuccess(msg);
            }

            @Override
            protected void onFailure(ResultResponse response) {
                super.onFailure(response);
                mView.onFail( response.getMessage());
            }
        });
    }

    @Override
    public void getOrderProEvaluate(Map<String, Object> paramsMap) {
        // Submitting an evaluation reports only the message; use getOrderProEvaluateInfo when the
        // evaluation content itself is needed.
        addSubscription(model.getOrderProEvaluate(paramsMap), new SubscriberCallBack<Object>() {
            @Override
            protected void onSuccess(Object data,String msg) {

                mView.onOrderProEvaluateSuccess(msg);
            }

            @Override
            protected void onFailure(ResultResponse response) {
                super.onFailure(response);
                mView.onFail( response.getMessage());
            }
        });
    }

    @Override
    public void getOrderProEvaluateInfo(Map<String, Object> paramsMap) {
        // Unlike the submit call above, this one returns an OrderProEvaluateInfoBean, and that
        // bean is passed to the view.
        addSubscription(model.getOrderProEvaluateInfo(paramsMap), new SubscriberCallBack<OrderProEvaluateInfoBean>() {
            @Override
            protected void onSuccess(OrderProEvaluateInfoBean response) {
                mView.onOrderProEvaluateInfoSuccess(response);
            }

            @Override
            protected void onFailure(ResultResponse response) {
                super.onFailure(response);
                mView.onFail( response.getMessage());
            }
        });
    }

    @Override
    public void getOrderProReciverCause(Map<String, Object> paramsMap) {
        // The response is a list of OrderReciverCauseBean rather than one bean, and the whole list
        // is forwarded unchanged.
        addSubscription(model.getOrderProReciverCause(paramsMap), new SubscriberCallBack<List<OrderReciverCauseBean>>() {
            @Override
            protected void onSuccess(List<OrderReciverCauseBean> response) {
                mView.onOrderProReciverCauseSuccess(response);
            }

            @Override
            protected void onFailure(ResultResponse response) {
                super.onFailure(response);
                mView.onFail( response.getMessage());
            }
        });
    }

    @Override
    public void getOrderProReciver(Map<String, Object> paramsMap) {
        // Submitting a getOrderProReciver request returns only the message, like the other action
        // calls in this class.
        addSubscription(model.getOrderProReciver(paramsMap), new SubscriberCallBack<Object>() {
            @Override
            protected void onSuccess(Object data,String msg) {
                mView.onOrderProReciverSuccess(msg);
            }

            @Override
            protected void onFailure(ResultResponse response) {
                super.onFailure(response);
                mView.onFail( response.getMessage());
            }
        });
    }

    @Override
    public void getOrderProReciverList(Map<String, Object> paramsMap) {
        addSubscription(model.getOrderProReciverList(paramsMap), new SubscriberCallBack<OrderProReciverListBean>() {
            // The two-argument onSuccess is overridden here, but only the bean is forwarded and
            // the message is dropped.
            @Override
            protected void onSuccess(OrderProReciverListBean data, String msg) {
                mView.onOrderProReciverListSuccess(data);
            }

            @Override
            protected void onFailure(ResultResponse response) {
                super.onFailure(response);
                mView.onFail( response.getMessage());
            }
        });
    }

    @Override
    public void getOrderProReciverDetail(Map<String, Object> paramsMap) {
        addSubscription(model.getOrderProReciverDetail(paramsMap), new SubscriberCallBack<OrderProReciverDetailBean>() {
            // Same shape as the list request above: the detail bean goes to the view and the
            // message is not used.
            @Override
            protected void onSuccess(OrderProReciverDetailBean data, String msg) {
                mView.onOrderProReciverDetailSuccess(data);
            }

            @Override
            protected void onFailure(ResultResponse response) {
                super.onFailure(response);
                mView.onFail( response.getMessage());
            }
        });
    }
}
