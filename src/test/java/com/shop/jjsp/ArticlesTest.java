/*
 * Robolectric tests of the article screens against the test server. They cover the list screens
 * opened from the home shortcuts with their paging, refresh, empty and retry pages; the article
 * detail with and without video; the resources tab and its two category pages; and the notices
 * list with its detail page. Screens are reached by clicking the real entry view and building the
 * next activity from the intent it started. Failures are injected one call at a time with
 * server.failNext.
 */
package com.shop.jjsp;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.shop.jjsp.ui.activity.GongGaoDetailActivity;
import com.shop.jjsp.ui.activity.GonggaoActivity;
import com.shop.jjsp.ui.activity.JiajuquanActivity;
import com.shop.jjsp.ui.activity.LiveOnLineActivity;
import com.shop.jjsp.ui.activity.ResContentDetailActivity;
import com.shop.jjsp.ui.activity.SalesActivity;
import com.shop.jjsp.ui.activity.StudyShardActivity;
import com.shop.jjsp.ui.fragment.ResourcesFragment;
import com.shop.jjsp.view.MyJZVideoPlayerStandard;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ArticlesTest extends ShopTestBase {

    /**
     * The home screen of the current test, rebuilt by every openFromHome call.
     */
    private MainActivity main;

    /**
     * The click has to precede started, since the intent read back is the one the click launched.
     */
    private Intent opened(Activity from, int viewId, Class<?> expected) {
        from.findViewById(viewId).performClick();
        return started(from, expected);
    }

    private <T extends Activity> T openFromHome(int viewId, Class<T> screen) {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return Robolectric.buildActivity(screen, opened(main, viewId, screen)).setup().get();
    }

    private static RecyclerView list(View root) {
        return root.findViewById(R.id.recy);
    }

    /**
     * Reads the i-th attached child, so i must be a row already laid out; waitRows is called
     * before each use.
     */
    private static String row(RecyclerView recy, int i, int textId) {
        return ((TextView) recy.getChildAt(i).findViewById(textId)).getText().toString();
    }

    @Test
    public void articleListPagesRefreshesAndOpensDetail() {
        SalesActivity sales = openFromHome(R.id.home_huodong, SalesActivity.class);
        View root = sales.getWindow().getDecorView();
        RecyclerView recy = list(root);
        waitRows(recy, 10);
        assertEquals("促销活动", ((TextView) sales.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("618家居狂欢节开幕", row(recy, 0, R.id.tv_title));
        // Row 0 hides the tag icon and row 1 shows it; row 1 is the article that later opens with
        // a video.
        assertEquals(View.GONE, recy.getChildAt(0).findViewById(R.id.iv_tag).getVisibility());
        assertEquals(View.VISIBLE, recy.getChildAt(1).findViewById(R.id.iv_tag).getVisibility());

        server.failNext("News/GetNewsList", 1); // a failed page is asked again by the next pull
        pull(root, false);
        long end = System.currentTimeMillis() + 1000; // the failure comes back
        // Waiting a full second of wall time lets the failed response arrive before the second
        // pull, which then asks for page two again and ends the list at 12 rows.
        waitFor(() -> System.currentTimeMillis() > end);
        pull(root, false);
        waitRows(recy, 12);
        assertEquals("六月促销汇总", row(recy, 11, R.id.tv_title));
        // Pulling with true reloads from the first page, dropping the list back to ten rows.
        pull(root, true);
        waitRows(recy, 10);

        recy.getChildAt(1).performClick();
        // The detail screen is handed the article id, 2 here, in the extra named url.
        assertEquals("2", started(sales, ResContentDetailActivity.class).getStringExtra("url"));
    }

    @Test
    public void aFailedFirstLoadShowsTheRetryPage() {
        server.failNext("News/GetNewsList", 1);
        JiajuquanActivity screen = Robolectric.buildActivity(JiajuquanActivity.class).setup().get();
        waitFor(() -> texts(screen.getMStateView()).contains("加载失败，点击重试"));
        // The state view's visible child is the retry page, and clicking it reloads the list.
        visibleChild(screen.getMStateView()).performClick();
        assertEquals("小户型客厅布置", firstRow(screen, "家居圈"));
    }

    @Test
    public void eachArticleScreenOpensItsOwnCategoryAndShowsEmptyPage() {
        // Each home shortcut opens its own category, seen in the title and the first article.
        assertEquals("经销商交流会回顾", firstRow(openFromHome(R.id.home_zhibo, LiveOnLineActivity.class), "互动交流"));
        assertEquals("小户型客厅布置", firstRow(openFromHome(R.id.home_jiaju, JiajuquanActivity.class), "家居圈"));
        StudyShardActivity study = openFromHome(R.id.home_xuexi, StudyShardActivity.class);
        assertEquals("实木家具保养指南", firstRow(study, "学习分享"));

        // Emptying texts under key 4 and refreshing makes the study screen show 暂无数据, so key 4 is
        // the category that screen loads.
        server.clearTexts("4");
        View root = study.getWindow().getDecorView();
        pull(root, true);
        waitRows(list(root), 0);
        assertEquals(Arrays.asList("暂无数据"), texts(study.getMStateView()));
    }

    private static String firstRow(Activity screen, String title) {
        assertEquals(title, ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView recy = list(screen.getWindow().getDecorView());
        // There are two waits: first until the adapter has items, then until all of them are laid
        // out as children.
        waitFor(() -> recy.getAdapter().getItemCount() > 0);
        waitRows(recy, recy.getAdapter().getItemCount());
        return row(recy, 0, R.id.tv_title);
    }

    @Test
    public void articleDetailRetriesThenShowsVideoAndHtml() {
        SalesActivity sales = openFromHome(R.id.home_huodong, SalesActivity.class);
        RecyclerView recy = list(sales.getWindow().getDecorView());
        waitRows(recy, 10);
        // Only the first detail request fails; clicking the retry page then loads the video
        // article.
        server.failNext("News/GetNewsDetail", 1);
        ResContentDetailActivity detail = Robolectric.buildActivity(ResContentDetailActivity.class,
                opened(recy.getChildAt(1))).setup().get();
        View root = detail.getWindow().getDecorView();
        waitFor(() -> texts(root).contains("加载失败，点击重试"));

        visibleChild(detail.getMStateView()).performClick();
        waitFor(() -> detail.getMStateView().getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_video).getVisibility());
        assertEquals("新品意式沙发视频发布", ((TextView) detail.findViewById(R.id.content_desc)).getText().toString());
        MyJZVideoPlayerStandard player = detail.findViewById(R.id.video_player);
        // The video address is the test server's base URL joined with the relative media path.
        assertEquals(server.url() + "/media/v1.mp4", player.getCurrentUrl());
        // The article body reaches the WebView through loadDataWithBaseURL, so its HTML is read
        // back from the shadow.
        String html = shadowOf((WebView) detail.findViewById(R.id.wv_content)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("一分钟看懂头层牛皮的质感"));

        ResContentDetailActivity plain = Robolectric.buildActivity(ResContentDetailActivity.class,
                opened(recy.getChildAt(0))).setup().get();
        WebView web = plain.findViewById(R.id.wv_content);
        // The load is asynchronous, so the test waits for the first loadDataWithBaseURL before
        // checking.
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertEquals(View.GONE, plain.findViewById(R.id.ll_video).getVisibility());
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("满五千减五百"));
    }

    /**
     * The row's context is the list activity, which is where the started intent is recorded.
     */
    private Intent opened(View row) {
        row.performClick();
        return started((Activity) row.getContext(), ResContentDetailActivity.class);
    }

    /**
     * Returns the first visible child of the state view, the page it is showing; if no child is
     * visible, the test fails.
     */
    private static View visibleChild(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i).getVisibility() == View.VISIBLE) {
                return group.getChildAt(i);
            }
        }
        throw new AssertionError("no page shown");
    }

    @Test
    public void resourcesTabSwitchesPagesAndListsEachCategory() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Item 2 of the home pager is the resources tab; its views appear only after the fragment
        // is created, hence the wait.
        main.mVpContent.setCurrentItem(2);
        waitFor(() -> main.findViewById(R.id.res_btn_1) != null);
        Fragment resources = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ResourcesFragment).findFirst().get();
        // The child fragments are taken in order: company page first, resource page second.
        List<Fragment> pages = resources.getChildFragmentManager().getFragments();
        RecyclerView company = list(pages.get(0).getView());
        RecyclerView resource = list(pages.get(1).getView());
        waitRows(company, 3);
        assertEquals("产品宣传视频合集", row(company, 0, R.id.tv_title));
        assertEquals(View.VISIBLE, company.getChildAt(0).findViewById(R.id.iv_tag).getVisibility());

        View tab = resources.getView();
        ViewPager pager = tab.findViewById(R.id.vp_content);
        TextView btn1 = tab.findViewById(R.id.res_btn_1), btn2 = tab.findViewById(R.id.res_btn_2);
        // Buttons and pager stay in step both ways: a button click moves the pager, and a pager
        // change recolours the buttons, white for the selected one and 0xff333333 for the other.
        btn2.performClick();
        waitFor(() -> pager.getCurrentItem() == 1);
        assertEquals(Color.WHITE, btn2.getCurrentTextColor());
        assertEquals(0xff333333, btn1.getCurrentTextColor());
        waitRows(resource, 2);
        assertEquals("销售话术手册", row(resource, 0, R.id.tv_title));
        // A resource row opens the same detail screen, here with id 25.
        assertEquals("25", opened(resource.getChildAt(0)).getStringExtra("url"));

        pager.setCurrentItem(0);
        assertEquals(Color.WHITE, btn1.getCurrentTextColor());
        assertEquals(0xff333333, btn2.getCurrentTextColor());
    }

    @Test
    public void resourcesTabPagesKeepTheirCategoryWhenTheScreenIsRecreated() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        screen.get().mVpContent.setCurrentItem(2);
        waitFor(() -> screen.get().findViewById(R.id.res_btn_1) != null);
        // Recreating the activity rebuilds the fragments from saved state, and each page must
        // still load its own category.
        main = screen.recreate().get();
        Fragment resources = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof ResourcesFragment).findFirst().get();
        List<Fragment> pages = resources.getChildFragmentManager().getFragments();
        assertEquals("产品宣传视频合集", row(waitRows(list(pages.get(0).getView()), 3), 0, R.id.tv_title));
        assertEquals("销售话术手册", row(waitRows(list(pages.get(1).getView()), 2), 0, R.id.tv_title));
    }

    @Test
    public void noticesRetryAfterFailurePageAndOpenTheirPage() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Item 4 of the home pager holds the notices entry ll_gonggao.
        main.mVpContent.setCurrentItem(4);
        waitFor(() -> main.findViewById(R.id.ll_gonggao) != null);
        // One failed message-list request shows both the 数据加载失败 toast and the retry page.
        server.failNext("User/GetMessageList", 1);
        GonggaoActivity notices = Robolectric.buildActivity(GonggaoActivity.class,
                opened(main, R.id.ll_gonggao, GonggaoActivity.class)).setup().get();
        waitForToast("数据加载失败");
        View root = notices.getWindow().getDecorView();
        assertTrue(texts(root).contains("加载失败，点击重试"));

        visibleChild(notices.getMStateView()).performClick();
        RecyclerView recy = list(root);
        waitRows(recy, 10);
        // A notice row shows title, date and summary, in that order.
        assertEquals(Arrays.asList("关于端午节放假的通知", "2024-06-08", "端午节期间客服时间调整为9:00-18:00"),
                texts(recy.getChildAt(0)));
        // Paging and refresh follow the same ten-per-page pattern as the article lists: 10 rows,
        // then 12, then back to 10.
        pull(root, false);
        waitRows(recy, 12);
        pull(root, true);
        waitRows(recy, 10);

        recy.getChildAt(0).performClick();
        GongGaoDetailActivity page = Robolectric.buildActivity(GongGaoDetailActivity.class,
                started(notices, GongGaoDetailActivity.class)).setup().get();
        // The notice detail loads a page URL from the test server rather than inline HTML, so it
        // is checked through getLastLoadedUrl.
        assertEquals(server.url() + "/page/notice/1.html",
                shadowOf((WebView) page.findViewById(R.id.wv_content)).getLastLoadedUrl());
    }
}
