// Stand-in for the BottomBarLayout library (com.chaychan.library): the bottom tab bar whose items
// select the pages of a ViewPager. Written from how the app uses it.
package com.chaychan.library;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal bar of BottomBarItem children. The selected item is marked selected; a tap on an item
 * selects it and, after setViewPager, shows its page (paging the ViewPager selects the item).
 * setUnread puts a count on an item's badge.
 */
public class BottomBarLayout extends LinearLayout {
    private ViewPager mViewPager;
    private int mCurrentItem;

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindItems();
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        bindItems();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateSelection(position);
            }
        });
        setCurrentItem(viewPager.getCurrentItem());
    }

    public void setCurrentItem(int position) {
        updateSelection(position);
        if (mViewPager != null && mViewPager.getCurrentItem() != position) {
            mViewPager.setCurrentItem(position, false);
        }
    }

    public void setUnread(int position, int count) {
        getItems().get(position).setUnreadNum(count);
    }

    private void bindItems() {
        List<BottomBarItem> items = getItems();
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            items.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentItem(position);
                }
            });
        }
        updateSelection(mCurrentItem);
    }

    private void updateSelection(int position) {
        mCurrentItem = position;
        List<BottomBarItem> items = getItems();
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelected(i == position);
        }
    }

    private List<BottomBarItem> getItems() {
        List<BottomBarItem> items = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof BottomBarItem) {
                items.add((BottomBarItem) getChildAt(i));
            }
        }
        return items;
    }
}
