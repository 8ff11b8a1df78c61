// Stand-in for the XTabLayout library (com.androidkun.xtablayout): a horizontal strip of tabs that
// can be linked to a ViewPager. Written from how the app calls it; only the members the app uses.
package com.androidkun.xtablayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Tab strip. Each tab is a cell view (a LinearLayout) holding either a TextView with the tab's
 * text or the tab's custom view; a tap on a cell selects its tab. The selected cell is marked
 * selected and underlined. The first tab added is selected. MODE_FIXED shares the width among the
 * tabs; MODE_SCROLLABLE lets them keep their width and scroll. setupWithViewPager makes one tab
 * per page titled by the adapter's page titles, and keeps the tab and the page in step.
 */
public class XTabLayout extends HorizontalScrollView {
    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;

    private static final int SELECTED_COLOR = Color.parseColor("#F23030");
    private static final int NORMAL_COLOR = Color.parseColor("#666666");

    private final TabStrip mStrip;
    private final List<Tab> mTabs = new ArrayList<>();
    private Tab mSelectedTab;
    private int mMode = MODE_FIXED;
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mPageChangeListener;

    /**
     * The AttributeSet goes to the superclass only: this stub reads none of the library's xTab
     * layout attributes, so the mode always starts as MODE_FIXED and the text and indicator
     * colours are fixed. The XTabLayout library takes these from the XML attributes.
     */
    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        mStrip = new TabStrip(context);
        addView(mStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setTabMode(int mode) {
        mMode = mode;
        setFillViewport(mode == MODE_FIXED);
        for (Tab tab : mTabs) {
            tab.mView.setLayoutParams(createCellParams());
        }
    }

    public Tab newTab() {
        return new Tab(this);
    }

    public void addTab(Tab tab) {
        addTab(tab, mTabs.size());
    }

    public void addTab(Tab tab, int position) {
        mTabs.add(position, tab);
        mStrip.addView(tab.mView, position, createCellParams());
        for (int i = 0; i < mTabs.size(); i++) {
            mTabs.get(i).mPosition = i;
        }
        if (mSelectedTab == null) {
            selectTab(tab);
        }
    }

    public int getTabCount() {
        return mTabs.size();
    }

    public Tab getTabAt(int index) {
        return index < 0 || index >= mTabs.size() ? null : mTabs.get(index);
    }

    public void setupWithViewPager(final ViewPager viewPager) {
        if (mViewPager != null && mPageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        mViewPager = viewPager;
        mTabs.clear();
        mStrip.removeAllViews();
        mSelectedTab = null;
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                addTab(newTab().setText(adapter.getPageTitle(i)));
            }
            Tab current = getTabAt(viewPager.getCurrentItem());
            if (current != null) {
                selectTab(current);
            }
        }
        mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Tab tab = getTabAt(position);
                if (tab != null && tab != mSelectedTab) {
                    selectTab(tab);
                }
            }
        };
        viewPager.addOnPageChangeListener(mPageChangeListener);
    }

    private LinearLayout.LayoutParams createCellParams() {
        if (mMode == MODE_FIXED) {
            return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        }
        return new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void selectTab(Tab tab) {
        mSelectedTab = tab;
        for (Tab other : mTabs) {
            other.mView.setSelected(other == tab);
        }
        mStrip.invalidate();
        if (tab.mView.getWidth() > 0) {
            smoothScrollTo(tab.mView.getLeft() - (getWidth() - tab.mView.getWidth()) / 2, 0);
        }
        if (mViewPager != null && mViewPager.getCurrentItem() != tab.mPosition
                && mViewPager.getAdapter() != null
                && tab.mPosition < mViewPager.getAdapter().getCount()) {
            mViewPager.setCurrentItem(tab.mPosition);
        }
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * One tab: its text or custom view, shown in its cell.
     */
    public static class Tab {
        private final XTabLayout mParent;
        private final LinearLayout mView;
        private final TextView mTextView;
        private View mCustomView;
        private int mPosition = -1;

        private Tab(final XTabLayout parent) {
            mParent = parent;
            Context context = parent.getContext();
            mView = new LinearLayout(context);
            mView.setGravity(Gravity.CENTER);
            mView.setPadding(parent.dp(12), 0, parent.dp(12), 0);
            mView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select();
                }
            });
            mTextView = new TextView(context);
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mTextView.setGravity(Gravity.CENTER);
            mTextView.setSingleLine(true);
            mTextView.setTextColor(new ColorStateList(
                    new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                    new int[]{SELECTED_COLOR, NORMAL_COLOR}));
            mView.addView(mTextView);
        }

        public Tab setText(CharSequence text) {
            mTextView.setText(text);
            return this;
        }

        public Tab setCustomView(View view) {
            mCustomView = view;
            mView.removeAllViews();
            if (view != null) {
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                mView.addView(view);
            } else {
                mView.addView(mTextView);
            }
            return this;
        }

        public View getCustomView() {
            return mCustomView;
        }

        public void select() {
            mParent.selectTab(this);
        }
    }

    /**
     * The row of tab cells; draws the line under the selected cell.
     */
    private class TabStrip extends LinearLayout {
        private final Paint mIndicatorPaint = new Paint();

        TabStrip(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setWillNotDraw(false);
            mIndicatorPaint.setColor(SELECTED_COLOR);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            if (mSelectedTab != null && mSelectedTab.mView.getParent() == this) {
                View cell = mSelectedTab.mView;
                canvas.drawRect(cell.getLeft(), getHeight() - dp(2), cell.getRight(), getHeight(),
                        mIndicatorPaint);
            }
        }
    }
}
