// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout.footer): the classic
// text footer (a spinner while loading and a state text). Written from how the app calls it.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

/**
 * Footer showing 上拉加载更多 / 释放立即加载 / 正在加载... with a spinner while loading.
 */
public class ClassicsFooter extends LinearLayout implements RefreshFooter {
    private final ProgressBar mProgress;
    private final TextView mTitle;

    public ClassicsFooter(Context context) {
        super(context);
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

    /**
     * Size of the loading spinner, in dp.
     */
    public ClassicsFooter setDrawableSize(float size) {
        LayoutParams params = (LayoutParams) mProgress.getLayoutParams();
        params.width = dp(size);
        params.height = dp(size);
        mProgress.setLayoutParams(params);
        return this;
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

    @Override
    public void onStateChanged(int state) {
        mProgress.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        if (state == STATE_RELEASE_TO_LOAD) {
            mTitle.setText("释放立即加载");
        } else if (state == STATE_LOADING) {
            mTitle.setText("正在加载...");
        } else {
            mTitle.setText("上拉加载更多");
        }
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
