/*
 * Shows keyword search results as a two-column product grid that can be sorted by three tabs: all,
 * sales and price. initView builds the tabs with custom views and a shared click listener, then
 * sets up the state view, the presenter and the adapter. initView must run before setListener and
 * initData, which use mAdapter and the presenter. initData requests the next page with the
 * keyword, an optional category and the current sort. The presenter answers through
 * onProductListSuccess or onFail. The page counter jindex, the sort key prdocutSort and mList,
 * which the adapter also reads, are shared across these calls.
 */
package com.shop.jjsp.ui.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.github.nukc.stateview.StateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shop.jjsp.R;
import com.shop.jjsp.api.vo.ParamsMap;
import com.shop.jjsp.base.BaseActivity;
import com.shop.jjsp.bean.ProductListBean;
import com.shop.jjsp.bean.TitleTabBean;
import com.shop.jjsp.mvp.contract.ProductContract;
import com.shop.jjsp.mvp.presenter.ProductPresenter;
import com.shop.jjsp.ui.adapter.ProductListAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 非分类搜索结果集
 */

public class SearchProductListActivity extends BaseActivity<ProductPresenter> implements ProductContract.View {


    @BindView(R.id.iv_back)
    ImageButton ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab_layout)
    XTabLayout tabLayout;
    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;


    private List<TitleTabBean> titleList;
    /**
     * Index 0 is the descending price icon and index 1 the ascending one; unTabIcons[0] is the
     * neutral icon shown when the price tab is not selected.
     */
    private int[] tabIcons = {R.mipmap.normal_sort1, R.mipmap.normal_sort2};
    private int[] unTabIcons = {R.mipmap.normal_sort};
    /**
     * Flips on each price-tab click: from false the click sorts descending and sets it true, and
     * the next click sorts ascending and sets it back. Selecting another tab leaves it unchanged.
     */
    private boolean isCheckedFirst = false;

    /**
     * The adapter holds this same list, so it is changed in place and then notifyDataSetChanged is
     * called.
     */
    private List<ProductListBean.ListBean> mList = new ArrayList<>();
    private ProductListAdapter mAdapter;
    /**
     * Last requested page number. initData increments it before each request, so the first request
     * asks for page 1.
     */
    private int jindex = 0;
    /**
     * Sent unchanged as the request's sort value: "" for all, "sale", "productAsc" or
     * "productDesc".
     */
    private String prdocutSort = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search_product_list;
    }

    @Override
    protected void initView() {
        tvTitle.setText(getIntent().getStringExtra("productName"));
        //初始化标题
        titleList = new ArrayList<>();
        TitleTabBean tab1 = new TitleTabBean();
        tab1.setId("0");
        tab1.setType_name("全部");

        TitleTabBean tab2 = new TitleTabBean();
        tab2.setId("1");
        tab2.setType_name("销量");

        TitleTabBean tab3 = new TitleTabBean();
        tab3.setId("2");
        tab3.setType_name("价格");

        titleList.add(tab1);
        titleList.add(tab2);
        titleList.add(tab3);

        //tab模式
        int tabStyle;
        // With exactly three tabs built above, this always picks MODE_FIXED.
        if (titleList.size() > 3) {
            tabStyle = XTabLayout.MODE_SCROLLABLE;
        } else {
            tabStyle = XTabLayout.MODE_FIXED;
        }
        tabLayout.setTabMode(tabStyle);
        for (int i = 0; i < titleList.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(titleList.get(i).getType_name()), i);
        }

        // Each click listener goes on the tab's parent view, tagged with its index, so
        // mTabOnClickListener can tell which tab was clicked and handle selection and sorting
        // itself.
        for (int i = 0; i < this.tabLayout.getTabCount(); i++) {
            XTabLayout.Tab tab = this.tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(i));
                if (tab.getCustomView() != null) {
                    View tabView = (View) tab.getCustomView().getParent();
                    tabView.setTag(i);
                    tabView.setOnClickListener(mTabOnClickListener);
                }
            }
        }

        // Swaps flContent between the loading, network-error, empty and content layouts.
        setMStateView(StateView.inject(flContent));
        getMStateView().setLoadingResource(R.layout.page_loading);
        getMStateView().setRetryResource(R.layout.page_net_error);
        getMStateView().setEmptyResource(R.layout.page_data_empty);

        setMPresenter(new ProductPresenter(getMContext()));
        getMPresenter().attachView(this);

        // canScrollVertically returns false, so the RecyclerView does not scroll its own content
        // vertically.
        GridLayoutManager manager = new GridLayoutManager(getMContext(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(GridLayoutManager.VERTICAL);
        recy.setLayoutManager(manager);
        mAdapter = new ProductListAdapter(getMContext(), R.layout.item_product, mList);
        recy.setAdapter(mAdapter);

    }

    @Override
    protected void setListener() {
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getMContext(), ProductDetailActivity.class);
                // The position indexes mList directly, which works because the adapter displays
                // that same list.
                intent.putExtra("productId", mList.get(position).getProductId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    protected void initData() {
        // The loading page appears only when nothing is loaded yet, so results already shown stay
        // visible while a later page loads.
        if (mList.isEmpty()) getMStateView().showLoading();
        jindex++;
        ParamsMap paramsMap = new ParamsMap(10);
        paramsMap.setPage(jindex);
        // categoryId is added only when the extra is non-null and non-empty; keywords is always
        // sent, even if the extra is missing.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("categoryId"))) {
            paramsMap.add("categoryId", getIntent().getStringExtra("categoryId"));
        }
        paramsMap.add("keywords", getIntent().getStringExtra("productName"));
        paramsMap.add("prdocutSort", prdocutSort);
        getMPresenter().getProductListData(paramsMap);
    }


    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }


    /**
     * 构造tab自定义视图
     */
    public View getTabView(final int position) {
        // The view is inflated with no parent because setCustomView attaches it to the tab
        // afterwards.
        View view = LayoutInflater.from(getMContext()).inflate(R.layout.item_tab, null);
        TextView txt_title = view.findViewById(R.id.txt_title);
        txt_title.setText(titleList.get(position).getType_name());
        ImageView img_title = view.findViewById(R.id.img_title);

        // Only the first tab starts red, to match the tab layout's default selection.
        if (position == 0) {
            //第一个tab被选中
            txt_title.setTextColor(getResources().getColor(R.color.red));
        } else {
            txt_title.setTextColor(getResources().getColor(R.color.color_666666));
        }
        // Only the price tab shows an icon, starting with the neutral one until it is clicked.
        if (position == 2) {
            //价格tab显示排序图标
            img_title.setImageResource(unTabIcons[0]);
            img_title.setVisibility(View.VISIBLE);
        } else {
            img_title.setVisibility(View.GONE);
        }
        return view;
    }

    private View.OnClickListener mTabOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // This is the index stored as the tag in initView.
            final int pos = (int) view.getTag();
            //循环更改tab被选中状态,使我们的自定义View达到效果.
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                if (i == pos) {
                    XTabLayout.Tab tab = tabLayout.getTabAt(i);
                    tab.select();
                    TextView viewText = (TextView) tab.getCustomView().findViewById(R.id.txt_title);
                    ImageView viewImg = (ImageView) tab.getCustomView().findViewById(R.id.img_title);
                    viewText.setTextColor(getResources().getColor(R.color.red));
                    // Each tab sets its own sort key, and the icon is hidden for the all and sales
                    // tabs.
                    if (i == 0) {
                        viewImg.setVisibility(View.GONE);
                        prdocutSort = "";
                    } else if (i == 1) {
                        viewImg.setVisibility(View.GONE);
                        prdocutSort = "sale";
                    } else {
                        // Example: the first price click finds false, so it shows tabIcons[0] and
                        // sorts "productDesc". A second click finds true and switches to
                        // tabIcons[1] with "productAsc".
                        if (isCheckedFirst) {
                            isCheckedFirst = false;
                            viewImg.setImageResource(tabIcons[1]);
                            prdocutSort = "productAsc";
                        } else {
                            isCheckedFirst = true;
                            viewImg.setImageResource(tabIcons[0]);
                            prdocutSort = "productDesc";
                        }
                        viewImg.setVisibility(View.VISIBLE);
                    }
                    //上接请求数据
                    jindex = 0;
                    initData();
                } else {
                    XTabLayout.Tab tab = tabLayout.getTabAt(i);
                    TextView viewText = (TextView) tab.getCustomView().findViewById(R.id.txt_title);
                    ImageView viewImg = (ImageView) tab.getCustomView().findViewById(R.id.img_title);
                    viewText.setTextColor(getResources().getColor(R.color.color_666666));
                    if (i == 0) {
                        viewImg.setVisibility(View.GONE);
                    } else if (i == 1) {
                        viewImg.setVisibility(View.GONE);
                    } else {
                        viewImg.setImageResource(unTabIcons[0]);
                        viewImg.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    };

    @Override
    public void onFail(String msg) {
        // A failure shows the empty page only if nothing is loaded; otherwise the current results
        // stay on screen.
        if (mList.isEmpty()) getMStateView().showEmpty();
        else getMStateView().showContent();
    }

    @Override
    public void onProductListSuccess(ProductListBean productListBean) {
        // Page 1 replaces the list and later pages append to it. For example, with jindex at 2 the
        // new items are added after the first page's items.
        if (jindex == 1) {
            mList.clear();
        }
        // A null response or a null list adds nothing, so the empty or content state then depends
        // only on what was already loaded.
        if (productListBean != null && productListBean.getList() != null) {
            mList.addAll(productListBean.getList());
        }
        if (mList.isEmpty()) getMStateView().showEmpty();
        else getMStateView().showContent();
        // Runs after every change to mList so the grid matches the list the item clicks read from.
        mAdapter.notifyDataSetChanged();
    }
}
