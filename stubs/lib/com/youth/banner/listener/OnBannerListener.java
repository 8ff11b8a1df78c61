// Stand-in for the Banner library (com.youth.banner.listener): told which page was tapped.
// Written from how the app calls it.
package com.youth.banner.listener;

public interface OnBannerListener {
    /**
     * position: the tapped page, 0-based.
     */
    void OnBannerClick(int position);
}
