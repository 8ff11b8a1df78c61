// Stand-in for the StateView library (com.github.nukc.stateview): a view put over a screen area
// that shows a loading, empty or retry page, or gets out of the way to show the content. Written
// from how the app calls it; only the members the app uses.
package com.github.nukc.stateview;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * State pages over a content area. inject adds the StateView as the last child of a group, filling
 * it (so in a FrameLayout-like group it covers the other children); it starts hidden. Pages are
 * inflated from the layouts set with set*Resource on first show (the OnInflateListener is told,
 * with viewType EMPTY=0, RETRY=1, LOADING=2); without a layout a simple page is built. A click on
 * the retry page calls the OnRetryClickListener; the StateView takes no touches of its own.
 * showContent hides the StateView.
 */
public class StateView extends FrameLayout {
    private static final int EMPTY = 0;
    private static final int RETRY = 1;
    private static final int LOADING = 2;

    private final int[] mLayoutIds = new int[3];
    private final View[] mPages = new View[3];
    private OnRetryClickListener mRetryClickListener;
    private OnInflateListener mInflateListener;

    private StateView(Context context) {
        super(context);
        setVisibility(GONE);
    }

    public static StateView inject(Activity activity) {
        return inject((ViewGroup) activity.findViewById(android.R.id.content));
    }

    public static StateView inject(ViewGroup parent) {
        StateView stateView = new StateView(parent.getContext());
        parent.addView(stateView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return stateView;
    }

    public static StateView inject(View view) {
        if (view instanceof ViewGroup) {
            return inject((ViewGroup) view);
        }
        ViewParent parent = view.getParent();
        return inject((ViewGroup) parent);
    }

    public void setLoadingResource(int layoutId) {
        setPageResource(LOADING, layoutId);
    }

    public void setRetryResource(int layoutId) {
        setPageResource(RETRY, layoutId);
    }

    public void setEmptyResource(int layoutId) {
        setPageResource(EMPTY, layoutId);
    }

    public View showLoading() {
        return showPage(LOADING);
    }

    public View showEmpty() {
        return showPage(EMPTY);
    }

    public View showRetry() {
        return showPage(RETRY);
    }

    public void showContent() {
        setVisibility(GONE);
    }

    public void setOnRetryClickListener(OnRetryClickListener listener) {
        mRetryClickListener = listener;
    }

    public void setOnInflateListener(OnInflateListener listener) {
        mInflateListener = listener;
    }

    private void setPageResource(int viewType, int layoutId) {
        if (mLayoutIds[viewType] != layoutId && mPages[viewType] != null) {
            removeView(mPages[viewType]);
            mPages[viewType] = null;
        }
        mLayoutIds[viewType] = layoutId;
    }

    private View showPage(int viewType) {
        View page = mPages[viewType];
        if (page == null) {
            page = createPage(viewType);
            mPages[viewType] = page;
            addView(page);
            if (viewType == RETRY) {
                page.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mRetryClickListener != null) {
                            mRetryClickListener.onRetryClick();
                        }
                    }
                });
            }
            if (mInflateListener != null) {
                mInflateListener.onInflate(viewType, page);
            }
        }
        for (View other : mPages) {
            if (other != null) {
                other.setVisibility(other == page ? VISIBLE : GONE);
            }
        }
        setVisibility(VISIBLE);
        return page;
    }

    private View createPage(int viewType) {
        if (mLayoutIds[viewType] != 0) {
            return LayoutInflater.from(getContext()).inflate(mLayoutIds[viewType], this, false);
        }
        Context context = getContext();
        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        page.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (viewType == LOADING) {
            page.addView(new ProgressBar(context));
        }
        TextView text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        if (viewType == LOADING) {
            text.setText("加载中");
        } else if (viewType == EMPTY) {
            text.setText("暂无数据");
        } else {
            text.setText("加载失败，点击重试");
        }
        page.addView(text);
        return page;
    }

    public interface OnRetryClickListener {
        void onRetryClick();
    }

    public interface OnInflateListener {
        void onInflate(int viewType, View view);
    }
}
