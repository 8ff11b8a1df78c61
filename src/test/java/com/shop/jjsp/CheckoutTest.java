/*
 * Takes orders through checkout and payment. Items reach OrderSubmitActivity either from the cart,
 * by ticking all rows, or from a product page's buy button. Confirming there finishes that screen
 * and starts OrderPayActivity. Robolectric only records a start, so each next screen is built by
 * hand from the intent the previous one recorded. The tests also cover a failed first load, an
 * address chosen through AddressActivity for a result, a profile that sends the user to
 * RegistEdtActivity, the two payment routes, and WeChat's answer arriving at WXPayEntryActivity.
 */
package com.shop.jjsp;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.google.gson.JsonParser;
import com.shop.jjsp.ui.activity.AddressActivity;
import com.shop.jjsp.ui.activity.OrderPayActivity;
import com.shop.jjsp.ui.activity.OrderSubmitActivity;
import com.shop.jjsp.ui.activity.PaySuccessActivity;
import com.shop.jjsp.ui.activity.ProductDetailActivity;
import com.shop.jjsp.ui.activity.RegistEdtActivity;
import com.shop.jjsp.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CheckoutTest extends OrderSteps {

    /** Ticks every cart row and opens checkout from 结算, as the cart does. */
    private static OrderSubmitActivity checkout(MainActivity main) {
        View cart = cart(main);
        // The cart fills asynchronously, so without this wait select all would find no rows.
        waitFor(() -> rows(cart, R.id.recy) > 0);
        tap(cart, R.id.shopcar_cb_ll);
        tap(cart, R.id.shopcar_buy_delete);
        return Robolectric.buildActivity(OrderSubmitActivity.class, started(main, OrderSubmitActivity.class)).setup().get();
    }

    /** Confirms the order and answers the payment screen it opens. */
    private static Intent confirm(OrderSubmitActivity submit) {
        tap(submit, R.id.tv_btn);
        // Checkout finishes only after the order request comes back, so the wait has to come
        // before the started intent is read.
        waitFor(submit::isFinishing);
        return started(submit, OrderPayActivity.class);
    }

    @Test
    public void checkoutShowsTheDefaultAddressAndCreatesTheOrder() throws Exception {
        loginAs("13770070021", true);
        addAddress("张三");
        addCart("5", "51:511", 2);
        OrderSubmitActivity submit = checkout(openMain());
        View page = page(submit);
        // Product 5 at 459.00 times 2 gives the ￥918.00 total.
        waitFor(() -> text(page, R.id.tv_all_pirce).equals("￥918.00"));
        assertEquals("张三", text(page, R.id.tv_name));
        assertEquals("收货地址：北京市北京市东城区一号路", text(page, R.id.tv_address));
        assertTrue(texts(row(page, R.id.recy_pro, 0)).contains("实木圆形茶几"));

        Intent pay = confirm(submit);
        // The payment screen's order id must match the first entry the server's order list returns
        // for mark 0.
        String orderId = new JsonParser().parse(post("Order/GetOrderList", "mark", "0")).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject().get("orderId").getAsString();
        assertEquals(orderId, pay.getStringExtra("orderId"));
        assertEquals("918.00", pay.getStringExtra("orderPrice"));
        // Ordering from the cart removes the ordered rows.
        assertTrue(cartIds().isEmpty());
    }

    @Test
    public void aFailedLoadShowsTheRetryPage() throws Exception {
        loginAs("13770070025", true);
        addAddress("张三");
        addCart("5", "51:511", 1);
        // The next PreClearOrder request fails once, so the checkout's first load fails and the
        // retry after it succeeds.
        server.failNext("Cart/PreClearOrder", 1);
        OrderSubmitActivity submit = checkout(openMain());
        waitFor(() -> texts(submit.getMStateView()).contains("加载失败，点击重试"));
        // Touching the state view loads again.
        touch(submit.getMStateView());
        waitFor(() -> text(page(submit), R.id.tv_name).equals("张三"));
    }

    @Test
    public void buyNowWithoutAnAddressAsksForOneFromTheList() throws Exception {
        loginAs("13770070022", true);
        Intent show = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("productId", "5");
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, show).setup().get();
        waitFor(() -> text(page(detail), R.id.tv_price).equals("￥459.00"));
        // Buy opens a popup window, and its 确定 starts checkout directly from the product page.
        tap(detail, R.id.tv_buy);
        clickText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "确定");
        OrderSubmitActivity submit = Robolectric.buildActivity(OrderSubmitActivity.class,
                started(detail, OrderSubmitActivity.class)).setup().get();
        View page = page(submit);
        // Without a saved address, the name field shows the placeholder and confirming is refused
        // with the same text as a toast.
        waitFor(() -> text(page, R.id.tv_name).equals("请选择收货地址"));
        assertEquals("￥459.00", text(page, R.id.tv_all_pirce));
        tap(page, R.id.tv_btn);
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());

        addAddress("李四");
        tap(page, R.id.ll_address);
        ShadowActivity.IntentForResult forResult = shadowOf(submit).getNextStartedActivityForResult();
        // The address row starts AddressActivity for a result with request code 1000.
        assertEquals(1000, forResult.requestCode);
        AddressActivity list = Robolectric.buildActivity(AddressActivity.class, forResult.intent).setup().get();
        waitFor(() -> rows(page(list), R.id.recy) == 1);
        row(page(list), R.id.recy, 0).performClick();
        assertTrue(list.isFinishing());
        // Tapping a row finishes the list with result code 1000, the same number as the request;
        // receiveResult hands that intent back, and checkout fills name, phone and address from
        // it.
        assertEquals(1000, shadowOf(list).getResultCode());
        shadowOf(submit).receiveResult(forResult.intent, 1000, shadowOf(list).getResultIntent());
        assertEquals(Arrays.asList("李四", "13800000000", "北京市北京市东城区一号路"),
                Arrays.asList(text(page, R.id.tv_name), text(page, R.id.tv_phone), text(page, R.id.tv_address)));
        // With an address chosen, confirming now succeeds.
        confirm(submit);
    }

    @Test
    public void incompleteProfileIsSentToCompleteIt() throws Exception {
        loginAs("13770070023", false);
        addCart("5", "51:511", 1);
        MainActivity main = openMain();
        OrderSubmitActivity submit = checkout(main);
        waitFor(submit::isFinishing);
        // Logged in with false as loginAs's second argument, checkout closes itself and starts
        // RegistEdtActivity instead of showing the order.
        started(main, RegistEdtActivity.class);
    }

    @Test
    public void payByWeChatOrAlipayIsPaidOnlyWhenAlipaySaysSo() throws Exception {
        loginAs("13770070024", true);
        addAddress("张三");
        addCart("5", "51:511", 1);
        OrderSubmitActivity submit = checkout(openMain());
        waitFor(() -> text(page(submit), R.id.tv_name).equals("张三"));
        OrderPayActivity pay = Robolectric.buildActivity(OrderPayActivity.class, confirm(submit)).setup().get();
        assertEquals("￥459.00", text(page(pay), R.id.tv_price));

        // WeChat is the method chosen by default; with no WeChat installed, the tap only toasts.
        tap(pay, R.id.tv_order_pay);
        waitForToast("没有安装微信");
        // After the switch to Alipay, PayTask answers 6001, which the screen treats as a failure
        // and stays open.
        tap(pay, R.id.pay_zhifubao);
        tap(pay, R.id.tv_order_pay);
        waitForToast("支付失败");
        assertFalse(pay.isFinishing());
        // 9000 is the status the screen takes as paid; the finally puts 6001 back so tests that
        // run later still see the failing answer.
        PayTask.setResultStatus("9000");
        try {
            tap(pay, R.id.tv_order_pay);
            waitFor(pay::isFinishing);
            started(pay, PaySuccessActivity.class);
        } finally {
            PayTask.setResultStatus("6001");
        }
    }

    /** WXPayEntryActivity given a pay response the way WeChat sends it, through the SDK's own channel. */
    private static WXPayEntryActivity weChatAnswers(int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.bundle = new Bundle();
        resp.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        Application app = RuntimeEnvironment.getApplication();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        // send starts the target activity through the application, so the intent is read from the
        // application's shadow rather than from an activity's.
        MMessageActV2.send(app, args);
        return Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @Test
    public void weChatPayResponseOpensSuccessOrFails() {
        // errCode 0 counts as paid and -1 fails with a toast; the entry activity finishes in both
        // cases.
        WXPayEntryActivity paid = weChatAnswers(0);
        started(paid, PaySuccessActivity.class);
        assertTrue(paid.isFinishing());
        WXPayEntryActivity failed = weChatAnswers(-1);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(failed.isFinishing());
    }
}
