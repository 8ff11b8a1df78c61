/*
 * Static payment state shared across screens: the WeChat app id, the order payment screen to
 * close, and the current order number.
 */
package com.shop.jjsp.wxapi;

import com.shop.jjsp.ui.activity.OrderPayActivity;

public class WxPayConst {
    // APP_ID 替换为你的应用从官方网站申请到的合法appId
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    public static OrderPayActivity ORDER_SUBMIT_ACTIVITY = null;//订单提交的支付页面

    /**
     * 当前进行支付的订单号
     */
    public static String ORDER_NO = "";

}
