// Stand-in for the BottomBarLayout library (com.chaychan.library): one item of the bottom tab bar
// (icon, label, unread badge). Written from how the app uses it.
package com.chaychan.library;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Bottom bar item: the icon from android:src (a selector on state_selected works, since the item's
 * selected state reaches its children), the label from android:text (red when selected, grey
 * otherwise) and a red badge at the icon's top right showing the unread count, hidden at 0.
 */
public class BottomBarItem extends LinearLayout {
    private static final int[] ATTRS = {android.R.attr.src, android.R.attr.text};

    private final ImageView mIcon;
    private final TextView mLabel;
    private final TextView mBadge;

    public BottomBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);

        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        FrameLayout iconBox = new FrameLayout(context);
        mIcon = new ImageView(context);
        mIcon.setImageDrawable(a.getDrawable(0));
        iconBox.addView(mIcon, new FrameLayout.LayoutParams(dp(24), dp(24), Gravity.CENTER));
        mBadge = new TextView(context);
        mBadge.setTextColor(Color.WHITE);
        mBadge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        mBadge.setGravity(Gravity.CENTER);
        mBadge.setMinWidth(dp(16));
        mBadge.setPadding(dp(4), 0, dp(4), 0);
        GradientDrawable badgeBg = new GradientDrawable();
        badgeBg.setColor(Color.RED);
        badgeBg.setCornerRadius(dp(8));
        mBadge.setBackground(badgeBg);
        mBadge.setVisibility(GONE);
        iconBox.addView(mBadge, new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, dp(16), Gravity.TOP | Gravity.END));
        addView(iconBox, new LayoutParams(dp(40), dp(28)));

        mLabel = new TextView(context);
        mLabel.setText(a.getText(1));
        mLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mLabel.setTextColor(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                new int[]{Color.parseColor("#F23030"), Color.parseColor("#666666")}));
        addView(mLabel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        a.recycle();
    }

    /**
     * Shows the count on the badge; 0 or less hides it.
     */
    void setUnreadNum(int count) {
        if (count <= 0) {
            mBadge.setVisibility(GONE);
        } else {
            mBadge.setText(String.valueOf(count));
            mBadge.setVisibility(VISIBLE);
        }
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
