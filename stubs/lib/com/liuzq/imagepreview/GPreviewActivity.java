// Stand-in for the image preview library (com.liuzq.imagepreview): the full-screen preview screen
// GPreviewBuilder opens. Written from how the app uses the library. Must be declared in the app's
// manifest.
package com.liuzq.imagepreview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.liuzq.imagepreview.loader.IZoomMediaLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the images (loaded by ZoomMediaLoader's loader) starting at the given index, with
 * an "n/total" label when the indicator type is Number. A tap on an image closes the preview.
 * With drag on, a vertical drag past the sensitivity share of the screen height closes it too.
 */
public class GPreviewActivity extends Activity {
    /**
     * Unlike the library's preview, whose pages can be pinch-zoomed, this stub shows each image in
     * a plain ImageView with no zoom, and a tap or a long enough vertical drag calls finish() at
     * once.
     */
    private boolean mDrag;
    private float mSensitivity;
    private float mDownY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        ArrayList<IThumbViewInfo> data = intent.getParcelableArrayListExtra(GPreviewBuilder.KEY_DATA);
        final List<IThumbViewInfo> images = data != null ? data : new ArrayList<IThumbViewInfo>();
        int index = intent.getIntExtra(GPreviewBuilder.KEY_INDEX, 0);
        mDrag = intent.getBooleanExtra(GPreviewBuilder.KEY_DRAG, false);
        mSensitivity = intent.getFloatExtra(GPreviewBuilder.KEY_SENSITIVITY, 0.5f);
        boolean numberIndicator = GPreviewBuilder.IndicatorType.Number.name()
                .equals(intent.getStringExtra(GPreviewBuilder.KEY_TYPE));

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        root.addView(pager, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        final TextView indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        indicator.setTextSize(16);
        FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        indicatorParams.topMargin = (int) (24 * getResources().getDisplayMetrics().density);
        indicator.setVisibility(numberIndicator ? View.VISIBLE : View.GONE);
        root.addView(indicator, indicatorParams);
        setContentView(root);

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                IThumbViewInfo info = images.get(position);
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                IZoomMediaLoader loader = ZoomMediaLoader.getInstance().getLoader();
                if (loader != null) {
                    loader.displayImage(GPreviewActivity.this, info.getUrl(), imageView);
                }
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(imageView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setText((position + 1) + "/" + images.size());
            }
        });
        pager.setCurrentItem(index, false);
        indicator.setText((index + 1) + "/" + images.size());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mDrag) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                mDownY = ev.getY();
            } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                float height = getWindow().getDecorView().getHeight();
                if (height > 0 && Math.abs(ev.getY() - mDownY) > height * mSensitivity) {
                    finish();
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
