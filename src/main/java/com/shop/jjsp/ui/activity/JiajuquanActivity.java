/*
 * Lists articles from ArticlePresenter for categoryId "3" page by page and opens
 * ResContentDetailActivity for a tapped row. initData sends a page request, and the presenter
 * answers through onArticleListSuccess or onFail; an answer to page 1 replaces mList, while later
 * pages append to it. Refresh and the retry button restart at page 1, and load-more asks for the
 * next page. A StateView injected over flContent swaps between the loading, network-error, empty
 * and content layouts. setListener relies on the StateView and the adapter that initView creates.
 */
package com.shop.jjsp.ui.activity;

import android.content.Intent;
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
import com.shop.jjsp.ui.adapter.JiajuquanAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 家居圈
 */
public class JiajuquanActivity extends BaseActivity<ArticlePresenter> implements ArticleContract.View {
    @BindView(R.id.iv_back)
    ImageButton ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private JiajuquanAdapter mAdapter;
    /**
     * Rows shown by mAdapter and looked up by position on click; they are changed in place and the
     * adapter is notified afterwards.
     */
    private List<ArticleListBean.ListBean> mList = new ArrayList<>();

    /**
     * Page number of the last request sent, less one if it failed; 0 means the next initData asks
     * for page 1.
     */
    private int jindex = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_jiajuquan;
    }

    @Override
    protected void initView() {
        tvTitle.setText("家居圈");
        setMPresenter(new ArticlePresenter(this));
        getMPresenter().attachView(this);

        setMStateView(StateView.inject(flContent));
        //进行初始化
        getMStateView().setLoadingResource(R.layout.page_loading);
        getMStateView().setRetryResource(R.layout.page_net_error);
        getMStateView().setEmptyResource(R.layout.page_data_empty);

        // The RecyclerView does not scroll vertically by itself.
        LinearLayoutManager manager = new LinearLayoutManager(getMContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recy.setLayoutManager(manager);

        mAdapter = new JiajuquanAdapter(getMContext(), R.layout.item_jiajuquan, mList);
        recy.setAdapter(mAdapter);

    }

    @Override
    protected void setListener() {
        getMStateView().setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // Back to page 1, so the reply replaces whatever rows remain.
                jindex = 0;
                initData();
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Same restart as retry; the refresh indicator is closed as soon as the request is
                // sent.
                jindex = 0;
                initData();
                smartRefreshLayout.finishRefresh();
            }
        });

        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Keeps jindex, so with two pages loaded this requests page 3.
                initData();
                smartRefreshLayout.finishLoadmore();
            }
        });

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getMContext(), ResContentDetailActivity.class);
                // The tapped row's getNewId value is passed under the "url" extra.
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
        // The loading layout covers the screen only when nothing is shown yet.
        if (mList.isEmpty()) {
            getMStateView().showLoading();
        }

        // Counted up before the request; onFail counts a failed page back.
        jindex++;
        ParamsMap paramsMap = new ParamsMap(10);
        // Fixed category filter for this screen's articles.
        paramsMap.add("categoryId", "3");
        paramsMap.setPage(jindex);
        getMPresenter().getArticleList(paramsMap);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onFail(String msg) {
        // Failures show no message: an empty list shows the retry page, and otherwise the loaded
        // rows stay visible. The failed page is counted back, so the next load asks it again.
        jindex--;
        if (mList.isEmpty()) {
            getMStateView().showRetry();
        } else {
            getMStateView().showContent();
        }
    }

    @Override
    public void onArticleListSuccess(ArticleListBean articleListBean) {
        // jindex is 1 only for a first-page request, so earlier rows are cleared before this page
        // is added; later pages append.
        if (jindex == 1) {
            mList.clear();
        }

        if (articleListBean.getList() != null) {
            if (articleListBean.getList() != null) {
                mList.addAll(articleListBean.getList());
            }
        }

        // This runs even when the answer had no list, so the adapter stays in step with mList.
        mAdapter.notifyDataSetChanged();

        // An empty first page shows the empty layout; an empty later page keeps the loaded rows on
        // screen.
        if (mList.isEmpty()) {
            getMStateView().showEmpty();
        } else {
            getMStateView().showContent();
        }

    }

}
