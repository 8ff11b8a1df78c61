/*
 * Page dots for a ViewPager. Binding registers the indicator as a page-change listener and copies
 * the pager's current item; onPageSelected moves the filled dot and redraws, and every page
 * callback is then passed on to the optional outer listener. The dot count is read live from the
 * pager's adapter, so measure and draw follow it, and notifyDataSetChanged must be called when the
 * count changes.
 */
package com.shop.jjsp.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of circles, one per page of the bound ViewPager; the current page is filled.
 */
public class CirclePageIndicator extends View implements PageIndicator {
    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Fixed at 4 dp, converted to pixels once from the display density.
     */
    private final float radius;
    private ViewPager viewPager;
    private ViewPager.OnPageChangeListener listener;
    private int currentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radius = 4 * getResources().getDisplayMetrics().density;
        pagePaint.setStyle(Paint.Style.FILL);
        pagePaint.setColor(Color.parseColor("#66FFFFFF"));
        selectedPaint.setStyle(Paint.Style.FILL);
        selectedPaint.setColor(Color.WHITE);
    }

    @Override
    public void setViewPager(ViewPager view) {
        // Rebinding the same pager returns early, so the indicator is never registered twice on
        // it.
        if (viewPager == view) {
            return;
        }
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = view;
        viewPager.addOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        // Layout is requested as well as a redraw, because the wanted width depends on the page
        // count.
        requestLayout();
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    @Override
    public void notifyDataSetChanged() {
        requestLayout();
        invalidate();
    }

    @Override
    public void setCurrentItem(int item) {
        // Needs a bound pager. currentPage is also set directly, so the dot moves even before
        // onPageSelected arrives.
        viewPager.setCurrentItem(item);
        currentPage = item;
        invalidate();
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (listener != null) {
            listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
        if (listener != null) {
            listener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (listener != null) {
            listener.onPageScrollStateChanged(state);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // wrap_content: all circles in a row, one radius of padding around
        int count = getCount();
        // With radius 8 px and 3 pages the width is padding plus 8 × 10 = 80 px: 3r(count−1)
        // between the first and last centres, r on each side for the dots, and one more r of
        // margin on each side. Height is the 2r dot plus r above and below.
        int width = (int) (getPaddingLeft() + getPaddingRight() + radius * (3 * count + 1));
        int height = (int) (getPaddingTop() + getPaddingBottom() + radius * 4);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getCount();
        if (count == 0) {
            return;
        }
        // circles three radii apart, centred in the view
        float spacing = radius * 3;
        float rowWidth = spacing * (count - 1);
        // Leftover width is split equally, so a 100 px content area with a 48 px row (radius 8, 3
        // pages) starts 26 px past the left padding.
        float startX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2f;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(startX + spacing * i, y, radius, i == currentPage ? selectedPaint : pagePaint);
        }
    }

    /**
     * Zero when no pager or no adapter is bound, which makes onDraw draw nothing and onMeasure ask
     * for one radius of width.
     */
    private int getCount() {
        if (viewPager == null || viewPager.getAdapter() == null) {
            return 0;
        }
        return viewPager.getAdapter().getCount();
    }
}
