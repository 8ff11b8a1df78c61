/*
 * Lays out two article pages in a ViewPager, with two text buttons as their header. initView
 * builds one ResContentFragment per fixed channel entry, and the pager swaps between them.
 * Selecting a page restyles the two buttons. Clicking a button moves the pager, which then
 * triggers that restyling. initData does nothing; all setup is in initView.
 */
package com.shop.jjsp.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.shop.jjsp.R;
import com.shop.jjsp.base.BaseFragment;
import com.shop.jjsp.bean.TabTitleBean;
import com.shop.jjsp.ui.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ResourcesFragment extends BaseFragment {
    @BindView(R.id.res_btn_1)
    TextView resBtn1;
    @BindView(R.id.res_btn_2)
    TextView resBtn2;
    @BindView(R.id.vp_content)
    ViewPager vpContent;


    /**
     * Fixed channel entries; each entry's getType value becomes the category id of its page.
     */
    private List<TabTitleBean> mChannels = new ArrayList<>();

    private ViewPagerAdapter pagerAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_resources;
    }

    @Override
    protected void initData() {


    }

    @Override
    protected void initView() {
        TabTitleBean channel_1 = new TabTitleBean("公司", "5");
        TabTitleBean channel_2 = new TabTitleBean("资源", "6");
        mChannels.add(channel_1);
        mChannels.add(channel_2);

        List<String> titleList = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < mChannels.size(); i++) {
            // Pager titles are only the index strings "0" and "1"; the visible header is the two
            // buttons.
            titleList.add("" + i);
            // Each page gets its channel's getType value through ResContentFragment's one-argument
            // constructor.
            fragments.add(new ResContentFragment(mChannels.get(i).getType()));
        }
        // The child fragment manager is used because the pages live inside this fragment.
        pagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), fragments, titleList);
        vpContent.setAdapter(pagerAdapter);
    }

    @Override
    protected void setListener() {
        vpContent.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 makes the first button active; any other position makes the second one
                // active, so this covers exactly two pages.
                if (position == 0) {
                    resBtn1.setTextColor(getActivity().getResources().getColor(R.color.white));
                    resBtn2.setTextColor(getActivity().getResources().getColor(R.color.color_333333));
                    resBtn1.setBackgroundResource(R.drawable.bg_btn_res_1);
                    resBtn2.setBackgroundResource(R.drawable.bg_btn_res_4);

                } else {
                    resBtn1.setTextColor(getActivity().getResources().getColor(R.color.color_333333));
                    resBtn2.setTextColor(getActivity().getResources().getColor(R.color.white));
                    resBtn1.setBackgroundResource(R.drawable.bg_btn_res_2);
                    resBtn2.setBackgroundResource(R.drawable.bg_btn_res_3);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @OnClick({R.id.res_btn_1, R.id.res_btn_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.res_btn_1:
                // Buttons only move the pager; colours and backgrounds change in onPageSelected
                // once the page switch is reported.
                vpContent.setCurrentItem(0, true);
                break;
            case R.id.res_btn_2:
                vpContent.setCurrentItem(1, true);
                break;
            default:
                break;

        }
    }
}
