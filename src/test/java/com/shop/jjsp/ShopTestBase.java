package com.shop.jjsp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shop.jjsp.base.Constants;
import com.shop.jjsp.utils.PreUtils;
import com.shop.server.ShopServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in server once, points the app at it, and offers the waits, lookups, taps,
 * gestures and server calls the tests share.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTestBase {

    /**
     * Kept across tests once started, so only the first test of a run pays for starting it.
     */
    protected static ShopServer server;

    @Before
    public void startServer() {
        if (server == null) {
            server = ShopServer.start(0);
        }
        // Set before every test, including those that reuse a server an earlier test started.
        System.setProperty("shop.server", server.url());
        // These are static, so a screen left by one test would otherwise still be set in the next.
        Constants.mainActivity = null;
        Constants.orderSubmitActivity = null;
        Constants.loginDialogFragment = null;
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    protected static void waitFor(BooleanSupplier condition) {
        // A real-time deadline of 10 s (10_000_000_000 ns); the sleep below gives other threads,
        // such as the server's, real time to answer between checks.
        long end = System.nanoTime() + 10_000_000_000L;
        while (!condition.getAsBoolean()) {
            // Checked before each idle, so a condition that never holds fails with "timed out"
            // instead of looping forever.
            assertTrue("timed out", System.nanoTime() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // One more idle once the condition holds, to run whatever the work that made it true
        // posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs a registered user in the way LoginFragment leaves it, and returns the phone. */
    protected static String loginAs(String phone, boolean profileComplete) {
        PreUtils.putString("userToken", server.token(phone));
        PreUtils.putString("isLogin", "1");
        if (profileComplete) {
            server.completeProfile(phone);
        }
        return phone;
    }

    /** A finger's tap at the middle of the view where it shows, given to its window. */
    protected static void touch(View view) {
        // a frame drawn half a second on, as the screen draws it: scrolls in progress end
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        View root = view.getRootView();
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        // waitFor(() -> true) idles the main looper once: it runs what the draw posted.
        waitFor(() -> true);
        int[] at = new int[2];
        // Window coordinates, because the events below go to the root view.
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // UP 50 ms after DOWN at the same point: a short tap with no movement.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        waitFor(() -> true);
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Every visible text under the view, in layout order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is not VISIBLE hides its whole subtree, so its children are skipped as well.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out of the list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    protected static String text(View root, int id) {
        // A missing id gives a NullPointerException and a view that is not a TextView gives a
        // ClassCastException.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** A click as a user makes it, settled before and after (ButterKnife's debounce is static). */
    protected static void tap(View view) {
        waitFor(() -> true);
        view.performClick();
        waitFor(() -> true);
    }

    protected static void tap(View root, int id) {
        tap(root.findViewById(id));
    }

    protected static void tap(Activity screen, int id) {
        tap(screen.findViewById(id));
    }

    /** The activity that from started last, checked for its class. */
    protected static Intent started(Activity from, Class<?> expected) {
        shadowOf(Looper.getMainLooper()).idle();
        // This takes the intent off the shadow's queue, so a second call gets the one after it. It
        // is null when nothing was started, which fails below with a NullPointerException.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Drags the view (a SmartRefreshLayout) from y to y2: down refreshes, up loads more. */
    protected static void drag(View layout, int y, int y2) {
        long t = SystemClock.uptimeMillis();
        // The three events go at x 100, at t, t + 10 and t + 20 ms, with a single MOVE jumping
        // straight to y2.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, y2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, y2, 0));
    }

    /**
     * Pulls the refresh layout under root down (refresh) or, its list scrolled to the end, up
     * (load more).
     */
    protected static void pull(View root, boolean down) {
        ((View) root.findViewById(R.id.recy).getParent().getParent()).scrollTo(0, down ? 0 : 100000);
        // Before the drag, the view two levels above R.id.recy is scrolled to 0 or to y 100000.
        // The drag itself is 200 px either way: 100 to 300 down, 300 to 100 up.
        drag(root.findViewById(R.id.smartRefreshLayout), down ? 100 : 300, down ? 300 : 100);
    }

    /** Lays the screen out until the list shows n rows, and answers it. */
    protected static RecyclerView waitRows(RecyclerView recy, int n) {
        waitFor(() -> {
            View root = recy.getRootView();
            // Measured and laid out again each round at 1080×1920, since a RecyclerView adds row
            // views only in layout.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            // Both counts must match. The adapter can hold n rows before any is laid out, and only
            // rows that fit in 1920 px become children.
            return recy.getAdapter().getItemCount() == n && recy.getChildCount() == n;
        });
        return recy;
    }

    /** Posts a form to the server's API as the logged-in user, as the app does; answers the JSON. */
    protected static String post(String api, String... kv) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + "/api/" + api).openConnection();
        c.setDoOutput(true);
        // An empty token is sent when nobody is logged in.
        c.setRequestProperty("token", PreUtils.getString("userToken", ""));
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            // Each pair starts with '&', so the body begins with one, as in "&a=1&b=2". Keys go
            // unencoded, and an odd number of strings throws ArrayIndexOutOfBoundsException.
            form.append('&').append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        // Writing a body with doOutput set makes HttpURLConnection send a POST.
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            // "\\A" makes the whole reply one token; an empty reply makes next() throw
            // NoSuchElementException.
            return in.useDelimiter("\\A").next();
        }
    }

    protected static byte[] fetch(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }
}
