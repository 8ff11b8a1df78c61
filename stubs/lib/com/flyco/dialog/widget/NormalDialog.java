// Stand-in for the FlycoDialog library (com.flyco.dialog.widget): the normal two-button dialog
// (optional title, content, left and right buttons). Written from how the app calls it; only the
// members the app uses.
package com.flyco.dialog.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.animation.BaseAnimatorSet;
import com.flyco.dialog.listener.OnBtnClickL;

/**
 * Dialog with a title (shown unless isTitleShow(false)), a content text and two buttons, left
 * (default text 取消, tag "normal_dialog_left") and right (default text 确定, tag
 * "normal_dialog_right"). setOnBtnClickL gives the left, then the right button's listener; a
 * button without a listener dismisses the dialog. With a dismissAnim set, dismiss() plays it and
 * the dialog closes when it ends.
 */
public class NormalDialog extends Dialog {
    private boolean mTitleShow = true;
    private int mBgColor = Color.WHITE;
    private float mCornerRadius = 3;
    private String mTitle = "温馨提示";
    private String mContent = "";
    private int mContentGravity = Gravity.CENTER_VERTICAL;
    private int mContentTextColor = Color.parseColor("#383838");
    private int mDividerColor = Color.parseColor("#DCDCDC");
    private final String[] mBtnTexts = {"取消", "确定"};
    private final float[] mBtnTextSizes = {15f, 15f};
    private final int[] mBtnTextColors = {Color.parseColor("#333333"), Color.parseColor("#333333")};
    private int mBtnPressColor = Color.parseColor("#E3E3E3");
    private float mWidthScale = 0.88f;
    private BaseAnimatorSet mShowAnim;
    private BaseAnimatorSet mDismissAnim;
    private OnBtnClickL[] mBtnClickListeners;

    private LinearLayout mRoot;
    private boolean mDismissing;

    public NormalDialog(Context context) {
        super(context);
    }

    public NormalDialog isTitleShow(boolean show) {
        mTitleShow = show;
        return this;
    }

    public NormalDialog bgColor(int color) {
        mBgColor = color;
        return this;
    }

    /**
     * Corner radius in dp.
     */
    public NormalDialog cornerRadius(float radius) {
        mCornerRadius = radius;
        return this;
    }

    public NormalDialog title(String title) {
        mTitle = title;
        return this;
    }

    public NormalDialog content(String content) {
        mContent = content;
        return this;
    }

    public NormalDialog contentGravity(int gravity) {
        mContentGravity = gravity;
        return this;
    }

    public NormalDialog contentTextColor(int color) {
        mContentTextColor = color;
        return this;
    }

    public NormalDialog dividerColor(int color) {
        mDividerColor = color;
        return this;
    }

    /**
     * Left, then right button text.
     */
    public NormalDialog btnText(String... texts) {
        for (int i = 0; i < texts.length && i < mBtnTexts.length; i++) {
            mBtnTexts[i] = texts[i];
        }
        return this;
    }

    /**
     * Left, then right button text size, in sp.
     */
    public NormalDialog btnTextSize(float... sizes) {
        for (int i = 0; i < sizes.length && i < mBtnTextSizes.length; i++) {
            mBtnTextSizes[i] = sizes[i];
        }
        return this;
    }

    public NormalDialog btnTextColor(int... colors) {
        for (int i = 0; i < colors.length && i < mBtnTextColors.length; i++) {
            mBtnTextColors[i] = colors[i];
        }
        return this;
    }

    public NormalDialog btnPressColor(int color) {
        mBtnPressColor = color;
        return this;
    }

    /**
     * Dialog width as a share of the screen width.
     */
    public NormalDialog widthScale(float scale) {
        mWidthScale = scale;
        return this;
    }

    public NormalDialog showAnim(BaseAnimatorSet animation) {
        mShowAnim = animation;
        return this;
    }

    public NormalDialog dismissAnim(BaseAnimatorSet animation) {
        mDismissAnim = animation;
        return this;
    }

    /**
     * Left, then right button listener.
     */
    public void setOnBtnClickL(OnBtnClickL... listeners) {
        mBtnClickListeners = listeners;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();

        mRoot = new LinearLayout(context);
        mRoot.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(mBgColor);
        bg.setCornerRadius(dp(mCornerRadius));
        mRoot.setBackground(bg);

        TextView title = new TextView(context);
        title.setText(mTitle);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setTextColor(Color.parseColor("#333333"));
        title.setPadding(dp(15), dp(15), dp(15), 0);
        title.setVisibility(mTitleShow ? View.VISIBLE : View.GONE);
        mRoot.addView(title, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView content = new TextView(context);
        content.setText(mContent);
        content.setGravity(mContentGravity);
        content.setTextColor(mContentTextColor);
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        content.setMinHeight(dp(68));
        content.setPadding(dp(15), dp(15), dp(15), dp(15));
        mRoot.addView(content, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View divider = new View(context);
        divider.setBackgroundColor(mDividerColor);
        mRoot.addView(divider, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.addView(createButton(0, "normal_dialog_left"),
                new LinearLayout.LayoutParams(0, dp(45), 1));
        View buttonDivider = new View(context);
        buttonDivider.setBackgroundColor(mDividerColor);
        buttons.addView(buttonDivider, new LinearLayout.LayoutParams(1, dp(45)));
        buttons.addView(createButton(1, "normal_dialog_right"),
                new LinearLayout.LayoutParams(0, dp(45), 1));
        mRoot.addView(buttons, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(mRoot);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * mWidthScale);
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private TextView createButton(final int index, String tag) {
        TextView button = new TextView(getContext());
        button.setTag(tag);
        button.setText(mBtnTexts[index]);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, mBtnTextSizes[index]);
        button.setTextColor(mBtnTextColors[index]);
        button.setGravity(Gravity.CENTER);
        StateListDrawable press = new StateListDrawable();
        press.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(mBtnPressColor));
        press.addState(new int[]{}, new ColorDrawable(Color.TRANSPARENT));
        button.setBackground(press);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBtnClickListeners != null && index < mBtnClickListeners.length
                        && mBtnClickListeners[index] != null) {
                    mBtnClickListeners[index].onBtnClick();
                } else {
                    dismiss();
                }
            }
        });
        return button;
    }

    @Override
    public void show() {
        super.show();
        if (mShowAnim != null && mRoot != null) {
            mShowAnim.playOn(mRoot, null);
        }
    }

    @Override
    public void dismiss() {
        if (mDismissAnim == null || mRoot == null || !isShowing()) {
            super.dismiss();
            return;
        }
        if (mDismissing) {
            return;
        }
        mDismissing = true;
        mDismissAnim.playOn(mRoot, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mDismissing = false;
                NormalDialog.super.dismiss();
                mRoot.setAlpha(1f);
                mRoot.setScaleX(1f);
                mRoot.setScaleY(1f);
            }
        });
    }

    private int dp(float value) {
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
