package com.shop.jjsp.mvp.contract;

import com.shop.jjsp.bean.FileLoadBean;
import com.shop.jjsp.bean.OrderDetailBean;
import com.shop.jjsp.bean.OrderListBean;
import com.shop.jjsp.bean.OrderPayBean;
import com.shop.jjsp.bean.OrderPaymentBean;
import com.shop.jjsp.bean.OrderProEvaluateInfoBean;
import com.shop.jjsp.bean.OrderProReciverDetailBean;
import com.shop.jjsp.bean.OrderProReciverListBean;
import com.shop.jjsp.bean.OrderSubmitBean;

import java.util.List;

/**
 * Static counterparts of the order View defaults; all are empty and the cause list is a raw List.
 */
public abstract class OrderContract$View$$CC {
    /**
     * 文件上传成功
     */
    public static void onUploadFileSuccess(OrderContract.View _this, FileLoadBean fileLoadBean) {
    }

    /**
     * 订单结算成功
     */
    public static void onPreClearOrderSuccess(OrderContract.View _this, OrderSubmitBean orderSubmitBean) {
    }

    /**
     * 订单确认成功
     */
    public static void onOrderConfirmSuccess(OrderContract.View _this, OrderPayBean orderPayBean) {
    }

    /**
     * 订单支付成功
     */
    public static void onOrderPaymentSuccess(OrderContract.View _this, OrderPaymentBean orderPaymentBean) {
    }

    /**
     * 订单列表成功
     */
    public static void onOrderListSuccess(OrderContract.View _this, OrderListBean orderListBean) {
    }

    /**
     * 订单详情成功
     */
    public static void onOrderDetailSuccess(OrderContract.View _this, OrderDetailBean orderDetailBean) {
    }

    /**
     * 订单取消成功
     */
    public static void onOrderCancelSuccess(OrderContract.View _this, String msg) {
    }

    /**
     * 订单删除成功
     */
    public static void onOrderDeleteSuccess(OrderContract.View _this, String msg) {
    }

    /**
     * 订单确认收货成功
     */
    public static void onOrderReceiverSuccess(OrderContract.View _this, String msg) {
    }

    /**
     * 订单评论成功
     */
    public static void onOrderProEvaluateSuccess(OrderContract.View _this, String msg) {
    }

    /**
     * 订单评论详情成功
     */
    public static void onOrderProEvaluateInfoSuccess(OrderContract.View _this, OrderProEvaluateInfoBean orderProEvaluateInfoBean) {
    }

    /**
     * 订单退货原因成功
     */
    public static void onOrderProReciverCauseSuccess(OrderContract.View _this, List msg) {
    }

    /**
     * 订单退货成功
     */
    public static void onOrderProReciverSuccess(OrderContract.View _this, String msg) {
    }

    /**
     * 订单退货列表成功
     */
    public static void onOrderProReciverListSuccess(OrderContract.View _this, OrderProReciverListBean msg) {
    }

    /**
     * 订单退货详情成功
     */
    public static void onOrderProReciverDetailSuccess(OrderContract.View _this, OrderProReciverDetailBean detailBean) {
    }
}
