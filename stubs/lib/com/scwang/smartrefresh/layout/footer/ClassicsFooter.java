// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout.footer): the classic
// text footer (a spinner while loading and a state text). Written from how the app calls it.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * Footer showing 上拉加载更多 / 释放立即加载 / 正在加载... with a spinner while loading: ClassicsHeader's
 * view with these texts (the footer's states have the header's numbers).
 */
public class ClassicsFooter extends ClassicsHeader implements RefreshFooter {

    public ClassicsFooter(Context context) {
        super(context, "上拉加载更多", "释放立即加载", "正在加载...");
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
}
