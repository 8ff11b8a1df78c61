/*
 * Checks the Home and Category tabs, the city chooser and the bottom bar of MainActivity against
 * data the test server serves. Taps are not followed into new screens. Instead, target() turns
 * each started intent into a short string such as "ProductDetailActivity 2", and bannerTargets
 * taps every banner page and lists those strings in order. The city chooser is built by hand from
 * the intent Home starts, and the test pauses and resumes MainActivity before reading the chosen
 * city on Home. The chosen city lives in the static Constants.MY_ADDRESS, so an @After method sets
 * it back after each test.
 */
package com.shop.jjsp;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.zxing.activity.CaptureActivity;
import com.shop.jjsp.base.Constants;
import com.shop.jjsp.bean.BannerBean;
import com.shop.jjsp.ui.activity.AddressHomeActivity;
import com.shop.jjsp.ui.activity.ProductListActivity;
import com.shop.jjsp.ui.activity.SearchActivity;
import com.shop.jjsp.ui.fragment.HomeFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Home and Category tabs, the city chooser and the bottom bar (issue 6). */
public class HomeTest extends ShopTestBase {

    /** The city chooser sets a process-wide city; later tests start from the default again. */
    @After
    public void defaultCity() {
        Constants.MY_ADDRESS = "郑州市";
    }

    static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Where an intent the app started leads: the screen and its id extra, or the URL it views. */
    static String target(Intent next) {
        // An intent with no component is an implicit one, such as a banner link's VIEW intent;
        // removing the server address from its data leaves e.g. "android.intent.action.VIEW
        // /page/about.html".
        if (next.getComponent() == null) {
            return next.getAction() + " " + next.getDataString().replace(server.url(), "");
        }
        // Explicit intents are named by a url extra if present, else productId; the regex drops
        // everything up to the last dot, so ...ui.activity.ProductDetailActivity with productId 2
        // becomes "ProductDetailActivity 2".
        String extra = next.getStringExtra(next.hasExtra("url") ? "url" : "productId");
        return next.getComponent().getShortClassName().replaceAll(".*\\.", "") + " " + extra;
    }

    /** Taps every page of a banner in order and lists where each tap leads. */
    static List<String> bannerTargets(View banner) {
        ViewPager pager = (ViewPager) ((ViewGroup) banner).getChildAt(0);
        // Raising the offscreen limit to the page count keeps every page as a child view, so the
        // loop reaches them all.
        pager.setOffscreenPageLimit(pager.getAdapter().getCount());
        List<String> out = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick();
            // Each click is expected to start one activity, read back from the activity that hosts
            // the banner.
            out.add(target(shadowOf((Activity) banner.getContext()).getNextStartedActivity()));
        }
        return out;
    }

    /** Opens the city chooser from the Home tab's city name and waits for its rows. */
    static AddressHomeActivity chooser(MainActivity main) {
        tap(main.findViewById(R.id.home_address));
        AddressHomeActivity city = Robolectric.buildActivity(AddressHomeActivity.class,
                started(main, AddressHomeActivity.class)).setup().get();
        // The chooser's rows arrive asynchronously; waiting for the first child keeps later reads
        // from seeing an empty list.
        waitFor(() -> ((RecyclerView) city.findViewById(R.id.id_rv)).getChildCount() > 0);
        return city;
    }

    /**
     * Gives the names of the rows the RecyclerView has laid out, not of every item in its adapter.
     */
    static List<String> cities(RecyclerView rows) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            out.add(((TextView) rows.getChildAt(i).findViewById(R.id.tv_name)).getText().toString());
        }
        return out;
    }

    /**
     * Gives the left-column rows whose check marker is visible, each named by its first text.
     */
    static List<String> checkedRows(RecyclerView left) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < left.getChildCount(); i++) {
            if (left.getChildAt(i).findViewById(R.id.v_check).getVisibility() == View.VISIBLE) {
                out.add(texts(left.getChildAt(i)).get(0));
            }
        }
        return out;
    }

    @Test
    public void homeShowsNewProductsAndHotProductsPagesAndOpensThem() {
        MainActivity main = main();
        View screen = main.getWindow().getDecorView();
        RecyclerView grid = main.findViewById(R.id.home_product);
        // Ten products on the first page, plus the hot-product titles filled in, mark the home
        // data as loaded.
        waitFor(() -> grid.getAdapter().getItemCount() == 10 && text(screen, R.id.huodong_title_3).length() > 0);
        assertEquals(Arrays.asList("意式真皮沙发", "新品", "￥4999.00", "北欧实木双人床", "包邮", "￥1899.00",
                "大理石餐桌", "新品", "￥2680.00"), texts((View) main.findViewById(R.id.ll_huodong_2).getParent()));
        assertEquals(Arrays.asList("北欧布艺三人沙发", "￥1299.00", "320人付款"), texts(grid.getChildAt(0)));

        View refresh = main.findViewById(R.id.smartRefreshLayout);
        // Scrolled to the bottom, an upward drag from 300 to 100 loads more, and the second page
        // takes the grid from 10 to 12.
        main.findViewById(R.id.home_scrollview).scrollTo(0, 100_000);
        drag(refresh, 300, 100);
        waitFor(() -> grid.getAdapter().getItemCount() == 12);
        assertEquals("几何图案地毯", texts(grid.getChildAt(11)).get(0));
        main.findViewById(R.id.home_scrollview).scrollTo(0, 0);
        // Back at the top, a downward drag refreshes, and the grid returns to the first page's 10.
        drag(refresh, 100, 300);
        waitFor(() -> grid.getAdapter().getItemCount() == 10);

        // a failed page is asked again by the next load-more
        main.findViewById(R.id.home_scrollview).scrollTo(0, 100_000);
        // The next product-list request fails; the wall-clock second lets that failed answer
        // arrive before the next drag.
        server.failNext("Product/GetProductList", 1);
        drag(refresh, 300, 100);
        long answered = System.nanoTime() + 1_000_000_000L;
        waitFor(() -> System.nanoTime() > answered);
        drag(refresh, 300, 100);
        // The retry asks for the same page, so the grid still ends at 12.
        waitFor(() -> grid.getAdapter().getItemCount() == 12);

        grid.getChildAt(1).performClick();
        // The second product opens detail for product 2, and the third hot item opens product 15.
        assertEquals("ProductDetailActivity 2", target(shadowOf(main).getNextStartedActivity()));
        tap(main.findViewById(R.id.ll_huodong_3));
        assertEquals("ProductDetailActivity 15", target(shadowOf(main).getNextStartedActivity()));
        tap(main.findViewById(R.id.home_search));
        started(main, SearchActivity.class);
        tap(main.findViewById(R.id.home_saoma));
        started(main, CaptureActivity.class);
    }

    @Test
    public void bannerTapRoutesByType() {
        MainActivity main = main();
        // Looked up inside the Home scroll view because the Category tab has a view with the same
        // banner id.
        View banner = main.findViewById(R.id.home_scrollview).findViewById(R.id.banner);
        waitFor(() -> ((ViewPager) ((ViewGroup) banner).getChildAt(0)).getChildCount() > 0);
        // The four pages lead to a product, two content pages and, for the fourth, a VIEW intent
        // on a server page.
        assertEquals(Arrays.asList("ProductDetailActivity 1", "ResContentDetailActivity 1",
                "ResContentDetailActivity 13", "android.intent.action.VIEW /page/about.html"), bannerTargets(banner));
    }

    @Test
    public void aBannerLinkNoAppOpensStartsNothing() {
        // With activity checking on, Robolectric makes startActivity fail for intents no activity
        // resolves; the test expects the tap to record no start.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        MainActivity main = main();
        ViewPager pager = (ViewPager) ((ViewGroup) main.findViewById(R.id.home_scrollview).findViewById(R.id.banner)).getChildAt(0);
        waitFor(() -> pager.getChildCount() > 0);
        // A limit of four keeps page index 3 as a child.
        pager.setOffscreenPageLimit(4);
        pager.getChildAt(3).performClick(); // type 4: a VIEW intent that no app here takes
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void anEmptyBannerAnswerLeavesNoPageToTap() {
        MainActivity main = main();
        View banner = main.findViewById(R.id.home_scrollview).findViewById(R.id.banner);
        waitFor(() -> ((ViewPager) ((ViewGroup) banner).getChildAt(0)).getChildCount() > 0);
        // the answer to a refresh that finds no banner any more
        main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HomeFragment)
                .forEach(f -> ((HomeFragment) f).onBannerDataSuccess(new BannerBean()));
        assertEquals(Arrays.asList(), bannerTargets(banner));
    }

    @Test
    public void categoryLoadsRowZeroThenTheTappedRowAndOpensItsCells() {
        MainActivity main = main();
        // Switches to the Category tab.
        main.mVpContent.setCurrentItem(1);
        RecyclerView left = main.findViewById(R.id.type_recy), right = main.findViewById(R.id.type_child_recy);
        View banner = ((View) right.getParent()).findViewById(R.id.banner);
        // Four top categories on the left and two groups on the right mark the first load as done.
        waitFor(() -> left.getChildCount() == 4 && right.getChildCount() == 2);
        assertEquals(Arrays.asList("客厅家具"), checkedRows(left));
        // Both groups' texts in order, three each.
        assertEquals(Arrays.asList("沙发", "布艺沙发", "皮艺沙发", "茶几柜类", "茶几", "电视柜"), texts(right));
        // The first category has a two-page banner over its groups.
        assertEquals(Arrays.asList("ProductDetailActivity 1", "ResContentDetailActivity 1"), bannerTargets(banner));

        left.getChildAt(2).performClick();
        waitFor(() -> texts(right).equals(Arrays.asList("餐桌椅", "餐桌", "餐椅")));
        assertEquals(Arrays.asList("餐厅家具"), checkedRows(left));
        // The third category shows no banner.
        assertEquals(View.GONE, banner.getVisibility());
        left.getChildAt(3).performClick();
        waitFor(() -> right.getChildCount() == 2);
        assertEquals(Arrays.asList("灯饰家纺"), checkedRows(left));
        // The fourth category shows a banner again, with one link page.
        assertEquals(Arrays.asList("android.intent.action.VIEW /page/about.html"), bannerTargets(banner));

        ((ViewGroup) right.getChildAt(1).findViewById(R.id.recy)).getChildAt(1).performClick();
        assertEquals("404", started(main, ProductListActivity.class).getStringExtra("categoryId"));
        tap(main.findViewById(R.id.iv_saoma));
        started(main, CaptureActivity.class);
    }

    @Test
    public void bottomBarSwitchesTabsAndShowsTheCartCount() throws Exception {
        // Kept as a controller so the test can pause and resume the activity after adding products
        // through the server.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ViewGroup bar = main.mBottomBarLayout;
        // Logged out, the fourth bar item shows only its label.
        assertEquals(Arrays.asList("进货单"), texts(bar.getChildAt(3)));

        loginAs("13700000061", true);
        for (String product : new String[]{"5", "7"}) {
            // The products are added by direct requests; pausing and resuming MainActivity below
            // makes it load the count anew.
            post("Cart/AddCart", "productId", product, "count", "1", "good_spec_id", ""); // as the product page adds
        }
        controller.pause().resume();
        // Two products, one of each, so the badge reads 2 beside the label.
        waitFor(() -> texts(bar.getChildAt(3)).equals(Arrays.asList("2", "进货单")));
    }

    @Test
    @Config(qualifiers = "h416dp")
    public void cityChooserSortsByPinyinJumpsByLetterAndSetsTheHomeCity() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        AddressHomeActivity first = chooser(main);
        View header = first.findViewById(R.id.id_tv_sticky_header_view);
        assertEquals(Constants.MY_ADDRESS, text(header.getRootView(), R.id.now_address));
        // There are five cities in all, sorted by pinyin; only the first three are laid out here.
        assertEquals(Arrays.asList("北京市", "广东省", "江苏省"), cities(first.findViewById(R.id.id_rv))); // sorted by pinyin
        // The sticky header shows the letter of the top row.
        assertEquals("B", ((TextView) header).getText().toString());
        // the sticky header lies over the first row's own letter, not over its name
        View beijing = ((RecyclerView) first.findViewById(R.id.id_rv)).getChildAt(0).findViewById(R.id.tv_name);
        int[] name = new int[2], top = new int[2];
        beijing.getLocationOnScreen(name);
        header.getLocationOnScreen(top);
        // The first row's name starts at or below the header's bottom edge.
        assertTrue(name[1] >= top[1] + header.getHeight());
        touch(beijing);
        // Choosing a city closes the chooser, and Home shows the city after the resume.
        assertTrue(first.isFinishing());
        controller.pause().resume();
        assertEquals("北京市", text(main.getWindow().getDecorView(), R.id.home_address));

        AddressHomeActivity city = chooser(main);
        View screen = city.getWindow().getDecorView();
        RecyclerView rows = city.findViewById(R.id.id_rv);
        View bar = city.findViewById(R.id.id_mpbv), box = city.findViewById(R.id.text_showbox);
        long t = SystemClock.uptimeMillis();
        // A press one pixel above the bar's bottom picks its last letter, Z, and shows it in the
        // overlay box.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, bar.getHeight() - 1, 0));
        assertEquals("Z", text(screen, R.id.text_showbox));
        assertEquals(View.VISIBLE, box.getVisibility());
        // A second of looper time lets the jump's scroll settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        long end = System.currentTimeMillis() + 1000; // the load the scroll end repeats
        waitFor(() -> System.currentTimeMillis() > end);
        LinearLayoutManager layout = (LinearLayoutManager) rows.getLayoutManager();
        // After the jump to Z, the last position, 4 of 0 to 4, is fully visible.
        assertEquals(4, layout.findLastCompletelyVisibleItemPosition());
        assertEquals("J", text(screen, R.id.id_tv_sticky_header_view)); // 江苏省 is under the header
        assertEquals(Arrays.asList("江苏省", "上海市", "浙江省"), cities(rows));
        assertEquals(5, rows.getAdapter().getItemCount());
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 5, bar.getHeight() - 1, 0));
        // Releasing the bar hides the letter box.
        assertEquals(View.GONE, box.getVisibility());

        // Position 3 in the sorted list 北京市, 广东省, 江苏省, 上海市, 浙江省 is 上海市.
        rows.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertTrue(city.isFinishing());
        controller.pause().resume();
        assertEquals("上海市", text(main.getWindow().getDecorView(), R.id.home_address));
    }
}
