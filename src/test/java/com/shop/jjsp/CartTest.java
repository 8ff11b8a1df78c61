/*
 * Drives the cart tab of MainActivity against the test server. Each test logs in its own phone
 * number and puts products into the cart through helper calls. It then ticks rows, taps the footer
 * and edit controls, and reads the footer, toasts, dialogs and started intents. Row 0 is the
 * product added last: in the first test, product 5 sits in row 0 after product 1 was added before
 * it.
 */
package com.shop.jjsp;

import android.content.Intent;
import android.view.View;

import com.shop.jjsp.event.MessageEvent;
import com.shop.jjsp.ui.activity.OrderSubmitActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CartTest extends OrderSteps {

    /** The total, the count and the button under the list. */
    private static String footer(View cart) {
        return text(cart, R.id.shopcar_money_count) + " " + text(cart, R.id.shopcar_desc) + " " + text(cart, R.id.shopcar_buy_delete);
    }

    private static View cartOf(MainActivity main, String title) {
        View cart = cart(main);
        // The cart reloads from the server after login, refresh or delete, so the view can still
        // show the old count until the title reaches the expected one.
        waitFor(() -> text(cart, R.id.shopcar_title).equals(title));
        return cart;
    }

    private static void tick(View cart, int row) {
        tap(row(cart, R.id.recy, row), R.id.shop_car_iv);
    }

    @Test
    public void cartLoadsOnLoginAndRefreshAndChecksOutTheTickedRows() throws Exception {
        MainActivity main = openMain();
        View cart = cart(main);
        // Before anyone logs in, the cart shows its empty layout.
        assertEquals(View.VISIBLE, cart.findViewById(R.id.ll_order_empy).getVisibility());

        loginAs("13770070001", true);
        addCart("1", "11:111;12:121", 1);
        // Posting userLogin is what makes the already open cart load; the product was added before
        // it, so the first count is 1.
        EventBus.getDefault().post(new MessageEvent("userLogin"));
        cartOf(main, "进货单(1)");

        addCart("5", "51:511", 2);
        // Dragging the refresh layout downward, from 300 to 500, pulls to refresh, and the reload
        // picks up the second product.
        drag(cart.findViewById(R.id.smartRefreshLayout), 300, 500);
        cartOf(main, "进货单(2)");
        // Row 0 holds product 5 at 459.00 times 2, hence the ￥918.00 line.
        assertTrue(texts(row(cart, R.id.recy, 0)).containsAll(Arrays.asList("实木圆形茶几", "459.00", "2", "￥918.00")));

        tick(cart, 0);
        assertEquals("￥918.00 共1件，不含运费 结算(1)", footer(cart));
        tap(cart, R.id.shopcar_buy_delete);
        Intent next = started(main, OrderSubmitActivity.class);
        // mark tells checkout that the order comes from the cart, and idList is the first id
        // cartIds() returns, in brackets.
        assertEquals("cart", next.getStringExtra("mark"));
        assertEquals("[" + cartIds().get(0) + "]", next.getStringExtra("idList"));
    }

    @Test
    public void totalAndSelectAllFollowTheTicks() throws Exception {
        loginAs("13770070002", true);
        addCart("1", "11:111;12:121", 1);
        addCart("5", "51:511", 2);
        View cart = cartOf(openMain(), "进货单(2)");
        // Nothing is ticked when the cart opens, so the total is zero.
        assertEquals("￥0.00 共0件，不含运费 结算(0)", footer(cart));
        tick(cart, 1);
        assertEquals("￥1299.00 共1件，不含运费 结算(1)", footer(cart));
        tick(cart, 0);
        // 918.00 for row 0 plus 1299.00 for row 1 gives 2217.00 and 2 items.
        assertEquals("￥2217.00 共2件，不含运费 结算(2)", footer(cart));
        tap(cart, R.id.shopcar_cb_ll); // all ticked by hand: clears them
        assertEquals("￥0.00 共0件，不含运费 结算(0)", footer(cart));
        tap(cart, R.id.shopcar_cb_ll);
        assertEquals("￥2217.00 共2件，不含运费 结算(2)", footer(cart));
        tick(cart, 0);
        assertEquals("￥1299.00 共1件，不含运费 结算(1)", footer(cart));
        tap(cart, R.id.shopcar_cb_ll); // some ticked: ticks all
        assertEquals("￥2217.00 共2件，不含运费 结算(2)", footer(cart));
    }

    @Test
    public void countChangesStayWithinOneAndTheStock() throws Exception {
        loginAs("13770070003", true);
        addCart("1", "11:112;12:121", 1); // stock 2
        View cart = cartOf(openMain(), "进货单(1)");
        // shopcar_updata_2 raises the count; the new value shows only after the server answers,
        // hence the wait.
        tap(row(cart, R.id.recy, 0), R.id.shopcar_updata_2);
        waitFor(() -> text(row(cart, R.id.recy, 0), R.id.shopcar_updata_count).equals("2"));
        tap(row(cart, R.id.recy, 0), R.id.shopcar_updata_2);
        // A third unit would pass the stock of 2, so the count stays and a toast is shown instead.
        assertEquals("已是最大库存！", ShadowToast.getTextOfLatestToast());
        tap(row(cart, R.id.recy, 0), R.id.shopcar_updata_1);
        waitFor(() -> text(row(cart, R.id.recy, 0), R.id.shopcar_updata_count).equals("1"));
    }

    @Test
    public void deleteAsksFirstAndAnEmptyCartGoesHome() throws Exception {
        loginAs("13770070004", true);
        addCart("1", "11:111;12:121", 1);
        addCart("5", "51:511", 1);
        MainActivity main = openMain();
        View cart = cartOf(main, "进货单(2)");
        // The bottom bar's cart badge shows 2 once the count is loaded.
        waitFor(() -> texts(main.mBottomBarLayout).contains("2"));

        // The right title button switches to edit mode: its text changes, the total hides and the
        // footer button deletes.
        tap(cart, R.id.shopcar_title_right);
        assertEquals("完成", text(cart, R.id.shopcar_title_right));
        assertEquals(View.GONE, cart.findViewById(R.id.shopcar_money).getVisibility());
        tap(cart, R.id.shopcar_buy_delete);
        // Delete with nothing ticked only toasts.
        assertEquals("请勾选相关进货单", ShadowToast.getTextOfLatestToast());

        tick(cart, 0);
        assertEquals("删除", text(cart, R.id.shopcar_buy_delete));
        tap(cart, R.id.shopcar_buy_delete);
        assertTrue(texts(dialog()).contains("确定删除此进货单?"));
        clickText(dialog(), "取消");
        // Half a second of looper time lets anything the cancel might have sent run before the
        // count is checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(2, cartIds().size());
        tap(cart, R.id.shopcar_buy_delete);
        clickText(dialog(), "确定");
        waitForToast("删除成功");
        cartOf(main, "进货单(1)");
        assertEquals(1, cartIds().size());

        // Select all ticks the one remaining row, so this delete empties the cart.
        tap(cart, R.id.shopcar_cb_ll);
        tap(cart, R.id.shopcar_buy_delete);
        clickText(dialog(), "确定");
        cartOf(main, "进货单(0)");
        assertEquals(View.VISIBLE, cart.findViewById(R.id.ll_order_empy).getVisibility());
        // With the cart empty, the badge no longer shows 2.
        assertFalse(texts(main.mBottomBarLayout).contains("2"));
        touch(cart.findViewById(R.id.tv_empty_btn));
        // The empty layout's button returns to the first tab.
        assertEquals(0, main.mVpContent.getCurrentItem());
    }
}
