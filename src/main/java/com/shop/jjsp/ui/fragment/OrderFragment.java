/*
 * Shows the logged-in user's cart and lets them tick lines, change quantities, delete ticked lines
 * or check out with them. Every data change goes through ShopCarPresenter and ends with initData
 * reloading the list. The success callback then refills mList, swaps the empty and list layouts,
 * and calls uIRefresh to recompute the footer. Ticks live on the list beans, isEdit decides
 * whether the footer button deletes or checks out, and uIRefresh keeps isSeleteAll in line with
 * the ticks. initView must run before setListener, because the swipe listener is set on the
 * adapter that initView creates.
 */
package com.shop.jjsp.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.animation.ZoomEnter.ZoomInEnter;
import com.flyco.animation.ZoomExit.ZoomOutExit;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.shop.jjsp.R;
import com.shop.jjsp.api.vo.ParamsMap;
import com.shop.jjsp.base.BaseFragment;
import com.shop.jjsp.base.Constants;
import com.shop.jjsp.bean.ShopCarListBean;
import com.shop.jjsp.event.MessageEvent;
import com.shop.jjsp.mvp.contract.ShopCarContract;
import com.shop.jjsp.mvp.presenter.ShopCarPresenter;
import com.shop.jjsp.ui.activity.OrderSubmitActivity;
import com.shop.jjsp.ui.adapter.ShopCarListAdapter;
import com.shop.jjsp.utils.PreUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @describe 进货单
 */

public class OrderFragment extends BaseFragment<ShopCarPresenter> implements ShopCarContract.View {
    @BindView(R.id.shopcar_title)
    TextView shopcarTitle;
    @BindView(R.id.shopcar_title_right)
    TextView shopcarTitleRight;
    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.shopcar_cb_iv)
    ImageView shopcarCbIv;
    @BindView(R.id.shopcar_cb_text)
    TextView shopcarCbText;
    @BindView(R.id.shopcar_cb_ll)
    LinearLayout shopcarCbLl;
    @BindView(R.id.shopcar_money_count)
    TextView shopcarMoneyCount;
    @BindView(R.id.shopcar_desc)
    TextView shopcarDesc;
    @BindView(R.id.shopcar_money)
    LinearLayout shopcarMoney;
    @BindView(R.id.shopcar_buy_delete)
    TextView shopcarBuyDelete;
    @BindView(R.id.shop_confirm_ll)
    LinearLayout shopConfirmLl;
    @BindView(R.id.ll_order)
    LinearLayout llOrder;
    @BindView(R.id.tv_empty_btn)
    TextView tvEmptyBtn;
    @BindView(R.id.ll_order_empy)
    LinearLayout llOrderEmpy;

    private ShopCarListAdapter mAdapter;
    /**
     * Rows shown by the adapter; each bean carries its own tick flag, which uIRefresh and the
     * footer button read.
     */
    private List<ShopCarListBean.ListBean> mList = new ArrayList<>();
    /**
     * True while the title-right button reads 完成. In that mode the footer button deletes ticked
     * lines instead of checking out, and the price block is hidden.
     */
    private boolean isEdit = false;
    /**
     * Tracks whether every line is ticked; uIRefresh recomputes it and the select-all tap flips
     * it.
     */
    private boolean isSeleteAll = false;

    public OrderFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the cart each time the fragment resumes, not only when it is first shown.
        initData();
    }

    @Override
    protected void initData() {
        // Login counts only when the stored isLogin string is "1". Any other value, including the
        // empty default, shows the empty layout and sends no request.
        if ("1".equals(PreUtils.getString("isLogin", ""))) {//已登录
            ParamsMap paramsMap = new ParamsMap();
            paramsMap.add("isSign","");
            mPresenter.getShopCarListData(paramsMap);
        } else {//未登录
            llOrderEmpy.setVisibility(View.VISIBLE);
            llOrder.setVisibility(View.GONE);
        }
    }

    /**
     * 拿到eventbus返回信息
     *
     * @param mMessageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MessageEvent(MessageEvent mMessageEvent) {
        // Other messages are ignored; a login made elsewhere reloads the cart so it stops showing
        // the logged-out empty layout.
        if (mMessageEvent.getMessage().equals("userLogin")) {//拿到登录成功通知，刷新页面
            initData();
        }
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so login events reach the fragment for
        // its whole life, even while it is not visible.
        EventBus.getDefault().register(this);//注册EventBus
        mPresenter = new ShopCarPresenter(getActivity());
        mPresenter.attachView(this);

        // The list's own vertical scrolling is turned off, which leaves vertical drags to the
        // layouts around it.
        LinearLayoutManager manager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recy.setLayoutManager(manager);
        // The adapter is given mList itself, which later loads clear and refill in place.
        mAdapter = new ShopCarListAdapter(getActivity(), R.layout.item_shopcar, mList);
        recy.setAdapter(mAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//取消注册EventBus
    }

    @Override
    protected void setListener() {
        // Only pull-to-refresh is used; the cart is loaded whole, with no paging.
        smartRefreshLayout.setEnableLoadmore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initData();
                // The spinner stops at once, without waiting for the reload that initData started.
                smartRefreshLayout.finishRefresh();
            }
        });
        mAdapter.setOnSwipeListener(new ShopCarListAdapter.onSwipeListener() {
            @Override
            public void onProChecked(int position) {
                // Flips the tick of the row at position and leaves the other rows as they are,
                // then redraws the list and footer.
                for (int i = 0; i < mList.size(); i++) {
                    if (i == position) {
                        if (mList.get(i).isShopProSelect()) {
                            mList.get(i).setShopProSelect(false);
                        } else {
                            mList.get(i).setShopProSelect(true);
                        }
                    }
                    mAdapter.notifyDataSetChanged();
                    uIRefresh();
                }
            }

            /*
             * 减
             * */
            @Override
            public void onReduce(int position) {
                upDataShopCar(position, 1);
            }

            /*
             * 加
             * */
            @Override
            public void onAdd(int position) {
                upDataShopCar(position, 2);
            }
        });
    }

    /**
     * 刷新ui
     */
    private void uIRefresh() {
        // Totals only the ticked lines, each adding count times sale_price, both parsed from the
        // bean's strings, so a non-numeric value throws here. For example, ticked lines of 2 ×
        // "9.90" and 1 × "5" give 24.8, shown as ￥24.80, 共2件 and 结算(2); the 件 figure counts lines,
        // not units.
        int seleteCount = 0;
        double seleteAllMoney = 0;
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).isShopProSelect()) {
                seleteCount++;
                double salePrice = Double.parseDouble(mList.get(i).getSale_price());
                seleteAllMoney += (Integer.parseInt(mList.get(i).getCount()) * salePrice);
            }
        }

        // When every row is ticked, the select-all flag and icon are set; a single unticked row
        // clears both.
        isSeleteAll = seleteCount == mList.size();
        if (seleteCount == mList.size()) {
            shopcarCbIv.setImageResource(R.mipmap.xuanzhong);
        } else {
            shopcarCbIv.setImageResource(R.mipmap.weixuanzhong);
        }
        // In edit mode only the button text is reset; the price and count texts keep their last
        // values while the price block is hidden.
        if (isEdit) {//正在编辑
            shopcarBuyDelete.setText("删除");
        } else {//不在编辑
            // The total is printed in yuan and fen, so 0.1 + 0.2 shows as 0.30 and 30 as 30.00.
            shopcarMoneyCount.setText("￥" + String.format("%.2f", seleteAllMoney));
            shopcarDesc.setText("共" + seleteCount + "件，不含运费");
            shopcarBuyDelete.setText("结算(" + seleteCount + ")");
        }
    }

    /**
     * 加减数量，1减 2加
     */
    private void upDataShopCar(int pos, int updataType) {
        // Sends a change of one rather than the new count. The screen changes only after the
        // server answers and onShopCarCountSaveSuccess reloads the list.
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.add("cartId", mList.get(pos).getCartId());
        paramsMap.add("isSign","");
        if (updataType == 1) {//减数量
            paramsMap.add("count", "-1");//加减数量是-1的时候是减，是1的时候是加
        } else {//加数量
            paramsMap.add("count", "1");//加减数量是-1的时候是减，是1的时候是加
        }
        mPresenter.getShopCarCountSave(paramsMap);
    }

    @Override
    public View getStateViewRoot() {
        return flContent;
    }

    @OnClick({R.id.shopcar_title_right, R.id.shopcar_cb_ll, R.id.shopcar_buy_delete, R.id.tv_empty_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.shopcar_buy_delete://结算或删除
                // Collects the cart ids of ticked lines; if none are ticked, the tap only shows a
                // toast.
                int seleteCount = 0;
                String idList = "";
                for (int i = 0; i < mList.size(); i++) {
                    if (mList.get(i).isShopProSelect()) {
                        seleteCount++;
                        idList += mList.get(i).getCartId() + ",";
                    }
                }
                if (seleteCount == 0) {
                    showToast("请勾选相关进货单");
                    return;
                }
                // Drops the trailing comma and wraps the ids in brackets, so ticked ids 12 and 15
                // build "12,15," and become "[12,15]". At least one id was appended, so there is
                // always a trailing comma to cut.
                final String carIds = "[" + idList.substring(0, idList.length() - 1) + "]";
                // The same id string goes to the delete request in edit mode and to checkout
                // otherwise.
                if (isEdit) {//正在编辑状态
                    showDeleteDialog(carIds);
                } else {//非编辑状态
                    shopcarConfrm(carIds);
                }

                break;
            case R.id.shopcar_cb_ll://按钮全选
                // isSeleteAll follows the ticks (uIRefresh), so a tap clears all when all are ticked.
                if (isSeleteAll) {//已经全选了
                    isSeleteAll = false;
                    for (int i = 0; i < mList.size(); i++) {
                        mList.get(i).setShopProSelect(false);
                    }
                } else {//去全选
                    isSeleteAll = true;
                    for (int i = 0; i < mList.size(); i++) {
                        mList.get(i).setShopProSelect(true);
                    }
                }
                mAdapter.notifyDataSetChanged();
                uIRefresh();
                break;
            // Toggles edit mode. Leaving it shows the price block again, and uIRefresh then
            // restores the 结算(n) text with the current count.
            case R.id.shopcar_title_right://编辑
                if (isEdit) {//正在编辑状态点击之后显示变为编辑字样
                    isEdit = false;
                    shopcarTitleRight.setText("编辑");
                    shopcarTitleRight.setTextColor(getActivity().getResources().getColor(R.color.color_333333));
                    shopcarMoney.setVisibility(View.VISIBLE);
                    shopcarBuyDelete.setText("结算");
                } else {//非编辑状态
                    isEdit = true;
                    shopcarTitleRight.setText("完成");
                    shopcarTitleRight.setTextColor(getActivity().getResources().getColor(R.color.red));
                    shopcarMoney.setVisibility(View.GONE);
                    shopcarBuyDelete.setText("删除");
                }
                uIRefresh();
                break;
            case R.id.tv_empty_btn://去逛逛
                // Switches the main screen to its first tab, on both the bottom bar and the pager,
                // through the activity held in Constants.
                Constants.POSITION = 0;
                Constants.mainActivity.mBottomBarLayout.setCurrentItem(0);
                Constants.mainActivity.mVpContent.setCurrentItem(0);
                break;
        }
    }

    /**
     * 进货单结算功能
     *
     * @param carIds
     */
    private void shopcarConfrm(String carIds) {
        Intent intent = new Intent(getActivity(), OrderSubmitActivity.class);
        // OrderSubmitActivity receives mark "cart" and the bracketed id string built in
        // onViewClicked.
        intent.putExtra("mark", "cart");
        intent.putExtra("idList", carIds);
        startActivity(intent);
    }

    /**
     * 删除对话框
     *
     * @param carIds
     */
    private void showDeleteDialog(final String carIds) {
        final NormalDialog dialog = new NormalDialog(getActivity());
        dialog.isTitleShow(false)
                .bgColor(Color.parseColor("#efefef"))
                .cornerRadius(5)
                .content("确定删除此进货单?")
                .contentGravity(Gravity.CENTER)//内容居中显示
                .contentTextColor(Color.parseColor("#222222"))
                .dividerColor(Color.parseColor("#F0F0F0"))
                .btnTextSize(15.5f, 15.5f)
                .btnTextColor(Color.parseColor("#222222"), Color.parseColor("#222222"))
                .btnPressColor(Color.parseColor("#F0F0F0"))
                .widthScale(0.85f)
                .showAnim(new ZoomInEnter())
                .dismissAnim(new ZoomOutExit())
                .show();

        // The left button only closes the dialog. The right one sends the delete request and
        // closes the dialog, and the list reloads once onDeleteShopCarProductSuccess arrives.
        dialog.setOnBtnClickL(
                new OnBtnClickL() {//left btn click listener
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {//right btn click listener
                    @Override
                    public void onBtnClick() {
                        shopcarDelete(carIds);//进货单删除
                        dialog.dismiss();
                    }
                }
        );
    }

    /**
     * 删除进货单
     */
    private void shopcarDelete(String carIds) {
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.add("idList", carIds);
        paramsMap.add("isSign","");
        mPresenter.getDeleteShopCarProduct(paramsMap);
    }


    @Override
    public void onFail(String msg) {

    }

    @Override
    public void onDeleteShopCarProductSuccess(Object msg) {
        showToast("删除成功");
        //删除进货单之后重新拿一下进货单数据，刷新页面
        initData();
    }

    @Override
    public void onShopCarCountSaveSuccess(Object msg) {
        //加减操作之后重新拿一下进货单数据，刷新页面
        initData();
    }

    @Override
    public void onShopCarListDataSuccess(ShopCarListBean shopCarListBean) {
        // mList is cleared and refilled in place, keeping the list object the adapter was given; a
        // null list from the server leaves it empty.
        mList.clear();
        if (shopCarListBean.getList() != null) {
            mList.addAll(shopCarListBean.getList());
        }
        mAdapter.notifyDataSetChanged();
        //进货单数量为0时，显示每个列表布局为空
        if (mList.isEmpty()) {
            mStateView.showEmpty();
            //进货单数量为0的时候，进货单小红点不显示
            if (Constants.mainActivity != null) {
                Constants.mainActivity.mBottomBarLayout.setUnread(3, 0);
            }
        } else {
            //进货单数量不为0
            mStateView.showContent();
        }
        // The title shows the number of lines, not the sum of their counts. uIRefresh then redraws
        // the footer from the new beans.
        shopcarTitle.setText("进货单(" + mList.size() + ")");
        uIRefresh();

        //页面显示控制，为空的时候显示空页面
        if (mList.isEmpty()) {
            // Besides the state view, the layout itself swaps to the empty block and hides the
            // edit button, so edit mode cannot be entered while there are no lines.
            llOrderEmpy.setVisibility(View.VISIBLE);
            llOrder.setVisibility(View.GONE);
            shopcarTitleRight.setVisibility(View.GONE);
        } else {
            llOrderEmpy.setVisibility(View.GONE);
            llOrder.setVisibility(View.VISIBLE);
            shopcarTitleRight.setVisibility(View.VISIBLE);
        }
    }
}
