// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout.header): the classic
// text header (a spinner while refreshing and a state text). Written from how the app calls it.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * Header showing 下拉可以刷新 / 释放立即刷新 / 正在刷新... with a spinner while refreshing.
 * ClassicsFooter is the same view with its own three texts.
 */
public class ClassicsHeader extends LinearLayout implements RefreshHeader {
    protected final ProgressBar mProgress;
    private final TextView mTitle;
    private final String[] mTexts;

    public ClassicsHeader(Context context) {
        this(context, "下拉可以刷新", "释放立即刷新", "正在刷新...");
    }

    /**
     * texts: the idle text, the release text and the busy text.
     */
    protected ClassicsHeader(Context context, String... texts) {
        super(context);
        mTexts = texts;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setMinimumHeight(dp(60));
        mProgress = new ProgressBar(context);
        mProgress.setVisibility(GONE);
        LayoutParams progressParams = new LayoutParams(dp(20), dp(20));
        progressParams.rightMargin = dp(10);
        addView(mProgress, progressParams);
        mTitle = new TextView(context);
        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        addView(mTitle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        onStateChanged(STATE_NONE);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            mTitle.setTextColor(colors[1]);
        }
    }

    /**
     * Shows no arrow, no finished text and no last-update time. The library's header shows all
     * three.
     */
    @Override
    public void onStateChanged(int state) {
        mProgress.setVisibility(state == STATE_REFRESHING ? VISIBLE : GONE);
        if (state == STATE_RELEASE_TO_REFRESH) {
            mTitle.setText(mTexts[1]);
        } else if (state == STATE_REFRESHING) {
            mTitle.setText(mTexts[2]);
        } else {
            mTitle.setText(mTexts[0]);
        }
    }

    protected int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
