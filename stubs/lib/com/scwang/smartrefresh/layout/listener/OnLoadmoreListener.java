// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout.listener): told when
// a pull-up is released past the threshold. Written from how the app calls it.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadmoreListener {
    void onLoadmore(RefreshLayout refreshlayout);
}
