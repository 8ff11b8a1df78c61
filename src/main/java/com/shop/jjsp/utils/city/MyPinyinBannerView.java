/*
 * Vertical A to Z index bar. It splits its height into 26 equal cells, draws each letter centred
 * in its cell, and maps a touch's y to a cell. While a finger is down, the touched letter is drawn
 * red, copied into the optional show box and passed to the listener, once per change of letter.
 * Lifting or cancelling clears the highlight and hides the box. The show box and listener are set
 * from outside, and either may be absent.
 */
package com.shop.jjsp.utils.city;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.shop.jjsp.bean.AreaListBean;

import java.util.List;

/**
 * The A..Z bar beside the area list: touching a letter shows it in the show box and reports it.
 */
public class MyPinyinBannerView extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
            "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    public interface OnSlidedListener {
        void onSlided(String letter);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TextView textShowBox;
    private OnSlidedListener onSlidedListener;
    // letter under the finger, -1 when not touched
    private int touchedIndex = -1;

    public MyPinyinBannerView(Context context) {
        this(context, null);
    }

    public MyPinyinBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyPinyinBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    public void setTextShowBox(TextView textShowBox) {
        this.textShowBox = textShowBox;
    }

    public void setOnSlidedListener(OnSlidedListener onSlidedListener) {
        this.onSlidedListener = onSlidedListener;
    }

    /**
     * Handed the sorted areas; every letter is drawn alike, so the bar keeps nothing of them.
     */
    public void setSelectAreaBeanList(List<AreaListBean.ListBeanXX> list) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each cell is a 26th of the height. At 520 px a cell is 20 px, and with ascent -11 and
        // descent 3 the baseline lands 14 px into the cell, so the glyph spans 3 to 17.
        float cellHeight = (float) getHeight() / LETTERS.length;
        float x = getWidth() / 2f;
        // baseline offset that centres the text in its cell
        float offset = (cellHeight - paint.descent() - paint.ascent()) / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(Color.parseColor(i == touchedIndex ? "#FB2900" : "#333333"));
            canvas.drawText(LETTERS[i], x, cellHeight * i + offset, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // With a 520 px bar, y = 130 gives 130/520*26 = 6.5, truncated to 6, the letter G.
                // The clamp keeps drags above or below the bar on A or Z.
                int index = (int) (event.getY() / getHeight() * LETTERS.length);
                index = Math.max(0, Math.min(LETTERS.length - 1, index));
                // Only a change of letter updates the box, calls the listener and redraws, so a
                // move within one cell does nothing.
                if (index != touchedIndex) {
                    touchedIndex = index;
                    if (textShowBox != null) {
                        textShowBox.setText(LETTERS[index]);
                        textShowBox.setVisibility(View.VISIBLE);
                    }
                    if (onSlidedListener != null) {
                        onSlidedListener.onSlided(LETTERS[index]);
                    }
                    invalidate();
                }
                // Returning true for the down event is what keeps the following move and up events
                // coming to this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchedIndex = -1;
                if (textShowBox != null) {
                    textShowBox.setVisibility(View.GONE);
                }
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
