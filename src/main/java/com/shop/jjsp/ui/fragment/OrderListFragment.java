/*
 * Shows one type of the user's orders as a paged list and handles each order's buttons. jindex
 * counts pages. A reset to 0 followed by initOrder loads page 1 and replaces the list; initOrder
 * alone fetches the next page and appends it. OrderPresenter replies through the
 * OrderContract.View callbacks below, and each callback either fills mList or reloads from page 1.
 * The StateView over flContent shows loading, retry or empty layouts in place of the list.
 */
package com.shop.jjsp.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.animation.ZoomEnter.ZoomInEnter;
import com.flyco.animation.ZoomExit.ZoomOutExit;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.github.nukc.stateview.StateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shop.jjsp.MainActivity;
import com.shop.jjsp.R;
import com.shop.jjsp.api.vo.ParamsMap;
import com.shop.jjsp.base.BaseFragment;
import com.shop.jjsp.bean.OrderListBean;
import com.shop.jjsp.mvp.contract.OrderContract;
import com.shop.jjsp.mvp.presenter.OrderPresenter;
import com.shop.jjsp.ui.activity.OrderDetailActivity;
import com.shop.jjsp.ui.activity.OrderPayActivity;
import com.shop.jjsp.ui.adapter.OrderListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Order list for one order type (dicValue), with pull-to-refresh, paging and per-order cancel,
 * delete, pay and confirm-receipt actions. The lint check is silenced because the type arrives
 * through this non-default constructor, which keeps it in the arguments for a restore.
 */
@SuppressLint("ValidFragment")
public class OrderListFragment extends BaseFragment<OrderPresenter> implements OrderContract.View {
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.recy)
    RecyclerView recy;
    private OrderListAdapter mAdapter;
    /**
     * Number of the last page requested, where 0 means none yet. onOrderListSuccess uses the value
     * 1 to tell a fresh first page from an appended one.
     */
    private int jindex = 0;
    /**
     * The adapter is built on this same list object, so edits here appear after
     * notifyDataSetChanged. Adapter callback positions index straight into it.
     */
    List<OrderListBean.ListBean> mList = new ArrayList<>();
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    /**
     * Filled from the arguments in initView and sent as the "mark" request parameter.
     */
    private String dicValue;
    public OrderListFragment() {
    }

    /**
     * 构造方法
     *
     * @param dicValue 订单类型, kept in the arguments so a restored instance has it too
     */
    public OrderListFragment(String dicValue) {
        // Only the Bundle is set here; the field itself is read back from the arguments in
        // initView.
        Bundle args = new Bundle();
        args.putString("dicValue", dicValue);
        setArguments(args);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_content;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to this fragment drops the paging and reloads page 1, so changes made in
        // the detail or pay screens show up.
        jindex = 0;
        initOrder();
    }

    private void initOrder() {
        // Example: after a reset jindex goes 0 to 1, so the request is for page 1; a load-more
        // call then goes 1 to 2.
        jindex++;
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.add("isSign", "");
        paramsMap.add("mark", dicValue);
        paramsMap.setPage(jindex);
        mPresenter.getOrderList(paramsMap);
    }

    @Override
    protected void initView() {
        // Requires arguments holding "dicValue", as the one-argument constructor sets; the
        // no-argument constructor sets none.
        dicValue = getArguments().getString("dicValue");
        mPresenter = new OrderPresenter(getActivity());
        mPresenter.attachView(this);
        StateView.inject(flContent);
        // Layouts StateView swaps in for the loading, network-failure retry and no-orders states.
        mStateView.setLoadingResource(R.layout.page_loading);
        mStateView.setRetryResource(R.layout.page_net_error);
        mStateView.setEmptyResource(R.layout.order_page_data_empty);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                // Vertical scrolling is turned off on the RecyclerView itself; pull-to-refresh and
                // load-more gestures come from the SmartRefreshLayout.
                return false;
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recy.setLayoutManager(manager);
        mAdapter = new OrderListAdapter(getActivity(), R.layout.item_order, mList);
        recy.setAdapter(mAdapter);
    }

    @Override
    protected void setListener() {
        mStateView.setOnInflateListener(new StateView.OnInflateListener() {
            @Override
            public void onInflate(int viewType, View viewRoot) {
                // Only the layout inflated for view type 0 has its tv_btn wired here.
                if (viewType == 0) {
                    TextView tv_btn = (TextView) viewRoot.findViewById(R.id.tv_btn);
                    tv_btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Finishing the host activity after opening MainActivity keeps this
                            // screen out of the back stack.
                            startActivity(new Intent(getActivity(), MainActivity.class));
                            getActivity().finish();
                        }
                    });
                }
            }
        });
        mStateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // Retry starts over from page 1, so the reply replaces the list instead of
                // appending to it.
                jindex = 0;
                initOrder();
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                jindex = 0;
                initOrder();
                // The refresh indicator is closed right after the request is sent, without waiting
                // for the reply.
                smartRefreshLayout.finishRefresh();
            }
        });
        smartRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // No reset here: jindex moves to the next page and the reply is appended to mList.
                initOrder();
                smartRefreshLayout.finishLoadmore();
            }
        });
        mAdapter.setOnSwipeListener(new OrderListAdapter.onSwipeListener() {
            @Override
            public void onShopClick(int pos) {
                // Row and content taps both open the same detail screen with the order id,
                // pay-order id and amount.
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                intent.putExtra("orderId", mList.get(pos).getOrderId());
                intent.putExtra("orderPayId", mList.get(pos).getPayorderId());
                intent.putExtra("orderPrice", mList.get(pos).getPayMoney());
                startActivity(intent);
            }

            @Override
            public void onOrderContent(int pos) {
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                intent.putExtra("orderId", mList.get(pos).getOrderId());
                intent.putExtra("orderPayId", mList.get(pos).getPayorderId());
                intent.putExtra("orderPrice", mList.get(pos).getPayMoney());
                startActivity(intent);
            }

            @Override
            public void onBtn1(int pos) {
                String status = mList.get(pos).getStatus();
                // Button 1 cancels an order with status "0"; every other status gets delete.
                if ("0".equals(status)) {
                    //取消订单
                    showCancelDialog(pos);
                } else {
                    //删除订单
                    showDelelteDialog(pos);
                }

            }

            @Override
            public void onBtn2(int pos) {
                String status = mList.get(pos).getStatus();
                // Button 2 pays for status "0" and confirms receipt for "2"; any other status does
                // nothing.
                if ("0".equals(status)) {
                    //支付
                    Intent intent = new Intent(getActivity(), OrderPayActivity.class);
                    // The pay screen gets the pay-order id under the key "orderId", not the order
                    // id.
                    intent.putExtra("orderId", mList.get(pos).getPayorderId());
                    intent.putExtra("orderPrice", mList.get(pos).getPayMoney());

                    startActivity(intent);
                } else if ("2".equals(status)) {
                    //确认收货
                    showReciverDialog(pos);
                }
            }
        });
    }

    //确认收货对话框
    private void showReciverDialog(final int pos) {
        // The first button only closes the dialog; the second closes it and sends the request. pos
        // is looked up in mList at click time, so the list must not have shrunk meanwhile.
        final NormalDialog dialog = new NormalDialog(getActivity());
        dialog.isTitleShow(false)
                .bgColor(Color.parseColor("#efefef"))
                .cornerRadius(5)
                .content("确定收货?")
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
                        dialog.dismiss();
                        ParamsMap paramsMap = new ParamsMap();
                        paramsMap.add("isSign", "");
                        paramsMap.add("orderId", mList.get(pos).getOrderId());
                        // The reply arrives in onOrderReceiverSuccess, or in onFail if the request
                        // fails.
                        mPresenter.getOrderReceiver(paramsMap);
                    }
                });
    }

    //取消订单对话框
    private void showCancelDialog(final int pos) {
        // Same dialog as the receipt one; confirming sends a cancel request whose reply comes to
        // onOrderCancelSuccess.
        final NormalDialog dialog = new NormalDialog(getActivity());
        dialog.isTitleShow(false)
                .bgColor(Color.parseColor("#efefef"))
                .cornerRadius(5)
                .content("确定取消订单?")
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
                        dialog.dismiss();
                        ParamsMap paramsMap = new ParamsMap();
                        paramsMap.add("isSign", "");
                        paramsMap.add("orderId", mList.get(pos).getOrderId());
                        mPresenter.getOrderCancel(paramsMap);
                    }
                });
    }

    //删除订单对话框
    private void showDelelteDialog(final int pos) {
        // Same dialog again; confirming sends a delete request answered in onOrderDeleteSuccess.
        final NormalDialog dialog = new NormalDialog(getActivity());
        dialog.isTitleShow(false)
                .bgColor(Color.parseColor("#efefef"))
                .cornerRadius(5)
                .content("确定删除订单?")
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
                        dialog.dismiss();
                        ParamsMap paramsMap = new ParamsMap();
                        paramsMap.add("isSign", "");
                        paramsMap.add("orderId", mList.get(pos).getOrderId());
                        mPresenter.getOrderDelete(paramsMap);
                    }
                });
    }

    @Override
    public void onFail(String msg) {
        showToast(msg);
        // Any failed request, whether the list or an action, replaces the list with the retry
        // layout.
        mStateView.showRetry();
    }

    @Override
    public void onOrderDeleteSuccess(String message) {
        showToast(message);
        // After delete, receipt or cancel succeeds, page 1 is reloaded so the changed order shows
        // its new state.
        jindex = 0;
        initOrder();
    }

    @Override
    public void onOrderReceiverSuccess(String message) {
        showToast(message);
        jindex = 0;
        initOrder();
    }

    @Override
    public void onOrderCancelSuccess(String message) {
        showToast(message);
        jindex = 0;
        initOrder();
    }

    @Override
    public void onOrderListSuccess(OrderListBean orderListBean) {
        // A page-1 reply replaces the list and later pages are added to its end; a null page list
        // adds nothing.
        if (jindex == 1)
            mList.clear();
        if (orderListBean.getList() != null)
            mList.addAll(orderListBean.getList());
        mAdapter.notifyDataSetChanged();
        // The check is made after merging, so an empty later page keeps existing rows on screen.
        if (mList.isEmpty())
            mStateView.showEmpty();
        else
            mStateView.showContent();
    }
}
