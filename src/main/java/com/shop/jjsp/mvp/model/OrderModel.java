/*
 * Gathers the requests behind the order screens. They cover confirming and pre-settling an order,
 * payment data, the order list and detail, deleting, cancelling and receiving orders, reviews,
 * return requests with their causes, list and detail, and file upload. Each method forwards its
 * argument to the Retrofit service and returns the Observable without subscribing. The model holds
 * no state between calls, so the order in which a flow makes them is decided entirely by the
 * caller.
 */
package com.shop.jjsp.mvp.model;

import com.shop.jjsp.api.ResultResponse;
import com.shop.jjsp.api.RetrofitClient;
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

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import rx.Observable;

/**
 * Orders: confirm, settle, pay, list, detail, state changes, reviews, returns, upload.
 * Each call goes straight to the ApiService.
 */
public class OrderModel implements OrderContract.Model {

    public OrderModel() {
    }

    @Override
    public Observable<ResultResponse<OrderPayBean>> getOrderConfirm(Map<String, Object> map) {
        return RetrofitClient.getApiService().getOrderConfirm(map);
    }

    @Override
    public Observable<ResultResponse<OrderSubmitBean>> getPreClearOrder(Map<String, Object> map) {
        return RetrofitClient.getApiService().getPreClearOrder(map);
    }

    @Override
    public Observable<ResultResponse<OrderPaymentBean>> getOrderPayment(Map<String, Object> map) {
        return RetrofitClient.getApiService().getOrderPayment(map);
    }

    @Override
    public Observable<ResultResponse<OrderListBean>> getOrderList(Map<String, Object> map) {
        return RetrofitClient.getApiService().getOrderList(map);
    }

    @Override
    public Observable<ResultResponse<OrderDetailBean>> getOrderDetail(Map<String, Object> map) {
        return RetrofitClient.getApiService().getOrderDetail(map);
    }

    /**
     * The delete, cancel, receive, review and return-request calls are typed
     * ResultResponse<Object>, so no bean class is declared for their body and callers get an
     * untyped payload.
     */
    @Override
    public Observable<ResultResponse<Object>> getOrderDelete(Map<String, Object> map) {
        return RetrofitClient.getApiService().getOrderDelete(map);
    }

    @Override
    public Observable<ResultResponse<Object>> getOrderCancel(Map<String, Object> map) {
        return RetrofitClient.getApiService().getOrderCancel(map);
    }

    @Override
    public Observable<ResultResponse<Object>> getOrderReceiver(Map<String, Object> map) {
        return RetrofitClient.getApiService().getOrderReceiver(map);
    }

    @Override
    public Observable<ResultResponse<Object>> getOrderProEvaluate(Map<String, Object> map) {
        return RetrofitClient.getApiService().getOrderProEvaluate(map);
    }

    @Override
    public Observable<ResultResponse<OrderProEvaluateInfoBean>> getOrderProEvaluateInfo(Map<String, Object> map) {
        return RetrofitClient.getApiService().getOrderProEvaluateInfo(map);
    }

    @Override
    public Observable<ResultResponse<Object>> getOrderProReciver(Map<String, Object> map) {
        return RetrofitClient.getApiService().getOrderProReciver(map);
    }

    /**
     * Unlike the other order calls, the return causes come back as a List directly inside the
     * response rather than wrapped in a bean.
     */
    @Override
    public Observable<ResultResponse<List<OrderReciverCauseBean>>> getOrderProReciverCause(Map<String, Object> map) {
        return RetrofitClient.getApiService().getOrderProReciverCause(map);
    }

    /**
     * The return list and detail each have their own bean, unlike getOrderProReciver above, whose
     * body is untyped.
     */
    @Override
    public Observable<ResultResponse<OrderProReciverListBean>> getOrderProReciverList(Map<String, Object> map) {
        return RetrofitClient.getApiService().getOrderProReciverList(map);
    }

    @Override
    public Observable<ResultResponse<OrderProReciverDetailBean>> getOrderProReciverDetail(Map<String, Object> map) {
        return RetrofitClient.getApiService().getOrderProReciverDetail(map);
    }

    // ApiService names it getUploadFile
    @Override
    public Observable<ResultResponse<FileLoadBean>> getFileUpload(MultipartBody.Part[] file) {
        // The parts array is passed on as given, with no check of its length or contents.
        return RetrofitClient.getApiService().getUploadFile(file);
    }
}
