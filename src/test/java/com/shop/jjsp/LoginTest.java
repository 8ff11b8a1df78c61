/*
 * Tests the login dialog that the Mine tab opens. Every test builds MainActivity, selects tab 4
 * and taps the login button, then works inside the dialog found by the fragment tag LOGIN. Helpers
 * read, type into and tap views of that dialog's window, and tap(int) clears the last toast first,
 * so a check reads only what that tap showed. An EventBus subscriber, registered for the length of
 * each test, collects posted messages, so tests can check that login and registration post
 * userLogin once. SMS codes are read back from the test server.
 */
package com.shop.jjsp;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.shop.jjsp.event.MessageEvent;
import com.shop.jjsp.ui.activity.RegistEdtActivity;
import com.shop.jjsp.ui.activity.WebViewDetailActivity;
import com.shop.jjsp.ui.fragment.LoginDialogFragment;
import com.shop.jjsp.ui.fragment.LoginFragment;
import com.shop.jjsp.ui.fragment.MineFragment;
import com.shop.jjsp.ui.fragment.RegistFragment;
import com.shop.jjsp.utils.PreUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login dialog as the Mine tab and the settings screen open it: SMS codes, login, registration. */
public class LoginTest extends ShopTestBase {

    /** What the app posts on EventBus, as MineFragment and OrderFragment receive it. */
    public static class Events {
        /**
         * Message texts in arrival order; JUnit creates a new test object for each test, so each
         * test starts with an empty list.
         */
        final List<String> messages = new ArrayList<>();

        @Subscribe
        public void on(MessageEvent event) {
            messages.add(event.getMessage());
        }
    }

    private final Events events = new Events();
    private MainActivity main;

    @Before
    public void listen() {
        // Registered before each test and removed after it, so no subscriber from an earlier test
        // object stays on the process-wide default bus.
        EventBus.getDefault().register(events);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(events);
    }

    @Test
    public void mineTabOpensTheDialogWithItsTwoPagesAndBackClosesIt() {
        LoginDialogFragment dialog = openFromMine();
        assertEquals(Arrays.asList("手机登录", "用户注册"), texts(view(R.id.tab_channel)));
        ViewPager pager = view(R.id.vp_content);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();
        assertTrue(pages.getItem(0) instanceof LoginFragment);
        assertTrue(pages.getItem(1) instanceof RegistFragment);
        // Both pages are attached as the dialog's child fragments.
        assertTrue(dialog.getChildFragmentManager().getFragments().contains(pages.getItem(0)));
        assertTrue(dialog.getChildFragmentManager().getFragments().contains(pages.getItem(1)));
        assertEquals(0, pager.getCurrentItem());

        tap(R.id.iv_login_back);
        // The back arrow removes the dialog fragment, so the tag lookup finds nothing.
        assertNull(dialog());
        assertFalse(dialog.getDialog() != null && dialog.getDialog().isShowing());
    }

    @Test
    public void smsCodeChecksThePhoneThenCountsDown() {
        // a phone with an account, the app itself logged out
        String registered = loginAs("13600000021", false);
        PreUtils.putString("isLogin", "0");
        openFromMine();

        // the login page
        tap(R.id.tvg_login_code);
        assertToast("请输入手机号");
        // Ten digits fail the format check.
        type(R.id.ecv_login_phone, "1360000002");
        tap(R.id.tvg_login_code);
        assertToast("手机号格式不正确");
        // A well-formed number with no account is refused by the server, and the button keeps its
        // first label.
        type(R.id.ecv_login_phone, "13600000022");
        tap(R.id.tvg_login_code);
        waitForToast("该手机号未注册");
        assertEquals("获取验证码", text(R.id.tvg_login_code));

        type(R.id.ecv_login_phone, registered);
        tap(R.id.tvg_login_code);
        TextView loginCode = view(R.id.tvg_login_code);
        // The button is disabled while the countdown runs.
        waitFor(() -> !loginCode.isEnabled());
        assertTrue(server.lastSmsCode(registered).matches("\\d{6}"));
        // The count may already have ticked once when read, hence 60 or 59.
        assertTrue(text(R.id.tvg_login_code), text(R.id.tvg_login_code).matches("(60|59)秒后重发"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(text(R.id.tvg_login_code), text(R.id.tvg_login_code).matches("(30|29)秒后重发"));
        // 30 plus 31 seconds passes the 60-second countdown, so the button is enabled again with
        // its resend label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("重新发送", text(R.id.tvg_login_code));
        assertTrue(loginCode.isEnabled());

        // the registration page: its own checks
        tapTab("用户注册");
        tap(R.id.tvg_reg_code);
        assertToast("请输入手机号");
        // Eleven digits but starting with 12, still refused by the format check.
        type(R.id.ecv_reg_phone, "12600000023");
        tap(R.id.tvg_reg_code);
        assertToast("手机号格式不正确");

        type(R.id.ecv_reg_phone, "13600000023");
        tap(R.id.tvg_reg_code);
        TextView regCode = view(R.id.tvg_reg_code);
        waitFor(() -> !regCode.isEnabled());
        assertTrue(server.lastSmsCode("13600000023").matches("\\d{6}"));
        assertTrue(text(R.id.tvg_reg_code).endsWith("秒后重发"));
        // 61 seconds also ends the registration page's countdown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新发送", text(R.id.tvg_reg_code));
    }

    @Test
    public void loginWithTheSmsCodeStoresTheUserAndClosesTheDialog() {
        String phone = loginAs("13600000031", true);
        // Clearing the stored login flag and token leaves only the server account.
        PreUtils.putString("isLogin", "0");
        PreUtils.putString("userToken", "");
        openFromMine();

        tap(R.id.tv_login_confirm);
        assertToast("请输入手机号");
        type(R.id.ecv_login_phone, phone);
        tap(R.id.tv_login_confirm);
        assertToast("请输入验证码");

        tap(R.id.tvg_login_code);
        waitFor(() -> !view(R.id.tvg_login_code).isEnabled());
        // No event yet: sending a code does not post userLogin.
        assertTrue(events.messages.isEmpty());
        type(R.id.ecv_login_code, server.lastSmsCode(phone));
        tap(R.id.tv_login_confirm);
        waitForToast("登陆成功");
        assertEquals("1", PreUtils.getString("isLogin", ""));
        assertFalse(PreUtils.getString("userToken", "").isEmpty());
        assertFalse(PreUtils.getString("userId", "").isEmpty());
        // The stored head image is the server's path made absolute with its address.
        assertEquals(server.url() + "/img/head.png", PreUtils.getString("userHead", ""));
        assertNull(dialog());
        assertEquals(Arrays.asList("userLogin"), events.messages);

        // The Mine tab now shows the user the server knows by the stored token.
        TextView shownPhone = mine().getView().findViewById(R.id.tv_phone);
        // The Mine tab shows the phone once it has loaded the user.
        waitFor(() -> phone.equals(shownPhone.getText().toString()));
        assertEquals(View.VISIBLE, mine().getView().findViewById(R.id.ll_login).getVisibility());
    }

    @Test
    public void registrationStoresTheUserAndOpensTheProfileScreen() {
        String phone = "13600000042";
        openFromMine();
        tapTab("用户注册");

        // the agreement
        tap(R.id.tv_red_protocol);
        Intent agreement = started(main, WebViewDetailActivity.class);
        // With type 1, the page is titled 用户注册协议 and loads /page/privacy.html from the server.
        assertEquals("1", agreement.getStringExtra("type"));
        WebViewDetailActivity page = Robolectric.buildActivity(WebViewDetailActivity.class, agreement).setup().get();
        TextView title = page.findViewById(R.id.tv_title);
        waitFor(() -> "用户注册协议".equals(title.getText().toString()));
        WebView web = page.findViewById(R.id.wv_content);
        assertEquals(server.url() + "/page/privacy.html", shadowOf(web).getLastLoadedUrl());

        tap(R.id.tv_reg_confirm);
        assertToast("请输入手机号");
        type(R.id.ecv_reg_phone, phone);
        tap(R.id.tv_reg_confirm);
        assertToast("请输入验证码");

        tap(R.id.tvg_reg_code);
        // Waits for the code to exist on the server rather than for the button's state.
        waitFor(() -> server.lastSmsCode(phone) != null);
        type(R.id.ecv_reg_code, server.lastSmsCode(phone));
        type(R.id.ecv_reg_yqm, "INV01");
        tap(R.id.tv_reg_confirm);
        waitForToast("注册成功");
        assertEquals("1", PreUtils.getString("isLogin", ""));
        assertFalse(PreUtils.getString("userToken", "").isEmpty());
        assertFalse(PreUtils.getString("userId", "").isEmpty());
        assertFalse(PreUtils.getString("userHead", "").isEmpty());
        assertNull(dialog());
        assertEquals(Arrays.asList("userLogin"), events.messages);

        // Registration also starts RegistEdtActivity, titled 完善用户资料.
        RegistEdtActivity profile = Robolectric.buildActivity(RegistEdtActivity.class,
                started(main, RegistEdtActivity.class)).setup().get();
        assertEquals("完善用户资料", text(profile, R.id.tv_title));
        TextView shownPhone = mine().getView().findViewById(R.id.tv_phone);
        waitFor(() -> phone.equals(shownPhone.getText().toString()));
    }

    // ---------------------------------------------------------------- helpers

    /** The main screen, its Mine tab logged out, and a tap on its login button. */
    private LoginDialogFragment openFromMine() {
        // Kept in a field so mine() and dialog() look up fragments on this screen.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Item 4 of the bottom bar is the Mine tab.
        main.mBottomBarLayout.setCurrentItem(4);
        waitFor(() -> mine() != null && mine().getView() != null);
        assertEquals(View.VISIBLE, mine().getView().findViewById(R.id.ll_unlogin).getVisibility());
        mine().getView().findViewById(R.id.btn_login).performClick();
        // Waits until the fragment is added and its dialog is showing.
        waitFor(() -> dialog() != null && dialog().getDialog().isShowing());
        return dialog();
    }

    /**
     * Returns null until the Mine tab's fragment has been added.
     */
    private MineFragment mine() {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return (MineFragment) f;
            }
        }
        return null;
    }

    private LoginDialogFragment dialog() {
        return (LoginDialogFragment) main.getSupportFragmentManager().findFragmentByTag("LOGIN");
    }

    /**
     * Casts to whatever view type the caller assigns to; a wrong type fails at that assignment
     * with ClassCastException.
     */
    @SuppressWarnings("unchecked")
    private <V extends View> V view(int id) {
        return (V) dialog().getDialog().findViewById(id);
    }

    private String text(int id) {
        return text(dialog().getDialog().getWindow().getDecorView(), id);
    }

    /**
     * Sets the text directly, without key events.
     */
    private void type(int id, String text) {
        ((TextView) view(id)).setText(text);
    }

    private void tap(int id) {
        // Reset first, so a check after this tap cannot pass on a toast an earlier tap left.
        ShadowToast.reset();
        tap(view(id));
    }

    private void tapTab(String title) {
        ViewGroup tabs = view(R.id.tab_channel);
        ArrayList<View> found = new ArrayList<>();
        tabs.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        // The view found holds the tab's title text; its parent is tapped to switch pages.
        tap((View) found.get(0).getParent());
    }

    private static void assertToast(String text) {
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }
}
