/*
 * Shows a product list as a two-column grid with three sort tabs (all, sales, price), paged
 * loading and pull-to-refresh. initView builds the tabs, the loading, error and empty pages, the
 * presenter and the adapter; initData then asks the presenter for the next page with the current
 * sort key. onProductListSuccess and onFail receive the result. The page counter jindex and the
 * sort key prdocutSort are shared by the refresh listener, the load-more listener and the tab
 * click handler. Each of these sets them and then calls initData.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.github.nukc.stateview.StateView;
import com.google.zxing.activity.CaptureActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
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
 * Passes itself to ProductPresenter as the view, so the presenter reports each page request back
 * through onProductListSuccess or onFail.
 */
public class ProductListActivity extends BaseActivity<ProductPresenter> implements ProductContract.View {

    @BindView(R.id.iv_back)   ImageButton ivBack;
    @BindView(R.id.iv_right)  ImageView ivRight;
    @BindView(R.id.tab_layout)
    XTabLayout tabLayout;
    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.type_search)
    LinearLayout typeSearch;

    /**
     * Tab definitions, built in initView; getTabView reads a label from here by tab index.
     */
    private List<TitleTabBean> titleList;

    /**
     * Price-tab icons for the two sort directions: index 0 goes with productDesc and index 1 with
     * productAsc.
     */
    private int[] tabIcons = {R.mipmap.normal_sort1, R.mipmap.normal_sort2};
    private int[] unTabIcons = {R.mipmap.normal_sort};
    /**
     * Tracks the price tab's direction. false means the next price click sorts descending, true
     * means it sorts ascending.
     */
    private boolean isCheckedFirst = false;
    
    private ProductListAdapter mAdapter;
    
    private List<ProductListBean.ListBean> mList = new ArrayList<>();
    
    /**
     * Last page requested. initData increments it before each request, so resetting it to 0 makes
     * the next request page 1.
     */
    private int jindex = 0;
    
    /**
     * Sort key sent with every request; the empty string is the default "all" order.
     */
    private String prdocutSort= "";
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_product_list;
    }

    @Override
    protected void initView() {
        titleList = new ArrayList<>();
        TitleTabBean totalBean = new TitleTabBean();
        totalBean.setId("0");
        totalBean.setType_name("全部");
        TitleTabBean xlBean = new TitleTabBean();
        xlBean.setId("1");
        xlBean.setType_name("销量");
        TitleTabBean jgBean = new TitleTabBean();
        jgBean.setId("2");
        jgBean.setType_name("价格");

        titleList.add(totalBean);
        titleList.add(xlBean);
        titleList.add(jgBean);


        // With the three tabs built above, this always chooses MODE_FIXED.
        int tabStyle = 0;
        if (titleList.size() > 3) {
            tabStyle = XTabLayout.MODE_SCROLLABLE;
        } else {
            tabStyle = XTabLayout.MODE_FIXED;
        }
        tabLayout.setTabMode(tabStyle);

        for (int i = 0; i < titleList.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(titleList.get(i).getType_name()), i);
        }

        // The click listener goes on the parent of each custom view, the tab's own view, with its
        // index as the tag. mTabOnClickListener reads that tag to find which tab was tapped.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            XTabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(i));
                if (tab.getCustomView() != null) {
                    View tabView = (View) tab.getCustomView().getParent();
                    tabView.setTag(i);
                    tabView.setOnClickListener(mTabOnClickListener);
                }
            }

        }
        
       // The loading, retry and empty pages are drawn over flContent, which holds the grid.
       setMStateView(StateView.inject(flContent));
       getMStateView().setLoadingResource(R.layout.page_loading);
       getMStateView().setRetryResource(R.layout.page_net_error);
       getMStateView().setEmptyResource(R.layout.page_data_empty);
        
        setMPresenter(new ProductPresenter(getMContext()));
        getMPresenter().attachView(this);
        
        // Vertical scrolling is turned off in the grid's own layout manager.
        GridLayoutManager manager = new GridLayoutManager(getMContext(),2){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(GridLayoutManager.VERTICAL);
        recy.setLayoutManager(manager);
        // The adapter shares mList, so callers change mList and then call notifyDataSetChanged
        // rather than passing a new list.
        mAdapter = new ProductListAdapter(getMContext(),R.layout.item_product,mList);
        recy.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 0 makes initData request page 1, and onProductListSuccess then
                // replaces the old rows instead of appending to them.
                jindex = 0;
                initData();
                // The refresh indicator is closed right after the request is made, not when its
                // result arrives.
                smartRefreshLayout.finishRefresh();
            }
        });

        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // jindex is not reset here, so initData asks for the page after the last one
                // loaded.
                initData();
                smartRefreshLayout.finishLoadmore();
            }
        });
        
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getMContext(),ProductDetailActivity.class);
                // position indexes mList directly, because the adapter was built on that same
                // list.
                intent.putExtra("productId",mList.get(position).getProductId());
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
        // The full-page loading view is shown only for a first or empty load; otherwise the rows
        // already on screen stay visible.
        if(mList.isEmpty()){
            getMStateView().showLoading();
        }
        jindex++;
        ParamsMap paramsMap = new ParamsMap(10);
        paramsMap.setPage(jindex);
        // categoryId comes from the starting Intent and is sent only when it is present and
        // non-empty; otherwise the list is not limited to a category.
        if(!TextUtils.isEmpty(getIntent().getStringExtra("categoryId"))){
            paramsMap.add("categoryId",getIntent().getStringExtra("categoryId"));
        }
        paramsMap.add("prdocutSort",prdocutSort);
        
        getMPresenter().getProductListData(paramsMap);
    }

    @OnClick({R.id.iv_back, R.id.iv_right,R.id.type_search})
    public void onViewClicked(View view) {
        // Stays null for the back button, so only the scan and search buttons start an activity.
        Intent intent = null;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                intent = new Intent(getMContext(), CaptureActivity.class);
                break;
            case R.id.type_search:
                intent = new Intent(getMContext(),SearchActivity.class);
                
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }
    
    private View.OnClickListener mTabOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The tag was set in initView, so pos is 0, 1 or 2. The loop styles the tapped tab red
            // and every other tab grey.
            int pos = (Integer) v.getTag();
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                if (i == pos) {
                    XTabLayout.Tab currentTab = tabLayout.getTabAt(i);
                    currentTab.select();
                    TextView viewText = currentTab.getCustomView().findViewById(R.id.txt_title);
                    ImageView viewImg = currentTab.getCustomView().findViewById(R.id.img_title);
                    viewText.setTextColor(getResources().getColor(R.color.red));
                    // Tab 0 clears the sort key and tab 1 sorts by sale. Tab 2 toggles on each
                    // tap: the first tap sets isCheckedFirst true and sends productDesc, and the
                    // second sets it false and sends productAsc. Tapping the same tab again still
                    // reloads.
                    if (i == 0) {
                        viewImg.setVisibility(View.GONE);
                        prdocutSort ="";
                    } else if (i == 1) {
                        viewImg.setVisibility(View.GONE);
                        prdocutSort ="sale";
                    } else {
                        //看当前
                        if (isCheckedFirst) {
                            isCheckedFirst = false;
                            viewImg.setImageResource(tabIcons[1]);
                            prdocutSort ="productAsc";
                        } else {
                            isCheckedFirst = true;
                            viewImg.setImageResource(tabIcons[0]);
                            prdocutSort ="productDesc";
                        }
                        viewImg.setVisibility(View.VISIBLE);
                    }
                    //请求数据
                    
                    jindex = 0;
                    // Resets to page 1 so the new sort order replaces the list instead of being
                    // appended to the old pages.
                    initData();
                    
                } else {
                    //其他位置
                    XTabLayout.Tab currentTab = tabLayout.getTabAt(i);
                    // Unselected tabs lose their direction arrow; the price tab shows the neutral
                    // icon again. isCheckedFirst is kept, so returning to price continues the
                    // toggle.
                    TextView viewText = currentTab.getCustomView().findViewById(R.id.txt_title);
                    ImageView viewImg = currentTab.getCustomView().findViewById(R.id.img_title);
                    //全部都显示灰色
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
    
    /**
     * Builds one tab's custom view. Tab 0 starts red to match the default empty sort key, and only
     * tab 2, price, shows the neutral sort icon.
     */
    public View getTabView(int position) {
        View v = LayoutInflater.from(getMContext()).inflate(R.layout.item_tab, null);
        final TextView txt_title = (TextView) v.findViewById(R.id.txt_title);
        txt_title.setText(titleList.get(position).getType_name());
        ImageView img_title = (ImageView) v.findViewById(R.id.img_title);
        if (position == 0) {
            txt_title.setTextColor(getResources().getColor(R.color.red));
        } else {
            txt_title.setTextColor(getResources().getColor(R.color.color_666666));
        }

        if (position == 2) {
            img_title.setImageResource(unTabIcons[0]);
            img_title.setVisibility(View.VISIBLE);
        } else {
            img_title.setVisibility(View.GONE);
        }
        return v;
    }

    @Override
    public void onFail(String msg) {
        // A failure keeps rows already loaded on screen and shows the empty page only when there
        // are none. The failed page is counted back, so the next load-more asks it again.
        jindex--;
        if(mList.isEmpty()){
            getMStateView().showEmpty();
        }else{
            getMStateView().showContent();
        }
    }
    @Override
    public void onProductListSuccess(ProductListBean productListBean) {
        // jindex is 1 only for a first load, a refresh or a tab change, so old rows are dropped
        // then. Later pages are appended.
        if(jindex ==1){
            mList.clear();
        }
        // A null response or a null list adds nothing. The empty page then shows only when no
        // earlier rows remain.
        if(productListBean != null && productListBean.getList() != null){
            mList.addAll(productListBean.getList());
        }
        if(mList.isEmpty()){
            getMStateView().showEmpty();
        }else{
            getMStateView().showContent();
        }
        // The whole grid is redrawn, because rows may have been cleared as well as added.
        mAdapter.notifyDataSetChanged();
    }
}
