/*
 * Runs the launch screen, which takes one of two paths depending on whether the stored "isFirst"
 * value equals 1. On that path a Handler counts down from 3 in one-second messages, then stores
 * isFirst as 1 and opens MainActivity. onStop and onRestart pause and resume that countdown. On
 * any other value a three-page welcome ViewPager is shown. Its buttons lead to SplashRuleActivity,
 * or to MainActivity when isFirst is already 1.
 */
package com.shop.jjsp.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.shop.jjsp.MainActivity;
import com.shop.jjsp.R;
import com.shop.jjsp.base.BaseActivity;
import com.shop.jjsp.utils.PreUtils;
import com.shop.jjsp.view.indicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseActivity {
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.tv_into_main)
    TextView tvIntoMain;
    @BindView(R.id.indicator)
    CirclePageIndicator indicator;
    @BindView(R.id.sp_btn)
    TextView spBtn;
    @BindView(R.id.welcome_pager)
    ViewPager welcomePager;
    private List<View> list = new ArrayList<View>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initView() {
        // In the shown code, only a completed countdown writes isFirst as 1, so this path needs an
        // earlier run that reached the home screen that way.
        if (PreUtils.getInt("isFirst", -1) == 1) {
            ivBg.setVisibility(View.VISIBLE);
            tvIntoMain.setVisibility(View.GONE);
            spBtn.setVisibility(View.GONE);
            welcomePager.setVisibility(View.GONE);
            rl.setVisibility(View.GONE);

            // The first tick comes one second after start: time goes 3→2 at 1 s, 2→1 at 2 s, and
            // 1→0 at 3 s, when the home screen opens.
            hander.sendEmptyMessageDelayed(TIME_DEC, 1000);

        } else {
            initViewPager();
            ivBg.setVisibility(View.GONE);
            spBtn.setVisibility(View.GONE);
            tvIntoMain.setVisibility(View.VISIBLE);
            welcomePager.setVisibility(View.VISIBLE);
            rl.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {

    }

    /**
     * The message code that each countdown tick carries.
     */
    private final int TIME_DEC = 0;
    /**
     * Seconds left. It is not reset when the countdown pauses, so it resumes from where it
     * stopped.
     */
    private int time = 3;
    /**
     * 添加计时
     */
    @SuppressLint("HandlerLeak")
    private Handler hander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TIME_DEC:
                    time--;
                    // Reaching zero is the only place here that marks later launches to take the
                    // countdown path.
                    if (time <= 0) {
                        removeMessages(TIME_DEC);
                        PreUtils.putInt("isFirst", 1);
                        // 第二次启动到首页
                        Intent gotoHome = new Intent(getMContext(), MainActivity.class);
                        startActivity(gotoHome);
                        finish();
                    } else {
                        this.sendEmptyMessageDelayed(TIME_DEC, 1000);
                    }
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void onStop() {
        super.onStop();
        // The countdown waits while the splash is not shown (Back or Home), so no home screen
        // opens behind the user's back; onRestart goes on with it.
        hander.removeMessages(TIME_DEC);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The visible background image marks the countdown path; the welcome pager path never
        // restarts the timer.
        if (ivBg.getVisibility() == View.VISIBLE) {
            hander.sendEmptyMessageDelayed(TIME_DEC, 1000);
        }
    }

    @OnClick({R.id.tv_into_main, R.id.sp_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.sp_btn:
                startActivity(new Intent(getBaseContext(), SplashRuleActivity.class));
                finish();
                break;
            case R.id.tv_into_main:
                // On the pager path isFirst was not 1 when the screen opened, so this button
                // normally leads to the rule screen.
                if (PreUtils.getInt("isFirst", -1) == 1) {
                    startActivity(new Intent(getBaseContext(), MainActivity.class));
                    finish();
                } else {
                    startActivity(new Intent(getBaseContext(), SplashRuleActivity.class));
                    finish();
                }

                break;
        }
    }

    /**
     * Builds the three full-size pages and links the dot indicator to the pager. The last page
     * reveals sp_btn, and leaving that page hides it again.
     */
    public void initViewPager() {
        ImageView iv1 = new ImageView(this);
        iv1.setScaleType(ImageView.ScaleType.FIT_XY);
        iv1.setImageResource(R.mipmap.ico_sp_1);
        ImageView iv2 = new ImageView(this);
        iv2.setScaleType(ImageView.ScaleType.FIT_XY);
        iv2.setImageResource(R.mipmap.ico_sp_2);
        ImageView iv3 = new ImageView(this);
        iv3.setScaleType(ImageView.ScaleType.FIT_XY);
        iv3.setImageResource(R.mipmap.ico_sp_3);

        list.add(iv1);
        list.add(iv2);
        list.add(iv3);


        welcomePager.setAdapter(new MyPagerAdapter());

        indicator.setViewPager(welcomePager);

        welcomePager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                if (position == list.size() - 1) {
                    spBtn.setVisibility(View.VISIBLE);
                } else {
                    spBtn.setVisibility(View.GONE);
                }

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    /**
     * Pages the same three views from list instead of creating new ones. Each view is its own key,
     * which is why isViewFromObject compares by identity and destroyItem removes the view at that
     * position.
     */
    class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(list.get(position));
            return list.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(list.get(position));
        }

    }

}
