/*
 * Contract for an indicator bound to a ViewPager, which is itself a page-change listener and can
 * be refreshed or moved to a page.
 */
package com.shop.jjsp.view.indicator;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {
    void setViewPager(ViewPager view);
    void setViewPager(ViewPager view, int initialPosition);
    void notifyDataSetChanged();
    void setCurrentItem(int item);
    void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);
}
