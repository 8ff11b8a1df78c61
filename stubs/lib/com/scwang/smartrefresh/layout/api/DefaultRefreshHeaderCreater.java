// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout.api): the app-wide
// factory of refresh headers. Written from how the app calls it.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

/**
 * Makes the header of each new refresh layout.
 */
public interface DefaultRefreshHeaderCreater {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
