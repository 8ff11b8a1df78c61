// Stand-in for the SmartRefreshLayout library (com.scwang.smartrefresh.layout): a layout wrapping
// one content view that refreshes on a pull down at the top and loads more on a pull up at the
// bottom. Written from how the app calls it; only the members the app uses.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Pull-to-refresh layout. A vertical drag that starts while the content (or any view inside it)
 * cannot scroll further up, and that is released after moving at least 60dp down, calls the
 * OnRefreshListener; the same drag upwards while the content cannot scroll further down calls the
 * OnLoadmoreListener when load-more is enabled (the default). The header (or footer) stays shown
 * until finishRefresh() (finishLoadmore()). With no listener set, a release only springs back.
 * The gesture is read in onInterceptTouchEvent/onTouchEvent, so MotionEvents given to
 * dispatchTouchEvent drive it: DOWN, MOVE (past the threshold), UP.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int THRESHOLD_DP = 60;
    private static final int DRAG_NONE = 0;
    private static final int DRAG_DOWN = 1;
    private static final int DRAG_UP = 2;

    private static DefaultRefreshHeaderCreater sHeaderCreater;
    private static DefaultRefreshFooterCreater sFooterCreater;

    private final RefreshHeader mRefreshHeader;
    private final RefreshFooter mRefreshFooter;
    private final int mThreshold;
    private final int mTouchSlop;
    private int[] mPrimaryColors;
    private boolean mEnableLoadmore = true;
    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;

    private float mDownY;
    private int mDragMode = DRAG_NONE;
    private int mSpinner;
    private boolean mRefreshing;
    private boolean mLoading;

    /**
     * This stub has only the two-argument constructor, so the layout can be inflated from XML but
     * not built with new SmartRefreshLayout(context), which the library's class allows like other
     * views.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mThreshold = (int) (THRESHOLD_DP * density + 0.5f);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        mRefreshHeader = sHeaderCreater != null
                ? sHeaderCreater.createRefreshHeader(context, this) : new ClassicsHeader(context);
        mRefreshFooter = sFooterCreater != null
                ? sFooterCreater.createRefreshFooter(context, this) : new ClassicsFooter(context);
        if (mPrimaryColors != null) {
            mRefreshHeader.setPrimaryColors(mPrimaryColors);
            mRefreshFooter.setPrimaryColors(mPrimaryColors);
        }
        addView(mRefreshHeader.getView(),
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mRefreshFooter.getView(),
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public static void setDefaultRefreshHeaderCreater(DefaultRefreshHeaderCreater creater) {
        sHeaderCreater = creater;
    }

    public static void setDefaultRefreshFooterCreater(DefaultRefreshFooterCreater creater) {
        sFooterCreater = creater;
    }

    @Override
    public SmartRefreshLayout setPrimaryColorsId(int... primaryColorId) {
        int[] colors = new int[primaryColorId.length];
        for (int i = 0; i < primaryColorId.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), primaryColorId[i]);
        }
        mPrimaryColors = colors;
        if (mRefreshHeader != null) {
            mRefreshHeader.setPrimaryColors(colors);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.setPrimaryColors(colors);
        }
        return this;
    }

    public SmartRefreshLayout setEnableLoadmore(boolean enable) {
        mEnableLoadmore = enable;
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
        return this;
    }

    /**
     * Here the content jumps straight back to the top with no animation. The library's
     * finishRefresh slides the header away with an animation.
     */
    public SmartRefreshLayout finishRefresh() {
        mRefreshing = false;
        if (mSpinner > 0) {
            moveSpinner(0);
        }
        mRefreshHeader.onStateChanged(RefreshHeader.STATE_NONE);
        return this;
    }

    /**
     * Like finishRefresh, the content jumps back at once with no animation, where the library
     * animates the footer away.
     */
    public SmartRefreshLayout finishLoadmore() {
        mLoading = false;
        if (mSpinner < 0) {
            moveSpinner(0);
        }
        mRefreshFooter.onStateChanged(RefreshFooter.STATE_NONE);
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragMode = DRAG_NONE;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (mDragMode == DRAG_NONE) {
                    startDragIfAllowed(ev.getY() - mDownY);
                }
                if (mDragMode != DRAG_NONE) {
                    dragTo(ev.getY() - mDownY);
                    return true;
                }
                return false;
            default:
                return mDragMode != DRAG_NONE;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragMode = DRAG_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragMode == DRAG_NONE) {
                    startDragIfAllowed(ev.getY() - mDownY);
                }
                if (mDragMode != DRAG_NONE) {
                    dragTo(ev.getY() - mDownY);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragMode != DRAG_NONE) {
                    dragTo(ev.getY() - mDownY);
                    release();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mDragMode != DRAG_NONE) {
                    mDragMode = DRAG_NONE;
                    moveSpinner(0);
                    mRefreshHeader.onStateChanged(RefreshHeader.STATE_NONE);
                    mRefreshFooter.onStateChanged(RefreshFooter.STATE_NONE);
                }
                return true;
            default:
                return true;
        }
    }

    private void startDragIfAllowed(float dy) {
        if (mRefreshing || mLoading) {
            return;
        }
        View content = getContentView();
        if (dy > mTouchSlop && (content == null || !canScroll(content, -1))) {
            mDragMode = DRAG_DOWN;
        } else if (dy < -mTouchSlop && mEnableLoadmore
                && (content == null || !canScroll(content, 1))) {
            mDragMode = DRAG_UP;
        }
    }

    private void dragTo(float dy) {
        int limit = mThreshold * 3;
        if (mDragMode == DRAG_DOWN) {
            // The spinner follows the finger one to one, capped at three thresholds. At density 2
            // the threshold is 120px, so the cap is 360px. The library damps the pull, so its
            // content moves less than the finger.
            int spinner = (int) Math.min(Math.max(dy, 0), limit);
            moveSpinner(spinner);
            mRefreshHeader.onStateChanged(spinner >= mThreshold
                    ? RefreshHeader.STATE_RELEASE_TO_REFRESH : RefreshHeader.STATE_PULLING);
        } else if (mDragMode == DRAG_UP) {
            int spinner = (int) Math.max(Math.min(dy, 0), -limit);
            moveSpinner(spinner);
            mRefreshFooter.onStateChanged(-spinner >= mThreshold
                    ? RefreshFooter.STATE_RELEASE_TO_LOAD : RefreshFooter.STATE_PULLING);
        }
    }

    private void release() {
        int mode = mDragMode;
        mDragMode = DRAG_NONE;
        if (mode == DRAG_DOWN && mSpinner >= mThreshold && mRefreshListener != null) {
            mRefreshing = true;
            moveSpinner(Math.max(mThreshold, mRefreshHeader.getView().getMeasuredHeight()));
            mRefreshHeader.onStateChanged(RefreshHeader.STATE_REFRESHING);
            mRefreshListener.onRefresh(this);
        } else if (mode == DRAG_UP && -mSpinner >= mThreshold && mLoadmoreListener != null) {
            mLoading = true;
            moveSpinner(-Math.max(mThreshold, mRefreshFooter.getView().getMeasuredHeight()));
            mRefreshFooter.onStateChanged(RefreshFooter.STATE_LOADING);
            mLoadmoreListener.onLoadmore(this);
        } else {
            // A release that does not refresh or load moves the content back in one step, with no
            // rebound animation as in the library.
            moveSpinner(0);
            mRefreshHeader.onStateChanged(RefreshHeader.STATE_NONE);
            mRefreshFooter.onStateChanged(RefreshFooter.STATE_NONE);
        }
    }

    private void moveSpinner(int spinner) {
        mSpinner = spinner;
        layoutChildren();
        invalidate();
    }

    /**
     * True when the view, or a visible view inside it, can still scroll in that direction
     * (negative = up, positive = down).
     */
    private static boolean canScroll(View view, int direction) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScroll(group.getChildAt(i), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mRefreshHeader.getView() && child != mRefreshFooter.getView()) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measureChild(mRefreshHeader.getView(), widthMeasureSpec, unspecified);
        measureChild(mRefreshFooter.getView(), widthMeasureSpec, unspecified);
        View content = getContentView();
        int width = 0;
        int height = 0;
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            width = content.getMeasuredWidth();
            height = content.getMeasuredHeight();
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren();
    }

    private void layoutChildren() {
        int width = getWidth();
        int height = getHeight();
        View content = getContentView();
        if (content != null) {
            content.layout(0, mSpinner, content.getMeasuredWidth(),
                    mSpinner + content.getMeasuredHeight());
        }
        View header = mRefreshHeader.getView();
        header.layout(0, mSpinner - header.getMeasuredHeight(), width, mSpinner);
        View footer = mRefreshFooter.getView();
        footer.layout(0, height + mSpinner, width, height + mSpinner + footer.getMeasuredHeight());
    }
}
