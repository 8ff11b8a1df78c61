/*
 * Robolectric tests that walk the shop app from the category tab and the search screen into
 * product lists, product details and the SKU popup, with every list and detail filled from the
 * test server that ShopTestBase provides. The static helpers each build the next activity from the
 * intent the previous screen started, so its extras arrive as they would on a device. Each helper
 * then waits until that screen's list or price has loaded before returning. Helpers chain:
 * openProduct goes through openCategory, which starts from typeTab. The chosen SKU is kept in the
 * static Constants.Attr_value_items, which is reset before each test.
 */
package com.shop.jjsp;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.androidkun.xtablayout.XTabLayout;
import com.google.zxing.activity.CaptureActivity;
import com.liuzq.imagepreview.GPreviewActivity;
import com.shop.jjsp.base.Constants;
import com.shop.jjsp.ui.activity.AddressActivity;
import com.shop.jjsp.ui.activity.OrderSubmitActivity;
import com.shop.jjsp.ui.activity.ProductDetailActivity;
import com.shop.jjsp.ui.activity.ProductListActivity;
import com.shop.jjsp.ui.activity.SearchActivity;
import com.shop.jjsp.ui.activity.SearchProductListActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Product list, search, product detail, the SKU popup, the cart and buy now (issue 5). */
public class ProductTest extends ShopTestBase {

    /** The chosen SKU is process-wide; a popup an earlier test left open must not choose here. */
    @Before
    public void noSkuChosen() {
        // The field is static, so it keeps its value between tests run in the same process unless
        // it is cleared here.
        Constants.Attr_value_items = "";
    }

    /**
     * Builds MainActivity through create, start and resume, then moves its view pager to page 1,
     * where openCategory and openSearch find type_recy, type_child_recy and type_search.
     */
    static MainActivity typeTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.mVpContent.setCurrentItem(1);
        return main;
    }

    /** The category tab: a left row, then a cell of a right group opens its product list. */
    static ProductListActivity openCategory(int row, int group, int cell) {
        MainActivity main = typeTab();
        RecyclerView left = main.findViewById(R.id.type_recy);
        RecyclerView right = main.findViewById(R.id.type_child_recy);
        // Waits until the left list has a row at index row and the right list shows something,
        // then records the right texts so the change caused by the click can be detected.
        waitFor(() -> left.getChildCount() > row && right.getChildCount() > 0);
        List<String> first = texts(right);
        left.getChildAt(row).performClick();
        // For row 0 the right list already shows that row's groups, so no change is required. For
        // any other row the texts must differ from the recorded ones, otherwise the previous row's
        // cell could be clicked; openCategory(3, 0, 0) waits until row 3's groups replace row 0's.
        waitFor(() -> right.getChildCount() > group && texts(right).size() > 0 && (row == 0 || !texts(right).equals(first)));
        ((ViewGroup) right.getChildAt(group).findViewById(R.id.recy)).getChildAt(cell).performClick();
        // The list screen is built from the intent the cell click started, so it gets whatever
        // extras the category passed.
        ProductListActivity list = Robolectric.buildActivity(ProductListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView recy = list.findViewById(R.id.recy);
        waitFor(() -> recy.getChildCount() > 0);
        return list;
    }

    /** A product of 布艺沙发 (cell 0) or 皮艺沙发 (cell 1), opened from its row. */
    static ProductDetailActivity openProduct(int cell, int item) {
        // Always left row 0, group 0; only the cell varies, picking one of the two sofa lists, and
        // item is the row clicked in that list.
        ProductListActivity list = openCategory(0, 0, cell);
        ((RecyclerView) list.findViewById(R.id.recy)).getChildAt(item).performClick();
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // A non-empty price means the detail request has been answered and the screen filled.
        waitFor(() -> text(detail.getWindow().getDecorView(), R.id.tv_price).length() > 0);
        return detail;
    }

    /** The search screen as the category tab's search box opens it. */
    static ActivityController<SearchActivity> openSearch() {
        MainActivity main = typeTab();
        tap(main.findViewById(R.id.type_search));
        // The controller is returned rather than the activity so tests can drive the lifecycle,
        // such as pause and resume or destroy.
        return Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup();
    }

    /** The results screen the search started, once answered. */
    static SearchProductListActivity results(Activity search, String keyword) {
        // The keyword must reach the results screen as the "productName" extra, which is checked
        // before the screen is built.
        Intent next = started(search, SearchProductListActivity.class);
        assertEquals(keyword, next.getStringExtra("productName"));
        SearchProductListActivity list = Robolectric.buildActivity(SearchProductListActivity.class, next).setup().get();
        // The state view stops showing the loading text once an answer arrives, whether it holds
        // products or the empty-data message.
        waitFor(() -> !texts(state(list)).contains("加载中…"));
        return list;
    }

    /**
     * Returns the last, topmost child of fl_content, whose texts tests read for the loading and
     * empty states.
     */
    static View state(Activity screen) {
        FrameLayout content = screen.findViewById(R.id.fl_content);
        return content.getChildAt(content.getChildCount() - 1);
    }

    /**
     * Takes the first text of each row currently laid out, the product name, so only attached rows
     * are counted, not every adapter item.
     */
    static List<String> names(RecyclerView recy) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < recy.getChildCount(); i++) {
            out.add(texts(recy.getChildAt(i)).get(0));
        }
        return out;
    }

    /**
     * Taps the tab view itself, the parent of its custom view, because that is the view the tab
     * layout reacts to when selecting.
     */
    static void tapTab(Activity screen, int i) {
        XTabLayout tabs = screen.findViewById(R.id.tab_layout);
        tap((View) tabs.getTabAt(i).getCustomView().getParent());
    }

    /**
     * Each child of the flow layout wraps one tag, and the click goes to that wrapper's first
     * child.
     */
    static void tapTag(View flow, int i) {
        ((ViewGroup) ((ViewGroup) flow).getChildAt(i)).getChildAt(0).performClick();
    }

    /** Drags the refresh layout and waits for the list's next answer to reach its adapter. */
    static void drag(Activity screen, int fromY, int toY) {
        RecyclerView recy = screen.findViewById(R.id.recy);
        int[] answers = {0};
        recy.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                answers[0]++;
            }
        });
        // The overload taking a View performs the gesture on the refresh layout.
        drag(screen.findViewById(R.id.smartRefreshLayout), fromY, toY);
        waitFor(() -> answers[0] > 0);
    }

    static org.robolectric.shadows.ShadowApplication app() {
        return shadowOf(RuntimeEnvironment.getApplication());
    }

    /**
     * The sign-in prompt is a fragment added under the tag "LOGIN", so its presence shows the
     * action was stopped for a login.
     */
    static void loginAsked(ProductDetailActivity detail) {
        waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag("LOGIN") != null);
    }

    /** The SKU popup one of the product screen's buttons opens. */
    static View popup(ProductDetailActivity detail, int button) {
        tap(detail.findViewById(button));
        // The popup is taken as the latest popup window the application showed after the tap.
        return app().getLatestPopupWindow().getContentView();
    }

    static ViewGroup specRow(View pop, int spec) {
        // Row spec of pop_guige holds one specification, and its pro_param_recy holds that
        // specification's values as tags.
        return ((ViewGroup) pop.findViewById(R.id.pop_guige)).getChildAt(spec).findViewById(R.id.pro_param_recy);
    }

    static String sku(View pop) {
        // Joins price, the count shown for the SKU and the selection text with spaces, giving for
        // example "￥1299.00 5 已选择：浅灰 三人位".
        return text(pop, R.id.tv_price) + " " + text(pop, R.id.tv_count) + " " + text(pop, R.id.tv_desc);
    }

    static void clickTimes(View pop, int id, int times) {
        for (int i = 0; i < times; i++) {
            pop.findViewById(id).performClick();
        }
    }

    @Test
    public void categoryListsItsProductsAndOpensWhatItLinks() {
        // Row 3, group 0, cell 0 lists the two lamps, and the first row's texts are name, price
        // and payer count.
        ProductListActivity list = openCategory(3, 0, 0);
        RecyclerView recy = list.findViewById(R.id.recy);
        List<String> lamps = Arrays.asList("水晶吊灯", "北欧客厅吊灯");
        assertEquals(lamps, names(recy));
        assertEquals(Arrays.asList("水晶吊灯", "￥1280.00", "53人付款"), texts(recy.getChildAt(0)));
        ((View) recy.getParent().getParent()).scrollTo(0, 10_000);
        drag(list, 300, 100);
        assertEquals(lamps, names(recy));

        recy.getChildAt(1).performClick();
        // The second lamp links product id 20, passed as the "productId" extra.
        assertEquals("20", started(list, ProductDetailActivity.class).getStringExtra("productId"));
        tap(list.findViewById(R.id.iv_right));
        started(list, CaptureActivity.class);
        tap(list.findViewById(R.id.type_search));
        started(list, SearchActivity.class);
    }

    @Test
    public void sortTabsReloadPageOneInTheirOrder() {
        // Row 3, group 1, cell 1 holds the two carpets, listed by id first.
        ProductListActivity list = openCategory(3, 1, 1);
        RecyclerView recy = list.findViewById(R.id.recy);
        List<String> byId = Arrays.asList("羊毛地毯", "几何图案地毯");
        List<String> bySale = Arrays.asList("几何图案地毯", "羊毛地毯");
        assertEquals(byId, names(recy));
        // Loads more before sorting, so each tab tap must replace the list with page one rather
        // than append to it.
        drag(list, 300, 100);
        XTabLayout tabs = list.findViewById(R.id.tab_layout);
        ImageView icon = tabs.getTabAt(2).getCustomView().findViewById(R.id.img_title);
        tapTab(list, 1);
        waitFor(() -> names(recy).equals(bySale));
        // The first tap on tab 2 lists by id with the normal_sort1 icon, the second tap lists by
        // sales with normal_sort2, and tab 0 sets the icon back to normal_sort.
        tapTab(list, 2);
        waitFor(() -> names(recy).equals(byId));
        assertEquals(R.mipmap.normal_sort1, shadowOf(icon.getDrawable()).getCreatedFromResId());
        tapTab(list, 2);
        waitFor(() -> names(recy).equals(bySale));
        assertEquals(R.mipmap.normal_sort2, shadowOf(icon.getDrawable()).getCreatedFromResId());
        tapTab(list, 0);
        waitFor(() -> names(recy).equals(byId));
        assertEquals(R.mipmap.normal_sort, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void loadMoreAsksAFailedSortPageAgain() {
        ProductListActivity list = openCategory(3, 1, 1);
        RecyclerView recy = list.findViewById(R.id.recy);
        // Makes the next request to Product/GetProductList fail, which here is the one the sales
        // tab sends.
        server.failNext("Product/GetProductList", 1);
        tapTab(list, 1);
        // No view change signals the failed answer, so the test simply waits a fixed second for
        // it.
        long end = System.currentTimeMillis() + 1000; // the failure comes back
        waitFor(() -> System.currentTimeMillis() > end);
        // The load-more after the failure must request the sales-sorted page again, which is why
        // the sales order appears.
        drag(list, 300, 100);
        waitFor(() -> names(recy).equals(Arrays.asList("几何图案地毯", "羊毛地毯")));
    }

    @Test
    public void hotKeywordOrSearchListsMatchingProducts() {
        SearchActivity search = openSearch().get();
        ViewGroup hot = search.findViewById(R.id.rearch_hot_flowlayout);
        waitFor(() -> hot.getChildCount() > 0);
        // Hot keywords appear in the order the server lists them, and tapping the first searches
        // "沙发".
        assertEquals(Arrays.asList("沙发", "餐桌", "床", "吊灯", "地毯", "抱枕"), texts(hot));
        tapTag(hot, 0);
        SearchProductListActivity list = results(search, "沙发");
        assertEquals("沙发", text(list.getWindow().getDecorView(), R.id.tv_title));
        RecyclerView recy = list.findViewById(R.id.recy);
        assertEquals(Arrays.asList("北欧布艺三人沙发", "意式真皮沙发", "科技布懒人沙发"), names(recy));
        // Tab 2 of the results screen reorders the three sofas, moving the leather one first.
        tapTab(list, 2);
        waitFor(() -> names(recy).equals(Arrays.asList("意式真皮沙发", "北欧布艺三人沙发", "科技布懒人沙发")));

        ((EditText) search.findViewById(R.id.et_search)).setText("衣架");
        tap(search.findViewById(R.id.search_btn_sousuo));
        // A keyword with no matching product shows only the empty-data text in the state view.
        assertEquals(Collections.singletonList("暂无数据"), texts(state(results(search, "衣架"))));
    }

    @Test
    public void historyIsKeptNewestFirstAndClearedAndAnEmptyKeywordIsRefused() {
        ActivityController<SearchActivity> controller = openSearch();
        SearchActivity search = controller.get();
        // An empty keyword is refused with a toast and starts no results screen.
        tap(search.findViewById(R.id.search_btn_sousuo));
        waitForToast("请输入搜索关键词");
        assertNull(shadowOf(search).getNextStartedActivity());

        View history = search.findViewById(R.id.rearch_his_flowlayout);
        View historyBox = search.findViewById(R.id.search_delete_ll);
        // With no history yet, the history box stays hidden.
        assertEquals(View.GONE, historyBox.getVisibility());
        EditText et = search.findViewById(R.id.et_search);
        for (String keyword : new String[]{"餐桌", "床"}) {
            et.setText(keyword);
            // The Enter key on the search field searches as the button does.
            et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            results(search, keyword);
            // Pausing and resuming stands for coming back from the results screen, after which the
            // history shown is read again.
            controller.pause().resume();
        }
        assertEquals(View.VISIBLE, historyBox.getVisibility());
        // The newest keyword comes first, so tag 1 below is the older "餐桌", which searches again.
        assertEquals(Arrays.asList("床", "餐桌"), texts(history));
        tapTag(history, 1);
        results(search, "餐桌");

        tap(search.findViewById(R.id.search_btn_delete));
        assertEquals(View.GONE, historyBox.getVisibility());
        // A newly opened search screen also shows no history, so clearing reached what is stored,
        // not only the view.
        assertEquals(View.GONE, openSearch().get().findViewById(R.id.search_delete_ll).getVisibility());
    }

    @Test
    public void voiceSearchNeedsTheMicrophoneAndHearsNothing() {
        SearchActivity search = openSearch().get();
        // With the microphone denied, the voice button shows a toast and asks for RECORD_AUDIO
        // with request code 123, and no recording dialog opens.
        app().denyPermissions(Manifest.permission.RECORD_AUDIO);
        tap(search.findViewById(R.id.iv_luyin));
        waitForToast("相关权限没有打开！！");
        ShadowActivity.PermissionsRequest asked = shadowOf(search).getLastRequestedPermission();
        assertEquals(123, asked.requestCode);
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.RECORD_AUDIO));
        assertNull(ShadowDialog.getLatestDialog());
        // Removes the intent the permission request started, so the final check sees only what the
        // granted attempt starts.
        shadowOf(search).getNextStartedActivity(); // the system's permission screen

        app().grantPermissions(
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(search.findViewById(R.id.iv_luyin));
        Dialog recording = ShadowDialog.getLatestDialog();
        assertTrue(recording.isShowing());
        assertNotNull(recording.findViewById(R.id.ivIcon));
        // Idling the main looper three seconds lets the recording end with nothing heard: the
        // dialog closes and no results screen starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(recording.isShowing());
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void leavingDuringVoiceInputSearchesNothing() {
        ActivityController<SearchActivity> controller = openSearch();
        SearchActivity search = controller.get();
        app().grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ((EditText) search.findViewById(R.id.et_search)).setText("床");
        tap(search.findViewById(R.id.iv_luyin));
        // Cancelling the dialog and then pressing Back matches the two Back presses that close the
        // dialog and then the screen; after destroy, the typed "床" must start no search.
        ShadowDialog.getLatestDialog().cancel(); // Back closes the recording dialog, then the screen
        search.onBackPressed();
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void detailShowsTheProductPreviewsImagesAndPicksAnAddress() throws Exception {
        ProductDetailActivity detail = openProduct(0, 0);
        View screen = detail.getWindow().getDecorView();
        assertEquals("￥1299.00", text(screen, R.id.tv_price));
        assertEquals("北欧布艺三人沙发", text(screen, R.id.tv_pro_title));
        // The first sofa has no video, so the video and picture switch buttons are hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_pro_btn).getVisibility());
        // The description is loaded into the WebView as HTML beginning with the product name as a
        // heading.
        assertTrue(shadowOf((WebView) detail.findViewById(R.id.wv_content))
                .getLastLoadDataWithBaseURL().data.startsWith("<h3>北欧布艺三人沙发</h3>"));
        ((ViewGroup) ((ViewGroup) detail.findViewById(R.id.pro_banner)).getChildAt(0)).getChildAt(1).performClick();
        started(detail, GPreviewActivity.class);

        loginAs("13900000051", true);
        // Adds an address through the server so the address list has a row to pick.
        post("User/AddAddress", "username", "张三", "userphone", "13900000051", "province", "110000",
                "city", "110100", "country", "110101", "address", "东四大街1号"); // as AddAddressActivity saves one
        tap(detail.findViewById(R.id.tv_address));
        Intent pick = shadowOf(detail).getNextStartedActivityForResult().intent;
        AddressActivity addresses = Robolectric.buildActivity(AddressActivity.class, pick).setup().get();
        RecyclerView rows = addresses.findViewById(R.id.recy);
        waitFor(() -> rows.getChildCount() > 0);
        rows.getChildAt(0).performClick();
        // Picking a row finishes the address screen with result code 1000, and the test passes
        // that result back to the detail screen as the system would.
        assertEquals(1000, shadowOf(addresses).getResultCode());
        shadowOf(detail).receiveResult(pick, 1000, shadowOf(addresses).getResultIntent());
        // The address field shows the province, city and district names joined with the street.
        assertEquals("北京市北京市东城区东四大街1号", text(screen, R.id.tv_address));

        // The leather sofa has a video: the switch buttons and the video show, and the picture
        // button swaps the video for the banner.
        ProductDetailActivity video = openProduct(1, 0);
        assertEquals(View.VISIBLE, video.findViewById(R.id.ll_pro_btn).getVisibility());
        assertEquals(View.VISIBLE, video.findViewById(R.id.pro_video).getVisibility());
        tap(video.findViewById(R.id.tv_btn_pic));
        assertEquals(View.GONE, video.findViewById(R.id.pro_video).getVisibility());
        assertEquals(View.VISIBLE, video.findViewById(R.id.pro_banner).getVisibility());
    }

    @Test
    public void skuPopupShowsTheChosenSkuAndKeepsTheCountWithinItsStock() {
        ProductDetailActivity detail = openProduct(0, 0);
        View pop = popup(detail, R.id.tv_guige);
        // On opening, the first value of each specification is selected.
        assertEquals("￥1299.00 5 已选择：浅灰 三人位", sku(pop));
        // Picking value 1 of the first specification changes the colour and shows 2 for that SKU.
        tapTag(specRow(pop, 0), 1);
        assertEquals("￥1299.00 2 已选择：墨绿 三人位", sku(pop));
        // From quantity 1 the first plus reaches 2, and the second would pass the 2 shown, so it
        // only shows the stock toast.
        clickTimes(pop, R.id.shopcar_updata_2, 2);
        waitForToast("库存不足");
        assertEquals("2", text(pop, R.id.shopcar_updata_count));
        // Two minus taps from 2 stop at 1, the lowest quantity.
        clickTimes(pop, R.id.shopcar_updata_1, 2);
        assertEquals("1", text(pop, R.id.shopcar_updata_count));

        pop.findViewById(R.id.btn_diss).performClick();
        // Reopening after closing shows the default selection again, so the earlier choice is not
        // kept.
        View again = popup(detail, R.id.tv_guige);
        assertEquals("￥1299.00 5 已选择：浅灰 三人位", sku(again));
        tapTag(specRow(again, 1), 1);
        // The second specification's value 1 changes both price and the shown count.
        assertEquals("￥1599.00 3 已选择：浅灰 四人位", sku(again));
    }

    @Test
    public void addToCartNeedsALoginThenAddsWithinTheStock() {
        ProductDetailActivity detail = openProduct(0, 0);
        // Without a login, adding to the cart opens the sign-in prompt instead of adding.
        popup(detail, R.id.tv_add).findViewById(R.id.pop_detail_addcar).performClick();
        loginAsked(detail);

        loginAs("13900000052", true);
        // Each row pairs the button that opens the popup with the plus taps before adding, and
        // answers holds the toast expected for the row at the same index.
        int[][] adds = {{R.id.tv_add, 1}, {R.id.tv_guige, 3}};
        String[] answers = {"加入进货单成功", "库存不足"};
        for (int i = 0; i < adds.length; i++) {
            View pop = popup(detail, adds[i][0]);
            clickTimes(pop, R.id.shopcar_updata_2, adds[i][1]);
            pop.findViewById(R.id.pop_detail_addcar).performClick();
            waitForToast(answers[i]);
        }
    }

    @Test
    public void buyNowNeedsALoginThenSubmitsTheChosenSku() {
        ProductDetailActivity detail = openProduct(0, 0);
        View pop = popup(detail, R.id.tv_buy);
        // The buy popup hides btn_ll and uses btn_11_queren to confirm.
        assertEquals(View.GONE, pop.findViewById(R.id.btn_ll).getVisibility());
        pop.findViewById(R.id.btn_11_queren).performClick();
        loginAsked(detail);

        loginAs("13900000053", true);
        pop = popup(detail, R.id.tv_buy);
        tapTag(specRow(pop, 0), 1);
        // One plus tap raises the quantity from 1 to 2, the count sent with the order.
        clickTimes(pop, R.id.shopcar_updata_2, 1);
        pop.findViewById(R.id.btn_11_queren).performClick();
        Intent order = started(detail, OrderSubmitActivity.class);
        // The order screen gets mark "purchase" and a JSON idList with the product id, the chosen
        // spec value ids joined by ";" and the count.
        assertEquals("purchase", order.getStringExtra("mark"));
        assertEquals("{\"productId\":\"1\",\"good_spec_id\":\"11:112;12:121\",\"count\":\"2\"}",
                order.getStringExtra("idList"));
    }
}
