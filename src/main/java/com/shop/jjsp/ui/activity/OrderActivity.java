/*
 * Shows the user's orders as six swipeable tabs, each an OrderListFragment built with its own type
 * code. initView builds the tab titles, the fragments and the pager adapter in the same order,
 * links the tab bar to the pager, and then selects the tab the caller asked for.
 */
package com.shop.jjsp.ui.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.shop.jjsp.R;
import com.shop.jjsp.base.BaseActivity;
import com.shop.jjsp.bean.TabTitleBean;
import com.shop.jjsp.ui.adapter.ViewPagerAdapter;
import com.shop.jjsp.ui.fragment.OrderListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */
public class OrderActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageButton ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab_channel)
    XTabLayout tabChannel;
    @BindView(R.id.vp_content)
    ViewPager vpContent;

    /**
     * Tab definitions in display order; each title and type code feeds one tab and one fragment at
     * the same index.
     */
    private List<TabTitleBean> mChannels = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    protected void initView() {
        tvTitle.setText("我的订单");

        TabTitleBean channel_1 = new TabTitleBean("全部", "0");
        TabTitleBean channel_2 = new TabTitleBean("待付款", "1");
        TabTitleBean channel_3 = new TabTitleBean("待发货", "2");
        TabTitleBean channel_4 = new TabTitleBean("已发货", "3");
        TabTitleBean channel_5 = new TabTitleBean("已完成", "4");
        TabTitleBean channel_6 = new TabTitleBean("退款", "5");
        mChannels.add(channel_1);
        mChannels.add(channel_2);
        mChannels.add(channel_3);
        mChannels.add(channel_4);
        mChannels.add(channel_5);
        mChannels.add(channel_6);

        List<String> titleList = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();

        // Index i of titleList, the tab bar and fragments all refer to the same channel.
        for (int i = 0; i < mChannels.size(); i++) {
            titleList.add(mChannels.get(i).getTitle());
            tabChannel.addTab(tabChannel.newTab().setText(mChannels.get(i).getTitle()));
            fragments.add(new OrderListFragment(mChannels.get(i).getType()));
        }

        ViewPagerAdapter pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments, titleList);
        vpContent.setAdapter(pagerAdapter);
        tabChannel.setupWithViewPager(vpContent);


        // 选中传入的订单标签
        tabChannel.getTabAt(getIntent().getIntExtra("orderIndex",0)).select();

    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {

    }


}
