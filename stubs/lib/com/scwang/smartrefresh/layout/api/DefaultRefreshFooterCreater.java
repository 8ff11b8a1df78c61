// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout.api): the app-wide
// factory of load-more footers. Written from how the app calls it.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

/**
 * Makes the footer of each new refresh layout.
 */
public interface DefaultRefreshFooterCreater {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
