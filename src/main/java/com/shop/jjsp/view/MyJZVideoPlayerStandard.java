package com.shop.jjsp.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JZVideoPlayerStandard;

/**
 * The app's video player: the standard jzvd player with a (url, title, screen) setUp.
 */
public class MyJZVideoPlayerStandard extends JZVideoPlayerStandard {

    public MyJZVideoPlayerStandard(Context context) {
        super(context);
    }

    public MyJZVideoPlayerStandard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * screen is one of the SCREEN_WINDOW_* values; the title shows in the player's title bar.
     */
    public void setUp(String url, String title, int screen) {
        // Puts the arguments in the library's setUp(url, screen, title) order.
        setUp(url, screen, title);
    }
}
