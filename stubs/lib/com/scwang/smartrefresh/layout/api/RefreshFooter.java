// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout.api): the view shown
// below the content while it is pulled up. Written from how the app and the layout use it.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * Footer of a refresh layout.
 */
public interface RefreshFooter {
    /**
     * The library passes a RefreshState enum, not ints.
     */
    int STATE_NONE = 0;
    int STATE_PULLING = 1;
    int STATE_RELEASE_TO_LOAD = 2;
    int STATE_LOADING = 3;

    View getView();

    /**
     * Background colour, then text colour.
     */
    void setPrimaryColors(int... colors);

    /**
     * One of the STATE_ constants.
     */
    void onStateChanged(int state);
}
