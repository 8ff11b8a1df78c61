/*
 * Shows the user's saved delivery addresses, 10 rows per request, and lets the user add, edit,
 * delete or pick one. Requests go through AddressPresenter, which answers on onAddressListSuccess,
 * onAddressDeleteSuccess or onFail. mList is shared with the adapter and jindex tracks paging, and
 * both are updated across those callbacks. Refresh, retry, restart and a finished delete all set
 * jindex to 0 before calling initData, so the next response replaces the list. Load-more calls
 * initData without a reset, so the response is appended. Tapping a row returns that address to the
 * caller, unless the "MineMark" extra is 1.
 */
package com.shop.jjsp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.animation.ZoomEnter.ZoomInEnter;
import com.flyco.animation.ZoomExit.ZoomOutExit;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.github.nukc.stateview.StateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shop.jjsp.R;
import com.shop.jjsp.api.vo.ParamsMap;
import com.shop.jjsp.base.BaseActivity;
import com.shop.jjsp.bean.AddressListBean;
import com.shop.jjsp.mvp.contract.AddressContract;
import com.shop.jjsp.mvp.presenter.AddressPresenter;
import com.shop.jjsp.ui.adapter.AddressListAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Description:收货地址
 * </p>
 */

public class AddressActivity extends BaseActivity<AddressPresenter> implements AddressContract.View {

    /**
     * The adapter is given this same list instance, so adding to it or clearing it and then
     * calling notifyDataSetChanged is all it takes to update the rows.
     */
    private List<AddressListBean.ListBean> mList = new ArrayList<>();
    @BindView(R.id.iv_back)
    ImageButton ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.ll_add_address)
    LinearLayout ll_add_address;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    private AddressListAdapter mAdapter;
    /**
     * Page number of the last list request, or after a failure the pages the list holds. initData
     * increments it before sending, so 0 asks for page 1.
     */
    private int jindex = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_list;
    }

    @Override
    protected void initView() {
        tvTitle.setText("收货地址");
        // The presenter has to be created and attached here, because initData, the delete dialog
        // and the listeners all reach it through getMPresenter.
        setMPresenter(new AddressPresenter(this));
        getMPresenter().attachView(this);

        // The state view covers flContent and switches between loading, retry, empty and content
        // pages. initData, onFail and onAddressListSuccess choose which page shows.
        setMStateView(StateView.inject(flContent));
        getMStateView().setLoadingResource(R.layout.page_loading);
        getMStateView().setRetryResource(R.layout.page_net_error);
        getMStateView().setEmptyResource(R.layout.page_data_empty);

        // The list's own vertical scrolling is turned off.
        LinearLayoutManager manager = new LinearLayoutManager(getMContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recy.setLayoutManager(manager);

        mAdapter = new AddressListAdapter(getMContext(), R.layout.item_address, mList);
        recy.setAdapter(mAdapter);

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back after being stopped, for example from AddAddressActivity, reloads from page
        // 1 so that edits and additions made there show up.
        jindex = 0;
        initData();
    }

    @Override
    protected void setListener() {
        //点击重试
        getMStateView().setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                jindex = 0;
                initData();
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
               // A reset to 0 makes initData ask for page 1, and onAddressListSuccess then clears
               // the old rows. The spinner is stopped at once instead of waiting for the response.
               jindex = 0;
               initData();
               smartRefreshLayout.finishRefresh();
            }
        });

        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(@NonNull RefreshLayout refreshlayout) {
            // No reset happens here, so the next page is asked for. For example, with pages 1 and
            // 2 loaded, jindex is 2 and the request is for page 3.
            initData();
            smartRefreshLayout.finishLoadmore();
            }
        });

        mAdapter.setOnSwipeListener(new AddressListAdapter.onSwipeListener() {
            @Override
            public void onEdit(int pos) {
                Intent intent = new Intent(getMContext(), AddAddressActivity.class);
                // The edit screen gets the whole bean for the swiped row.
                intent.putExtra("addressBean",mList.get(pos));
                startActivity(intent);
            }

            @Override
            public void onDelete(int pos) {
                showDelete(pos);
            }
        });

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, final int position) {

                // The extra defaults to 0. Only when it is not 1 does a tap return the address
                // with result code 1000 and close this screen; with 1, taps do nothing.
                int markType=getIntent().getIntExtra("MineMark",0);
                if(markType!=1){
                    Intent intent =new Intent();
                    intent.putExtra("addressBean",mList.get(position));
                    setResult(1000,intent);
                    finish();
                }

            }
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    /**
     * Asks for confirmation before a delete. The first button only closes the dialog. The second
     * sends the row's id as a one-element list; for example, id 42 is sent as "[42]". The outcome
     * arrives in onAddressDeleteSuccess or onFail.
     */
    private void showDelete(int pos) {
        final NormalDialog dialog = new NormalDialog(getMContext());
        dialog
                .isTitleShow(false)
                .bgColor(Color.parseColor("#efefef"))
                .cornerRadius(5)
                .content("確定删除?")
                .contentGravity(Gravity.CENTER)
                .contentTextColor(Color.parseColor("#222222"))
                .dividerColor(Color.parseColor("#F0F0F0"))
                .btnTextSize(15.5f, 15.5f)
                .btnTextColor(Color.parseColor("#222222"), Color.parseColor("#222222"))
                .btnPressColor(Color.parseColor("#F0F0F0"))
                .widthScale(0.85f)
                .showAnim(new ZoomInEnter())
                .dismissAnim(new ZoomOutExit())
                .show();

        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        ParamsMap paramsMap = new ParamsMap();
                        paramsMap.add("isSign", "");
                        // pos is read from mList when the button is pressed, not when the dialog
                        // opened.
                        paramsMap.add("idlist", "[" + mList.get(pos).getId() + "]");
                        getMPresenter().getAddressDelete(paramsMap);
                        dialog.dismiss();
                    }
                });
    }

    @Override
    protected void initData() {
        // The full-page loader shows only while the list is empty, so loading more pages keeps the
        // current rows visible.
        if (mList.isEmpty()) {
            getMStateView().showLoading();
        }
        jindex++;
        // The 10 matches the divisor in onFail, which counts 10 rows per page.
        ParamsMap paramsMap = new ParamsMap(10);
        paramsMap.add("isSign", "");
        paramsMap.setPage(jindex);
        getMPresenter().getAddressList(paramsMap);
    }


    @OnClick({R.id.iv_back, R.id.ll_add_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The add screen opens without a bean. On return, onRestart reloads the list.
            case R.id.ll_add_address:
                startActivity(new Intent(getMContext(), AddAddressActivity.class));
                break;
            default:
                break;
        }
    }


    @Override
    public void onFail(String msg) {
        showToast(msg);
        // The counter goes back to the pages the list holds, so a failed page is asked again; a
        // failed delete leaves it there too. A failed first load shows the retry page.
        jindex = (mList.size() + 9) / 10;
        if (mList.isEmpty()) {
            getMStateView().showRetry();
        }
    }


    @Override
    public void onAddressDeleteSuccess(String string) {
        showToast(string);
        // After a delete, the list is reloaded from page 1 so the removed row disappears.
        jindex = 0;
        initData();
    }

    @Override
    public void onAddressListSuccess(AddressListBean bean) {
        // Page 1 replaces the list and later pages are appended. A null list from the server adds
        // nothing but still updates the state page.
        if(jindex==1){
            mList.clear();
        }
        if (bean.getList() != null) {
            mList.addAll(bean.getList());
        }
        mAdapter.notifyDataSetChanged();
        // An empty result after a load shows the empty page instead of a blank list.
        if (mList.isEmpty()) {
            getMStateView().showEmpty();
        } else {
            getMStateView().showContent();
        }
    }
}
