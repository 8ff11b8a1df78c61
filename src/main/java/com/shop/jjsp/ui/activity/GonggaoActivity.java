/*
 * Lists after-sales notices page by page from GongGaoPresenter and opens GongGaoDetailActivity
 * with the tapped notice's detail URL. initData asks for page jindex+1, and the presenter answers
 * through onGongGaoListSuccess or onFail; an answer to page 1 replaces mList, while later pages
 * append to it. Pull-to-refresh and the retry button reset jindex so the next request is page 1,
 * and load-more simply asks for the next page. A StateView injected over flContent switches
 * between the loading, network-error, empty and content layouts.
 */
package com.shop.jjsp.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.shop.jjsp.bean.GongGaoListBean;
import com.shop.jjsp.mvp.contract.GongGaoContract;
import com.shop.jjsp.mvp.presenter.GongGaoPresenter;
import com.shop.jjsp.ui.adapter.GongGaoListAdapter;
import com.shop.jjsp.utils.PreUtils;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 公告
 */
public class GonggaoActivity extends BaseActivity<GongGaoPresenter> implements GongGaoContract.View {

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

    private GongGaoListAdapter mAdapter;
    /**
     * Rows shown by mAdapter and looked up by position on click; they are changed in place and the
     * adapter is notified afterwards.
     */
    private List<GongGaoListBean.ListBean> mList = new ArrayList<>();

    /**
     * Page number of the most recent request; 0 means the next initData asks for page 1.
     */
    private int jindex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_gonggao;
    }

    @Override
    protected void initView() {
        tvTitle.setText("售后公告");
        setMPresenter(new GongGaoPresenter(this));
        getMPresenter().attachView(this);

        setMStateView(StateView.inject(flContent));
        //进行初始化
        getMStateView().setLoadingResource(R.layout.page_loading);
        getMStateView().setRetryResource(R.layout.page_net_error);
        getMStateView().setEmptyResource(R.layout.page_data_empty);

        // The list itself never scrolls vertically.
        LinearLayoutManager manager = new LinearLayoutManager(getMContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recy.setLayoutManager(manager);

        mAdapter = new GongGaoListAdapter(getMContext(), R.layout.item_gonggao, mList);
        recy.setAdapter(mAdapter);

    }

    @Override
    protected void setListener() {
        getMStateView().setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                jindex = 0;
                initData();
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 0 makes initData request page 1, so the reply replaces the rows;
                // the refresh indicator is closed right after the request is sent.
                jindex = 0;
                initData();
                smartRefreshLayout.finishRefresh();
            }
        });

        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // No reset here: with pages 1 and 2 loaded, jindex is 2 and this asks for page 3.
                initData();
                smartRefreshLayout.finishLoadmore();
            }
        });

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getMContext(), GongGaoDetailActivity.class);
                // The detail screen receives the tapped notice's detail URL under its URL key.
                intent.putExtra(GongGaoDetailActivity.URL, mList.get(position).getDetailUrl());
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
        // The loading page only covers an empty screen; with rows already shown, load-more keeps
        // them visible.
        if (mList.isEmpty()) {
            getMStateView().showLoading();
        }

        jindex++;
        ParamsMap paramsMap = new ParamsMap(10);
        // userId is sent only when one is stored; otherwise PreUtils returns the empty default and
        // the key is left out.
        if (!TextUtils.isEmpty(PreUtils.getString("userId", ""))) {
            paramsMap.add("userId", PreUtils.getString("userId", ""));
        }
        paramsMap.setPage(jindex);
        getMPresenter().getGongGaoList(paramsMap);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onFail(String msg) {
        // Every failure toasts the message and switches to the retry page, even when rows are
        // already loaded.
        showToast(msg);
        getMStateView().showRetry();
    }

    @Override
    public void onGongGaoListSuccess(GongGaoListBean gongGaoListBean) {
        // jindex is 1 only for a first-page request, so rows from earlier pages are dropped before
        // the new page is added.
        if (jindex == 1) {
            mList.clear();
        }

        // A null list adds nothing, but the adapter and view state below are still updated.
        if (gongGaoListBean.getList() != null) {
            mList.addAll(gongGaoListBean.getList());
        }

        mAdapter.notifyDataSetChanged();

        // The empty layout appears only when no rows exist at all; an empty later page leaves the
        // loaded rows showing.
        if (mList.isEmpty()) {
            getMStateView().showEmpty();
        } else {
            getMStateView().showContent();
        }

    }
}
