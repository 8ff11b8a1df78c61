/*
 * Shows the order total passed in the intent and lets the user pick one of two pay methods. On the
 * pay button it asks the presenter for payment data for that method and the intent's order id. The
 * presenter replies through onOrderPaymentSuccess, which hands the reply to the SDK of the method
 * that was sent. For Alipay, PayTask.payV2 runs on a new thread and posts its result map to
 * mHandler; a success status there opens PaySuccessActivity. For WeChat, a PayReq is filled from
 * the reply and sent through IWXAPI, and the order id and this activity are stored in WxPayConst's
 * static fields.
 */
package com.shop.jjsp.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.shop.jjsp.R;
import com.shop.jjsp.ZfbPayUtils.PayResult;
import com.shop.jjsp.api.vo.ParamsMap;
import com.shop.jjsp.base.BaseActivity;
import com.shop.jjsp.bean.OrderPaymentBean;
import com.shop.jjsp.mvp.contract.OrderContract;
import com.shop.jjsp.mvp.presenter.OrderPresenter;
import com.shop.jjsp.wxapi.WxPayConst;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class OrderPayActivity extends BaseActivity<OrderPresenter> implements OrderContract.View {
    /**
     * The string itself is sent as the payType parameter and compared in onOrderPaymentSuccess, so
     * it must stay exactly "WeiXinAPP" or "AliPayAPP".
     */
    private String payType = "WeiXinAPP";//默认微信支付
    /**
     * The payType sent with the last pay request, which its reply is handed to.
     */
    private String sentPayType;
    @BindView(R.id.iv_back)
    ImageButton ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.iv_pay_zhifubao)
    ImageView ivPayZhifubao;
    @BindView(R.id.pay_zhifubao)
    LinearLayout payZhifubao;
    @BindView(R.id.iv_pay_wexin)
    ImageView ivPayWexin;
    @BindView(R.id.pay_wexin)
    LinearLayout payWexin;
    @BindView(R.id.tv_order_pay)
    TextView tvOrderPay;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_pay;
    }

    @Override
    protected void initView() {
        tvTitle.setText("支付订单");
        // The price extra is shown as given; if the extra is absent, getStringExtra returns null
        // and the text reads "￥null".
        tvPrice.setText("￥" + getIntent().getStringExtra("orderPrice"));
        // The presenter is created and attached here, before any click can reach getMPresenter()
        // in onViewClicked.
        setMPresenter(new OrderPresenter(this));
        getMPresenter().attachView(this);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onFail(String msg) {
        showToast(msg);
    }

    @Override
    public void onOrderPaymentSuccess(OrderPaymentBean orderPaymentBean) {
        // The reply goes to the SDK of the payType it was asked for, even if the user switched
        // methods since.
        if (sentPayType.equals("AliPayAPP")) {
            // payV2 blocks until the Alipay flow ends, so it runs off the main thread and its
            // result comes back through mHandler, which was created on the main thread.
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(getMContext());
                    Map<String, String> result = alipay.payV2(orderPaymentBean.getPayModel().getAlipayAPPLink(), true);
                    Log.i("msp", result.toString());
                    Message msg = new Message();
                    // SDK_PAY_FLAG is a final int with a constant initializer, so handleMessage
                    // can use it as a case label.
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else if (sentPayType.equals("WeiXinAPP")) {
            IWXAPI api = WXAPIFactory.createWXAPI(this, null);

            PayReq req = new PayReq();
            req.appId = orderPaymentBean.getPayModel().getAppid();
            req.partnerId = orderPaymentBean.getPayModel().getPartnerid();
            req.prepayId = orderPaymentBean.getPayModel().getPrepayid();
            req.packageValue = orderPaymentBean.getPayModel().getPackageX();
            req.nonceStr = orderPaymentBean.getPayModel().getNoncestr();
            req.timeStamp = orderPaymentBean.getPayModel().getTimestamp();
            req.sign = orderPaymentBean.getPayModel().getSign();

            // Without the WeChat app only a toast is shown, but the two WxPayConst assignments
            // below still run.
            if (api.isWXAppInstalled()) {
                api.sendReq(req);
            } else {
                showToast("没有安装微信");
            }
            WxPayConst.ORDER_NO = getIntent().getStringExtra("orderId");
            WxPayConst.ORDER_SUBMIT_ACTIVITY = this;
        }
    }

    @OnClick({R.id.iv_back, R.id.pay_zhifubao, R.id.pay_wexin, R.id.tv_order_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.pay_zhifubao:
                // The two icons mirror payType: the chosen row gets R.mipmap.xuanzhong and the
                // other gets R.mipmap.weixuanzhong.
                payType = "AliPayAPP";
                ivPayWexin.setImageResource(R.mipmap.weixuanzhong);
                ivPayZhifubao.setImageResource(R.mipmap.xuanzhong);
                break;
            case R.id.pay_wexin:
                payType = "WeiXinAPP";
                ivPayWexin.setImageResource(R.mipmap.xuanzhong);
                ivPayZhifubao.setImageResource(R.mipmap.weixuanzhong);
                break;
            case R.id.tv_order_pay:
                ParamsMap paramsMap = new ParamsMap();
                // Captured before the request is sent, so a later tap on the other row does not
                // change which SDK receives this reply.
                sentPayType = payType;
                paramsMap.add("payType", payType);
                paramsMap.add("orderId", getIntent().getStringExtra("orderId"));
                paramsMap.add("isSign", "");
                getMPresenter().getOrderPayment(paramsMap);
                break;
        }
    }

    /**
     * The what value that ties the Alipay worker thread's message to the case in handleMessage.
     */
    public final int SDK_PAY_FLAG = 100;
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // The order id is also stored on Alipay success before PaySuccessActivity
                        // opens, as on the WeChat path. This activity then finishes so back does
                        // not return to the pay screen.
                        WxPayConst.ORDER_NO = getIntent().getStringExtra("orderId");
                        Intent intent = new Intent(getMContext(), PaySuccessActivity.class);
                        startActivity(intent);
                        finish();

                    } else {
                        showToast("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

}
