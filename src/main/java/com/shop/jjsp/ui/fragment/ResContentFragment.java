/*
 * Shows one category's articles as a list that pages in more rows. The category id is stored in
 * the fragment arguments, and initView reads it and connects the presenter and adapter. Each
 * initData call advances the page counter jindex and asks the presenter for that page. The result
 * comes back through onArticleListSuccess or onFail. Pull-to-refresh and retry reset jindex to 0,
 * so their request is for page 1, which replaces the rows; load-more keeps counting. Tapping a row
 * opens a detail screen for that row.
 */
package com.shop.jjsp.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.github.nukc.stateview.StateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shop.jjsp.R;
import com.shop.jjsp.api.vo.ParamsMap;
import com.shop.jjsp.base.BaseFragment;
import com.shop.jjsp.bean.ArticleListBean;
import com.shop.jjsp.mvp.contract.ArticleContract;
import com.shop.jjsp.mvp.presenter.ArticlePresenter;
import com.shop.jjsp.ui.activity.ResContentDetailActivity;
import com.shop.jjsp.ui.adapter.ResContentAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class ResContentFragment extends BaseFragment<ArticlePresenter> implements ArticleContract.View {
    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.fl_content)
    FrameLayout flContent;


    private ResContentAdapter mAdapter;
    /**
     * Rows shown by mAdapter, which receives this list in initView; rows are changed in place and
     * then notifyDataSetChanged is called.
     */
    private List<ArticleListBean.ListBean> mList = new ArrayList<>();


    /**
     * Number of the last page requested; 0 means none yet, so the next initData asks for page 1.
     */
    private int jindex = 0;
    private String typeValue;


    /**
     * Takes a constructor argument, hence the ValidFragment suppression; it is kept in the
     * arguments, so an instance the platform recreates through the empty constructor gets it too.
     */
    public ResContentFragment() {
    }

    public ResContentFragment(String typeValue) {
        Bundle args = new Bundle();
        args.putString("typeValue", typeValue);
        setArguments(args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_res_content;
    }

    @Override
    protected void initData() {
        // The loading placeholder appears only while nothing is shown, so a refresh or load-more
        // does not hide rows already on screen.
        if (mList.isEmpty()) {
            mStateView.showLoading();
        }
        // The counter goes up before the request is built; after a reset to 0 it becomes 1, which
        // onArticleListSuccess treats as a fresh first page.
        jindex++;
        ParamsMap paramsMap = new ParamsMap(10);
        paramsMap.add("categoryId", typeValue);
        paramsMap.setPage(jindex);
        mPresenter.getArticleList(paramsMap);
    }

    @Override
    protected void initView() {
        // Reads the value the one-argument constructor stored; initData needs it as the categoryId
        // parameter.
        typeValue = getArguments().getString("typeValue");
        mPresenter = new ArticlePresenter(getActivity());
        mPresenter.attachView(this);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;  //禁止滑动
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recy.setLayoutManager(manager);
        mAdapter = new ResContentAdapter(getActivity(), R.layout.item_res_content, mList);
        recy.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                jindex = 0;
                initData();
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                jindex = 0;
                initData();
                // The refresh indicator is closed as soon as the request is sent, not when its
                // result arrives.
                smartRefreshLayout.finishRefresh();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Keeps jindex, so this asks for the next page; a failure steps the counter back.
                initData();
                smartRefreshLayout.finishLoadmore();
            }
        });
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getActivity(), ResContentDetailActivity.class);
                // The detail screen receives the row's getNewId value under the key "url".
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
    public void onFail(String msg) {
        // The failed page is asked again next time; the empty state shows only when no rows are
        // loaded.
        jindex--;
        if (mList.isEmpty()) {
            mStateView.showEmpty();
        }
    }

    @Override
    public void onArticleListSuccess(ArticleListBean articleListBean) {
        // Page 1 replaces the old rows and later pages are appended; for example, refresh sets
        // jindex 0, initData makes it 1, and this clears the list before adding.
        if (jindex == 1) {
            mList.clear();
        }
        // With no list in the response, existing rows stay and only the empty/content state is
        // updated.
        if (articleListBean.getList() != null) {
            mList.addAll(articleListBean.getList());
        }
        mAdapter.notifyDataSetChanged();
        if (mList.isEmpty()) {
            mStateView.showEmpty();
        } else {
            mStateView.showContent();
        }
    }
}
