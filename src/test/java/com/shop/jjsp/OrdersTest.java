/*
 * Robolectric tests for the order screen, reached from the Mine tab's entries, and for the order
 * detail screen. ordersOf logs in, adds an address and places one order per status code. In these
 * tests 0 to 7 show as 待付款, 待发货, 已发货, 已完成, 退款中, 退款成功, 退款失败 and 交易关闭. openOrders opens the order
 * screen. page, cards and button then reach one tab's fragment, its list of cards and the buttons
 * of one card. confirm answers the question dialog that a cancel, delete or receipt step opens.
 * failNext makes the server fail a call so that retries can be tested.
 */
package com.shop.jjsp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.androidkun.xtablayout.XTabLayout;
import com.github.nukc.stateview.StateView;
import com.google.gson.JsonParser;
import com.liuzq.imagepreview.GPreviewActivity;
import com.shop.jjsp.ui.activity.OrderActivity;
import com.shop.jjsp.ui.activity.OrderDetailActivity;
import com.shop.jjsp.ui.activity.OrderPayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrdersTest extends ShopTestBase {

    /** Logs the phone in with one address and places one order per status, the last newest. */
    private static List<String> ordersOf(String phone, String product, String spec, String... statuses) throws Exception {
        loginAs(phone, true);
        post("User/AddAddress", "username", "张三", "userphone", phone, "province", "110000", "city", "110100",
                "country", "110101", "address", "长安街1号", "isdefault", "1");
        // The address list is read back to get the new address's id, which every order here uses.
        String addressId = new JsonParser().parse(post("User/GetAddressList", "pageindex", "1")).getAsJsonObject()
                .getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject().get("id").getAsString();
        List<String> ids = new ArrayList<>();
        for (String status : statuses) {
            String id = new JsonParser().parse(post("Cart/PayOrder", "addressId", addressId, "idList",
                    "[{\"productId\":\"" + product + "\",\"good_spec_id\":\"" + spec + "\",\"count\":\"1\"}]"))
                    .getAsJsonObject().getAsJsonObject("data").getAsJsonObject("payModel").get("orderId").getAsString();
            ids.add(id);
            // Each order gets its status right after it is placed. The list shows the newest
            // first, so the last status given appears at the top.
            server.setOrderStatus(id, status);
        }
        return ids;
    }

    private static MainActivity mineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mVpContent.setCurrentItem(4);
        // The Mine tab is ready once its refund entry exists in the activity.
        waitFor(() -> main.findViewById(R.id.ll_tuikuan) != null);
        return main;
    }

    /** Opens 我的订单 from the Mine tab through the given entry. */
    private static OrderActivity openOrders(int entry) {
        MainActivity main = mineTab();
        main.findViewById(entry).performClick();
        // Robolectric only records the started intent, so the order screen is built from it here.
        return Robolectric.buildActivity(OrderActivity.class, started(main, OrderActivity.class)).setup().get();
    }

    private static View page(OrderActivity orders, int tab) {
        ViewPager pager = orders.findViewById(R.id.vp_content);
        // This is the fragment the pager's adapter gives for the tab index, 0 for 全部 up to 5 for
        // 退款, and the view it holds.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
    }

    private static RecyclerView cards(View page, int n) {
        return waitRows(page.findViewById(R.id.recy), n);
    }

    /** A button of the order's own row (product rows reuse the ids). */
    private static View button(View parent, int id) {
        // Only the first ll_btn under the parent is searched, which is the card's own button row
        // and not a product row's.
        return parent.findViewById(R.id.ll_btn).findViewById(id);
    }

    private static View button(Activity screen, int id) {
        return button(screen.getWindow().getDecorView(), id);
    }

    /** Checks the open dialog's question and presses 确定. */
    private static void confirm(String question) {
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(dialog).contains(question));
        // 确定 is the dialog's button tagged "normal_dialog_right".
        tap(dialog.findViewWithTag("normal_dialog_right"));
    }

    @Test
    public void mineEntriesOpenTheirTabEachListingItsStatus() throws Exception {
        // The three orders are unpaid, paid and completed. The 待发货 entry opens tab 2. Each tab
        // then holds only its own status, and 已发货 (tab 3) holds none.
        ordersOf("13900008001", "5", "51:511", "0", "1", "3");
        OrderActivity orders = openOrders(R.id.ll_fahuo);
        XTabLayout tabLayout = orders.findViewById(R.id.tab_channel);
        assertEquals(Arrays.asList("全部", "待付款", "待发货", "已发货", "已完成", "退款"), texts(tabLayout));
        assertEquals(2, ((ViewPager) orders.findViewById(R.id.vp_content)).getCurrentItem());
        assertEquals("待发货", text(cards(page(orders, 2), 1).getChildAt(0), R.id.tv_status));
        assertEquals("待付款", text(cards(page(orders, 1), 1).getChildAt(0), R.id.tv_status));
        tabLayout.getTabAt(4).select();
        assertEquals("已完成", text(cards(page(orders, 4), 1).getChildAt(0), R.id.tv_status));
        cards(page(orders, 3), 0);
    }

    @Test
    public void aRecreatedOrderScreenKeepsEachTabsOrderType() throws Exception {
        ordersOf("13900008008", "5", "51:511", "0", "1");
        MainActivity main = mineTab();
        main.findViewById(R.id.ll_fukuan).performClick();
        ActivityController<OrderActivity> orders = Robolectric.buildActivity(OrderActivity.class,
                started(main, OrderActivity.class)).setup();
        // After recreation the fragments are found by FragmentPagerAdapter's tag,
        // "android:switcher:" plus the pager id and the position. Tab 1 must still list only
        // unpaid orders.
        orders.recreate();
        View unpaid = orders.get().getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.vp_content + ":1").getView();
        assertEquals("待付款", text(cards(unpaid, 1).getChildAt(0), R.id.tv_status));
    }

    @Test
    public void cardsShowTheButtonsOfTheirStatusAndOpenPayAndDetail() throws Exception {
        // One order is placed for each status 0 to 7. The list shows them newest first, so status
        // 7 (交易关闭) is card 0 and status 0 (待付款) is card 7.
        List<String> ids = ordersOf("13900008002", "23", "231:2311", "0", "1", "2", "3", "4", "5", "6", "7");
        OrderActivity orders = openOrders(R.id.mine_order);
        RecyclerView recy = cards(page(orders, 0), 8);
        List<String> states = new ArrayList<>(), buttons = new ArrayList<>();
        for (int i = 0; i < 8; i++) {
            states.add(text(recy.getChildAt(i), R.id.tv_status));
            buttons.add(String.join(",", texts(recy.getChildAt(i).findViewById(R.id.ll_btn))));
        }
        assertEquals(Arrays.asList("交易关闭", "退款失败", "退款成功", "退款中", "已完成", "已发货", "待发货", "待付款"), states);
        // Only closed, shipped and unpaid cards carry buttons: 删除订单, 确认收货, and 取消订单 with 付款. The
        // other cards have an empty button row.
        assertEquals(Arrays.asList("删除订单", "", "", "", "", "确认收货", "", "取消订单,付款"), buttons);
        View unpaid = recy.getChildAt(7);
        assertEquals(Arrays.asList("订单", "待付款", "绒面抱枕", "45x45cm", "共1件", "/ ￥49.00", "共1件商品", "实付款：",
                "￥49.00", "取消订单", "付款"), texts(unpaid));

        tap(button(unpaid, R.id.tv_btn_2));
        Intent pay = started(orders, OrderPayActivity.class);
        // The pay screen gets "P" followed by 14 digits and then the order's own id. The price is
        // sent as plain digits with no ￥ sign.
        assertTrue(pay.getStringExtra("orderId").matches("P\\d{14}" + ids.get(0)));
        assertEquals("49.00", pay.getStringExtra("orderPrice"));
        tap(unpaid.findViewById(R.id.order_content));
        assertEquals(ids.get(0), started(orders, OrderDetailActivity.class).getStringExtra("orderId"));
        // Card 2 is the order with status 5, ids.get(5). Tapping a product row inside it opens the
        // detail just as the card does.
        tap(((RecyclerView) recy.getChildAt(2).findViewById(R.id.recy)).getChildAt(0));
        assertEquals(ids.get(5), started(orders, OrderDetailActivity.class).getStringExtra("orderId"));
    }

    @Test
    public void listRetriesLoadsPageTwoRefreshesAndEmptyPageGoesShopping() throws Exception {
        loginAs("13900008003", true);
        OrderActivity orders = openOrders(R.id.mine_order);
        View all = page(orders, 0);
        waitFor(() -> texts(all).contains("去逛逛"));
        // An empty list shows 暂无相关订单 with a 去逛逛 button.
        assertEquals(Arrays.asList("暂无相关订单", "去逛逛"), texts(shownPage((ViewGroup) all)));

        // Eleven paid orders are one more than the first page shows. The refresh fails once and
        // leaves the retry page. A tap then loads 10 cards, loading more brings 11, and a refresh
        // starts again from 10.
        ordersOf("13900008003", "23", "231:2311", Collections.nCopies(11, "1").toArray(new String[0]));
        server.failNext("Order/GetOrderList", 1);
        pull(all, true);
        waitForToast("数据加载失败");
        assertEquals(Arrays.asList("加载失败，点击重试"), texts(shownPage((ViewGroup) all)));
        tap(shownPage((ViewGroup) all));
        cards(all, 10);
        pull(all, false);
        cards(all, 11);
        pull(all, true);
        cards(all, 10);

        ((XTabLayout) orders.findViewById(R.id.tab_channel)).getTabAt(5).select();
        View refunds = page(orders, 5);
        waitFor(() -> texts(refunds).contains("去逛逛"));
        // On the empty refund tab, 去逛逛 starts MainActivity and finishes the order screen.
        tap(refunds.findViewById(R.id.tv_btn));
        started(orders, MainActivity.class);
        assertTrue(orders.isFinishing());
    }

    /** The page a shown StateView under the group shows. */
    private static View shownPage(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            // The visible StateView child is taken, and the search then goes into it for the page
            // it shows. It throws if nothing visible is found at that level.
            if (v.getVisibility() == View.VISIBLE && (v instanceof StateView || group instanceof StateView)) {
                return v instanceof StateView ? shownPage((ViewGroup) v) : v;
            }
        }
        throw new AssertionError("no page shown");
    }

    @Test
    public void listCancelsDeletesAndConfirmsReceipt() throws Exception {
        // The shipped order is newer, so it is card 0 and the unpaid order is card 1.
        ordersOf("13900008004", "5", "51:511", "0", "2");
        OrderActivity orders = openOrders(R.id.mine_order);
        View all = page(orders, 0);
        RecyclerView recy = cards(all, 2);

        tap(button(recy.getChildAt(1), R.id.tv_btn_1));
        confirm("确定取消订单?");
        waitForToast("订单已取消");
        waitFor(() -> "交易关闭".equals(text(cards(all, 2).getChildAt(1), R.id.tv_status)));
        // A cancelled order becomes 交易关闭, and its only button is 删除订单. The next tap on tv_btn_1
        // therefore deletes it.
        assertEquals(Arrays.asList("删除订单"), texts(recy.getChildAt(1).findViewById(R.id.ll_btn)));

        tap(button(recy.getChildAt(1), R.id.tv_btn_1));
        confirm("确定删除订单?");
        waitForToast("订单已删除");
        cards(all, 1);

        tap(button(recy.getChildAt(0), R.id.tv_btn_2));
        confirm("确定收货?");
        waitForToast("已确认收货");
        waitFor(() -> "已完成".equals(text(cards(all, 1).getChildAt(0), R.id.tv_status)));
        // A completed order has no buttons, so its whole button row is hidden.
        assertEquals(View.GONE, recy.getChildAt(0).findViewById(R.id.ll_btn).getVisibility());
    }

    /** Opens the detail of the list's card i as the list opens it. */
    private static OrderDetailActivity detail(int cards, int i) {
        OrderActivity orders = openOrders(R.id.mine_order);
        tap(cards(page(orders, 0), cards).getChildAt(i).findViewById(R.id.order_content));
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                started(orders, OrderDetailActivity.class)).setup().get();
        // The wait ends when the status is filled in or the state view shows. The second case
        // covers a load the test made fail.
        waitFor(() -> text(detail, R.id.order_status).length() > 0 || detail.getMStateView().isShown());
        return detail;
    }

    @Test
    public void detailShowsTheUnpaidOrderPaysAndCancels() throws Exception {
        List<String> ids = ordersOf("13900008005", "5", "51:511", "0");
        OrderDetailActivity detail = detail(1, 0);
        assertEquals(Arrays.asList("订单待付款", "张三", "13900008005", "收货地址：北京市北京市东城区长安街1号"),
                Arrays.asList(text(detail, R.id.order_status), text(detail, R.id.tv_name), text(detail, R.id.tv_phone),
                        text(detail, R.id.tv_address)));
        // Product 5 with spec 51:511 costs ￥459.00, and the payment total reads that amount.
        assertEquals(Arrays.asList("共1件商品", "实付款：", "￥459.00"), texts((View) detail.findViewById(R.id.tv_tag).getParent()));
        assertEquals(R.mipmap.daifukuanhong,
                shadowOf(((ImageView) detail.findViewById(R.id.status_iv)).getDrawable()).getCreatedFromResId());
        RecyclerView products = detail.findViewById(R.id.recy);
        waitRows(products, 1);
        assertTrue(texts(products.getChildAt(0)).contains("实木圆形茶几"));

        tap(button(detail, R.id.tv_btn_2));
        Intent pay = started(detail, OrderPayActivity.class);
        assertTrue(pay.getStringExtra("orderId").endsWith(ids.get(0)));
        assertEquals("459.00", pay.getStringExtra("orderPrice"));
        tap(button(detail, R.id.tv_btn_1));
        confirm("确定取消订单?");
        waitForToast("订单已取消");
        // Cancelling from the detail screen finishes it, unlike confirming receipt in the next
        // test.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void detailConfirmsReceiptThenDeletesAClosedOrder() throws Exception {
        // The shipped order is newer, so it is card 0 of two and the closed order is card 1.
        ordersOf("13900008006", "5", "51:511", "7", "2");
        OrderDetailActivity shipped = detail(2, 0);
        assertEquals("订单已发货", text(shipped, R.id.order_status));
        assertEquals(Arrays.asList("确认收货"), texts(shipped.findViewById(R.id.ll_btn)));
        tap(button(shipped, R.id.tv_btn_2));
        confirm("确定收货?");
        waitForToast("已确认收货");
        waitFor(() -> "订单已完成".equals(text(shipped, R.id.order_status)));
        assertEquals(View.GONE, shipped.findViewById(R.id.ll_btn).getVisibility());
        // After confirming receipt the screen stays open and shows the new status with no buttons.
        assertFalse(shipped.isFinishing());

        OrderDetailActivity closed = detail(2, 1);
        assertEquals("交易关闭", text(closed, R.id.order_status));
        assertEquals(Arrays.asList("删除订单"), texts(closed.findViewById(R.id.ll_btn)));
        tap(button(closed, R.id.tv_btn_1));
        confirm("确定删除订单?");
        waitForToast("订单已删除");
        assertTrue(closed.isFinishing());
    }

    @Test
    public void detailRetriesThenShowsRefundImagesThatPreview() throws Exception {
        String id = ordersOf("13900008007", "5", "51:511", "5").get(0);
        List<String> images = Arrays.asList(server.url() + "/img/p1.png", server.url() + "/img/p2.png",
                server.url() + "/img/p3.png", server.url() + "/img/p4.png");
        // The refund order gets a note and four image URLs, and its first detail load fails.
        server.setRefund(id, "划痕", images);
        server.failNext("Order/GetOrderDetail", 1);
        OrderDetailActivity detail = detail(1, 0);
        assertEquals(Arrays.asList("加载失败，点击重试"), texts(detail.getMStateView()));

        tap(shownPage(detail.getMStateView()));
        waitFor(() -> "退款成功".equals(text(detail, R.id.order_status)));
        assertEquals(View.GONE, detail.getMStateView().getVisibility());
        assertEquals("备注：划痕", text(detail, R.id.order_desc));
        RecyclerView grid = detail.findViewById(R.id.recy_img);
        // The refund images sit in a three-column grid, so four images take two rows. Tapping one
        // opens the preview screen.
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        waitRows(grid, 4);
        tap(grid.getChildAt(1));
        started(detail, GPreviewActivity.class);
    }
}
