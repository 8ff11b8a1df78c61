/*
 * Shows a paged list of promotion articles from category "1" and opens an item's detail screen on
 * click. initData advances the page counter jindex and asks the presenter for that page.
 * onArticleListSuccess replaces the list for page 1 and appends for later pages. onFail steps the
 * counter back. Pull-to-refresh and retry reset jindex to 0 before loading, while load-more
 * continues from the current page. jindex and mList are shared by every one of these callbacks.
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
import com.shop.jjsp.ui.adapter.SalesAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

public class SalesActivity extends BaseActivity<ArticlePresenter> implements ArticleContract.View {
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

    private SalesAdapter mAdapter;
    /**
     * Backs both the adapter built from it and the position lookup in item clicks. It is cleared
     * only when page 1 arrives.
     */
    private List<ArticleListBean.ListBean> mList = new ArrayList<>();
    /**
     * Number of the last page requested, 1-based, less one if it failed. It is 0 before the first
     * request, and each initData call increments it before sending.
     */
    private int jindex = 0;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_sales;
    }

    @Override
    protected void initView() {
        tvTitle.setText("促销活动");
        setMPresenter(new ArticlePresenter(this));
        getMPresenter().attachView(this);
        // The state view is injected into flContent, so the loading, retry and empty pages set
        // below cover that frame. Every getMStateView call in this class uses it.
        setMStateView(StateView.inject(flContent));
        getMStateView().setLoadingResource(R.layout.page_loading);
        getMStateView().setRetryResource(R.layout.page_net_error);
        getMStateView().setEmptyResource(R.layout.page_data_empty);
        LinearLayoutManager manager = new LinearLayoutManager(getMContext()) {
            @Override
            public boolean canScrollVertically() {
                //禁止滑动
                return false;
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recy.setLayoutManager(manager);
        mAdapter = new SalesAdapter(getMContext(), R.layout.item_sales, mList);
        recy.setAdapter(mAdapter);


    }

    @Override
    protected void setListener() {
        getMStateView().setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // Resetting to 0 makes initData's increment request page 1, and the success
                // handler then clears the old items.
                jindex = 0;
                initData();
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                jindex = 0;
                initData();
                // finishRefresh is called right after the request is sent, not when the response
                // arrives. The refresh indicator therefore closes before the data lands.
                smartRefreshLayout.finishRefresh();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // No reset happens here. For example, after pages 1 and 2 have loaded, jindex is
                // 2, so this requests page 3. If that request fails, onFail sets jindex back to 2.
                initData();
                smartRefreshLayout.finishLoadmore();
            }
        });
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getMContext(), ResContentDetailActivity.class);
                // The position indexes mList directly. The article's newId travels under the
                // detail screen's URL key.
                intent.putExtra(ResContentDetailActivity.URL, mList.get(position).getNewId());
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

        // The full-screen loading page appears only when nothing is listed yet, so refresh and
        // load-more keep the current items visible.
        if (mList.isEmpty()) {
            getMStateView().showLoading();
        }
        ++jindex;
        ParamsMap map = new ParamsMap(10);
        map.add("categoryId", "1");
        map.setPage(jindex);
        getMPresenter().getArticleList(map);
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onFail(String msg) {
        // When items are already shown, a failure keeps them on screen; with none it shows the
        // retry page. The failed page is counted back, so the next load asks it again.
        jindex--;
        if (mList.isEmpty()) {
            getMStateView().showRetry();
        } else {
            getMStateView().showContent();
        }
    }

    @Override
    public void onArticleListSuccess(ArticleListBean articleListBean) {
        // jindex is read when the response arrives. A value of 1 means the first page, whose items
        // replace everything listed before.
        if (jindex == 1) {
            mList.clear();
        }
        if (articleListBean.getList() != null && articleListBean.getList() != null) {
            mList.addAll(articleListBean.getList());
        }
        mAdapter.notifyDataSetChanged();
        // An empty result on page 1 with nothing else loaded leaves mList empty and shows the
        // empty page.
        if (mList.isEmpty()) {
            getMStateView().showEmpty();
        } else {
            getMStateView().showContent();
        }
    }
}
