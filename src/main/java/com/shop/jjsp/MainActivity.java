/*
 * Hosts five tab fragments in a ViewPager tied to a bottom bar, and uses IndexPresenter for two
 * requests. initView registers the screen in Constants.mainActivity, attaches the presenter,
 * builds the pages and links the bar. initData then fetches the shop's base info, which
 * onAppBaseSuccess saves to PreUtils. Each onResume with a logged-in user fetches the cart count
 * again, and onShopCarCountSuccess shows it on tab 3; failures are ignored.
 */
package com.shop.jjsp;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.chaychan.library.BottomBarLayout;
import com.shop.jjsp.api.vo.ParamsMap;
import com.shop.jjsp.base.BaseActivity;
import com.shop.jjsp.base.Constants;
import com.shop.jjsp.bean.AppBaseBean;
import com.shop.jjsp.bean.ShopCarCountBean;
import com.shop.jjsp.mvp.contract.IndexContract;
import com.shop.jjsp.mvp.presenter.IndexPresenter;
import com.shop.jjsp.ui.adapter.ViewPagerAdapter;
import com.shop.jjsp.ui.fragment.HomeFragment;
import com.shop.jjsp.ui.fragment.MineFragment;
import com.shop.jjsp.ui.fragment.OrderFragment;
import com.shop.jjsp.ui.fragment.ResourcesFragment;
import com.shop.jjsp.ui.fragment.TypeFragment;
import com.shop.jjsp.utils.PreUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The five tabs under the bottom bar: 0 home, 1 category, 2 resources, 3 the cart (进货单),
 * 4 mine. Tab 3 shows the logged-in user's cart count.
 */
public class MainActivity extends BaseActivity<IndexPresenter> implements IndexContract.View {

    /**
     * ButterKnife binds both views in BaseActivity.onCreate before initView runs, so they are
     * non-null there.
     */
    @BindView(R.id.vp_content)
    public ViewPager mVpContent;
    @BindView(R.id.bbl)
    public BottomBarLayout mBottomBarLayout;

    /**
     * A fragment's index in this list is its tab position; the titles at the same index and the
     * badge index 3 in onShopCarCountSuccess depend on this order.
     */
    private List<Fragment> mFragmentList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        Constants.mainActivity = this;
        // The presenter must be set and attached here because BaseActivity calls initData right
        // after initView. initData calls getMPresenter(), which would still be null otherwise.
        setMPresenter(new IndexPresenter(this));
        getMPresenter().attachView(this);

        mFragmentList.add(new HomeFragment());
        mFragmentList.add(new TypeFragment());
        mFragmentList.add(new ResourcesFragment());
        mFragmentList.add(new OrderFragment());
        mFragmentList.add(new MineFragment());
        List<String> titles = Arrays.asList("首页", "分类", "资源", "进货单", "我的");
        mVpContent.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), mFragmentList, titles));
        // Every tab keeps its view: OrderFragment and MineFragment register with EventBus per view.
        mVpContent.setOffscreenPageLimit(mFragmentList.size() - 1);
        mBottomBarLayout.setViewPager(mVpContent);
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void initData() {
        // The service pages read the shop's phone and WeChat id from PreUtils.
        getMPresenter().getAppBase(new ParamsMap());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The cart badge follows every return to this screen.
        if (PreUtils.getString("isLogin", "0").equals("1")) {
            ParamsMap paramsMap = new ParamsMap();
            paramsMap.add("isSign", "");
            getMPresenter().getShopCarCount(paramsMap);
        }
    }

    @Override
    public void onShopCarCountSuccess(ShopCarCountBean shopCarCountBean) {
        // 3 is the cart tab's index in mFragmentList. The count arrives as text, so "5" shows a
        // badge of 5, while a null or non-numeric count makes parseInt throw
        // NumberFormatException.
        mBottomBarLayout.setUnread(3, Integer.parseInt(shopCarCountBean.getCount()));
    }

    @Override
    public void onAppBaseSuccess(AppBaseBean appBaseBean) {
        PreUtils.putString("appTel", appBaseBean.getTel());
        PreUtils.putString("appWx", appBaseBean.getWechat());
    }

    @Override
    public void onFail(String msg) {
    }
}
