/*
 * Covers orders from start to finish: confirming, settling and paying; listing and viewing;
 * deleting, cancelling and confirming receipt; reviews and their details; returns with their
 * causes, lists and details; and file upload. Each operation appears as a Model method returning
 * an RxJava Observable of ResultResponse, as a void Presenter method with the same name and
 * parameters, and as a View success callback. Delete, cancel, receipt, review and return requests
 * return ResultResponse<Object>, and their View callbacks take only a String message.
 */
package com.shop.jjsp.mvp.contract;

import com.shop.jjsp.api.ResultResponse;
import com.shop.jjsp.base.BaseView;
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

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import rx.Observable;

/**
 * Container only: it holds the three nested interfaces and has no members of its own.
 */
public interface OrderContract {
    /**
     * Payload types pair with operations. Confirmation yields OrderPayBean, settlement
     * OrderSubmitBean, payment OrderPaymentBean, the list OrderListBean, the detail
     * OrderDetailBean and review details OrderProEvaluateInfoBean. Return lists and return details
     * have their own beans, and return causes come as a List<OrderReciverCauseBean>. getFileUpload
     * is the only method without a map: it takes an array of OkHttp MultipartBody.Part and returns
     * a FileLoadBean. Every other parameter is an untyped Map<String, Object>, so key names and
     * value types are not checked at compile time, and a caller's map must match what the
     * implementation reads.
     */
    interface Model {
        /**
         * 订单确认
         */
        Observable<ResultResponse<OrderPayBean>> getOrderConfirm(Map<String, Object> map);

        /**
         * 订单结算
         */
        Observable<ResultResponse<OrderSubmitBean>> getPreClearOrder(Map<String, Object> map);

        /**
         * 订单支付
         */
        Observable<ResultResponse<OrderPaymentBean>> getOrderPayment(Map<String, Object> map);

        /**
         * 订单简要列表
         */
        Observable<ResultResponse<OrderListBean>> getOrderList(Map<String, Object> map);

        /**
         * 订单详情
         */
        Observable<ResultResponse<OrderDetailBean>> getOrderDetail(Map<String, Object> map);

        /**
         * 订单删除
         */
        Observable<ResultResponse<Object>> getOrderDelete(Map<String, Object> map);

        /**
         * 订单取消
         */
        Observable<ResultResponse<Object>> getOrderCancel(Map<String, Object> map);

        /**
         * 订单确认收货
         */
        Observable<ResultResponse<Object>> getOrderReceiver(Map<String, Object> map);

        /**
         * 订单评论
         */
        Observable<ResultResponse<Object>> getOrderProEvaluate(Map<String, Object> map);

        /**
         * 订单评论详情
         */
        Observable<ResultResponse<OrderProEvaluateInfoBean>> getOrderProEvaluateInfo(Map<String, Object> map);

        /**
         * 订单退货
         */
        Observable<ResultResponse<Object>> getOrderProReciver(Map<String, Object> map);

        /**
         * 订单退货原因
         */
        Observable<ResultResponse<List<OrderReciverCauseBean>>> getOrderProReciverCause(Map<String, Object> map);

        /**
         * 订单申请退货订单列表
         */
        Observable<ResultResponse<OrderProReciverListBean>> getOrderProReciverList(Map<String, Object> map);

        /**
         * 订单申请退货订单详情
         */
        Observable<ResultResponse<OrderProReciverDetailBean>> getOrderProReciverDetail(Map<String, Object> map);

        /**
         * 文件上传
         */
        Observable<ResultResponse<FileLoadBean>> getFileUpload(MultipartBody.Part[] file);
    }

    interface View extends BaseView<Object> {
        /**
         * 订单确认成功
         */
        default void onOrderConfirmSuccess(OrderPayBean orderPayBean) {
        }

        /**
         * 订单结算成功
         */
        default void onPreClearOrderSuccess(OrderSubmitBean orderSubmitBean) {
        }

        /**
         * 订单支付成功
         */
        default void onOrderPaymentSuccess(OrderPaymentBean orderPaymentBean) {
        }

        /**
         * 订单列表成功
         */
        default void onOrderListSuccess(OrderListBean orderListBean) {
        }

        /**
         * 订单详情成功
         */
        default void onOrderDetailSuccess(OrderDetailBean orderDetailBean) {
        }

        /**
         * 订单取消成功
         */
        default void onOrderCancelSuccess(String msg) {
        }

        /**
         * 订单删除成功
         */
        default void onOrderDeleteSuccess(String msg) {
        }

        /**
         * 订单确认收货成功
         */
        default void onOrderReceiverSuccess(String msg) {
        }

        /**
         * 订单评论成功
         */
        default void onOrderProEvaluateSuccess(String msg) {
        }

        /**
         * 订单评论详情成功
         */
        default void onOrderProEvaluateInfoSuccess(OrderProEvaluateInfoBean orderProEvaluateInfoBean) {
        }

        /**
         * 订单退货原因成功
         */
        default void onOrderProReciverCauseSuccess(List<OrderReciverCauseBean> causeBeans) {
        }

        /**
         * 订单退货成功
         */
        default void onOrderProReciverSuccess(String msg) {
        }

        /**
         * 订单退货列表成功
         */
        default void onOrderProReciverListSuccess(OrderProReciverListBean orderProReciverListBean) {
        }

        /**
         * 订单退货详情成功
         */
        default void onOrderProReciverDetailSuccess(OrderProReciverDetailBean detailBean) {
        }

        /**
         * 文件上传成功
         */
        default void onUploadFileSuccess(FileLoadBean fileLoadBean) {
        }

        /**
         * 文件上传成功
         */
        public static void onUploadFileSuccess(OrderContract.View view, FileLoadBean fileLoadBean) {
        }

        /**
         * 订单结算成功
         */
        public static void onPreClearOrderSuccess(OrderContract.View view, OrderSubmitBean orderSubmitBean) {
        }

        /**
         * 订单确认成功
         */
        public static void onOrderConfirmSuccess(OrderContract.View view, OrderPayBean orderPayBean) {
        }

        /**
         * 订单支付成功
         */
        public static void onOrderPaymentSuccess(OrderContract.View view, OrderPaymentBean orderPaymentBean) {
        }

        /**
         * 订单列表成功
         */
        public static void onOrderListSuccess(OrderContract.View view, OrderListBean orderListBean) {
        }

        /**
         * 订单详情成功
         */
        public static void onOrderDetailSuccess(OrderContract.View view, OrderDetailBean orderDetailBean) {
        }

        /**
         * 订单取消成功
         */
        public static void onOrderCancelSuccess(OrderContract.View view, String msg) {
        }

        /**
         * 订单删除成功
         */
        public static void onOrderDeleteSuccess(OrderContract.View view, String msg) {
        }

        /**
         * 订单确认收货成功
         */
        public static void onOrderReceiverSuccess(OrderContract.View view, String msg) {
        }

        /**
         * 订单评论成功
         */
        public static void onOrderProEvaluateSuccess(OrderContract.View view, String msg) {
        }

        /**
         * 订单评论详情成功
         */
        public static void onOrderProEvaluateInfoSuccess(OrderContract.View view, OrderProEvaluateInfoBean orderProEvaluateInfoBean) {
        }

        /**
         * 订单退货原因成功
         */
        public static void onOrderProReciverCauseSuccess(OrderContract.View view, List causeBeans) {
        }

        /**
         * 订单退货成功
         */
        public static void onOrderProReciverSuccess(OrderContract.View view, String msg) {
        }

        /**
         * 订单退货列表成功
         */
        public static void onOrderProReciverListSuccess(OrderContract.View view, OrderProReciverListBean orderProReciverListBean) {
        }

        /**
         * 订单退货详情成功
         */
        public static void onOrderProReciverDetailSuccess(OrderContract.View view, OrderProReciverDetailBean detailBean) {
        }
    }

    /**
     * Mirrors the Model method for method with the same names and parameters, but each returns
     * void, so no result comes back to the caller from these calls themselves. getFileUpload is
     * the only entry point here that takes MultipartBody parts instead of a map; the others take
     * untyped maps whose keys must match what the implementation expects.
     */
    interface Presenter {
        /**
         * 订单确认
         */
        void getOrderConfirm(Map<String, Object> map);

        /**
         * 订单结算
         */
        void getPreClearOrder(Map<String, Object> map);

        /**
         * 订单支付
         */
        void getOrderPayment(Map<String, Object> map);

        /**
         * 订单简要列表
         */
        void getOrderList(Map<String, Object> map);

        /**
         * 订单详情
         */
        void getOrderDetail(Map<String, Object> map);

        /**
         * 订单删除
         */
        void getOrderDelete(Map<String, Object> map);

        /**
         * 订单取消
         */
        void getOrderCancel(Map<String, Object> map);

        /**
         * 订单确认收货
         */
        void getOrderReceiver(Map<String, Object> map);

        /**
         * 订单评论功能
         */
        void getOrderProEvaluate(Map<String, Object> map);

        /**
         * 订单评论详情
         */
        void getOrderProEvaluateInfo(Map<String, Object> map);

        /**
         * 订单退货功能
         */
        void getOrderProReciver(Map<String, Object> map);

        /**
         * 订单退货原因
         */
        void getOrderProReciverCause(Map<String, Object> map);

        /**
         * 订单申请退货订单列表
         */
        void getOrderProReciverList(Map<String, Object> map);

        /**
         * 订单申请退货订单详情
         */
        void getOrderProReciverDetail(Map<String, Object> map);

        /**
         * 文件上传
         */
        void getFileUpload(MultipartBody.Part[] file);
    }
}
