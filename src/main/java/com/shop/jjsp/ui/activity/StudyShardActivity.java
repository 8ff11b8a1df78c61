/*
 * Lists articles of category 4 with pull-to-refresh and load-more, and opens a detail page when an
 * item is tapped. The field jindex holds the last page asked for: initData raises it and requests
 * that page, onArticleListSuccess clears the list on page 1 and appends otherwise, and onFail
 * lowers it again. A StateView over the content frame switches between the loading, retry, empty
 * and content pages, depending on whether mList holds items.
 */
package com.shop.jjsp.ui.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.nukc.stateview.StateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shop.jjsp.R;
import com.shop.jjsp.api.vo.ParamsMap;
import com.shop.jjsp.base.BaseActivity;
import com.shop.jjsp.bean.ArticleListBean;
import com.shop.jjsp.mvp.contract.ArticleContract;
import com.shop.jjsp.mvp.presenter.ArticlePresenter;
import com.shop.jjsp.ui.adapter.StudyShardAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习分享
 */
public class StudyShardActivity extends BaseActivity<ArticlePresenter> implements ArticleContract.View {

    @BindView(R.id.iv_back)
    ImageButton ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * The adapter reads this list directly, so every change here must be followed by
     * notifyDataSetChanged. Item clicks also index into it by position.
     */
    private List<ArticleListBean.ListBean> mList = new ArrayList<>();
    private StudyShardAdapter mAdapter;

    /**
     * Starts at 0 so the first initData asks for page 1. For example, the first load gives 1 and a
     * load-more gives 2; refresh or retry resets it to 0, so the next request is page 1 again.
     */
    private int jindex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jiajuquan;
    }

    @Override
    protected void initView() {
        tvTitle.setText("学习分享");

        setMPresenter(new ArticlePresenter(this));
        getMPresenter().attachView(this);
        setMStateView(StateView.inject(flContent));
        getMStateView().setLoadingResource(R.layout.page_loading);
        getMStateView().setRetryResource(R.layout.page_net_error);
        getMStateView().setEmptyResource(R.layout.page_data_empty);

        //初始化recyclerview
        LinearLayoutManager manager = new LinearLayoutManager(getMContext()) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recy.setLayoutManager(manager);
        mAdapter = new StudyShardAdapter(getMContext(), R.layout.item_study_shard, mList);
        recy.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        getMStateView().setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // Reset to 0 before initData, so the retry asks for page 1 and its result replaces
                // the list.
                jindex = 0;
                initData();
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                jindex = 0;
                initData();
                // The refresh and load-more indicators are closed right after the request is sent,
                // not when the result arrives.
                smartRefreshLayout.finishRefresh();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshlayout) {
                // There is no reset here, so initData moves on to the next page and the result is
                // appended.
                initData();
                smartRefreshLayout.finishLoadmore();
            }
        });

        //recycleview 的Item 点击事件
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

                Intent intent = new Intent(getMContext(), ResContentDetailActivity.class);
                // The extra named url carries getNewId of the tapped item.
                intent.putExtra("url", mList.get(position).getNewId());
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
        // The loading page only covers an empty list; when items are shown, later pages load
        // without hiding them.
        if (mList.isEmpty()) {
            getMStateView().showLoading();
        }
        jindex++;
        // The page number comes from jindex after the increment above, so it counts from 1.
        ParamsMap map = new ParamsMap(10);
        map.add("categoryId", "4");
        map.setPage(jindex);
        getMPresenter().getArticleList(map);
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onFail(String errorMsg) {
        // A failure with no items shows the retry page. A failure while items are present keeps
        // them on screen. The failed page is counted back, so the next load asks it again.
        jindex--;
        if (mList.isEmpty()) {
            getMStateView().showRetry();
        } else {
            getMStateView().showContent();
        }
    }

    @Override
    public void onArticleListSuccess(ArticleListBean bean) {
        // Page 1 replaces the old items, which covers the first load, refresh and retry; any other
        // page is appended.
        if (jindex == 1) {
            mList.clear();
        }

        if (bean.getList() != null && bean.getList() != null)
            mList.addAll(bean.getList());
        mAdapter.notifyDataSetChanged();
        // An empty list after a success shows the empty page, for instance when page 1 returns no
        // items.
        if (mList.isEmpty()) {
            getMStateView().showEmpty();
        } else {
            getMStateView().showContent();
        }
    }
}
