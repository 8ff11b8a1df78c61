/*
 * Drives the app's launch screens under Robolectric with the test server that ShopTestBase starts
 * before each test. On a first launch, SplashActivity leads to SplashRuleActivity, whose title and
 * privacy page come from the server; accepting stores isFirst as 1 and opens MainActivity. On
 * later launches, a countdown opens MainActivity by itself. Each test stores isFirst before it
 * builds SplashActivity, because the splash reads it when it is created. The countdown tests move
 * the main looper's virtual clock with idleFor, so no real time passes.
 */
package com.shop.jjsp;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.shop.jjsp.ui.activity.SplashActivity;
import com.shop.jjsp.ui.activity.SplashRuleActivity;
import com.shop.jjsp.utils.PreUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends ShopTestBase {

    @Test
    public void firstLaunchShowsWelcomeThenRulesThenMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View spBtn = splash.findViewById(R.id.sp_btn);
        // No isFirst is stored yet, so this is a first launch: sp_btn must stay hidden, and the
        // user moves on through tv_into_main.
        assertEquals(View.GONE, spBtn.getVisibility());
        splash.findViewById(R.id.tv_into_main).performClick();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(SplashRuleActivity.class.getName(), next.getComponent().getClassName());

        SplashRuleActivity rule = Robolectric.buildActivity(SplashRuleActivity.class, next).setup().get();
        TextView title = rule.findViewById(R.id.tv_title);
        // The title appears only after the main looper runs, so waitFor idles the looper until it
        // shows instead of asserting at once.
        waitFor(() -> "隐私政策".equals(title.getText().toString()));
        WebView web = rule.findViewById(R.id.wv_content);
        // The page URL is built from the server address that ShopTestBase put in the shop.server
        // property.
        assertEquals(server.url() + "/page/privacy.html", shadowOf(web).getLastLoadedUrl());

        rule.findViewById(R.id.btn_1).performClick();
        // The default of -1 tells "never stored" apart from the value that btn_1 writes.
        assertEquals(1, PreUtils.getInt("isFirst", -1));
        Intent main = shadowOf(rule).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity mainActivity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertTrue(texts(mainActivity.mBottomBarLayout).contains("进货单"));
    }

    @Test
    public void laterLaunchCountsDownToMain() {
        PreUtils.putInt("isFirst", 1);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // After two seconds of virtual time nothing has started yet, but after four seconds in all
        // MainActivity has, so the countdown ends between those two marks.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertNotNull(main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void backDuringTheCountdownOpensNothingAndHomeOnlyPausesIt() {
        PreUtils.putInt("isFirst", 1);
        ActivityController<SplashActivity> back = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Back is pressed one second into the countdown, and the activity is then torn down; the
        // four seconds that follow must open nothing.
        back.get().onBackPressed();
        back.pause().stop().destroy();
        // This second splash is only paused and stopped, as pressing home would leave it, and it
        // must not open anything while it is stopped.
        ActivityController<SplashActivity> home = Robolectric.buildActivity(SplashActivity.class).setup().pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(back.get()).getNextStartedActivity());
        assertNull(shadowOf(home.get()).getNextStartedActivity());
        // Bringing the stopped splash back must let the countdown run on, so an activity starts
        // within three more seconds.
        home.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNotNull(shadowOf(home.get()).getNextStartedActivity());
    }
}
