// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout.api): the refresh
// layout as its header/footer creators and listeners see it. Written from how the app calls it.
package com.scwang.smartrefresh.layout.api;

/**
 * A pull-to-refresh layout.
 */
public interface RefreshLayout {
    /**
     * Theme colours by colour resource id: the first is the header/footer background, the second
     * their text colour.
     */
    RefreshLayout setPrimaryColorsId(int... primaryColorId);
}
