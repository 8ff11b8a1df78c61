/*
 * Shows one order's details. initData sends the orderId from the launching Intent to
 * OrderPresenter, and its callbacks on this view (onOrderDetailSuccess or onFail) fill in the
 * product list, address, totals, and a status-specific header and button bar. The status string
 * kept in orderStatusMark is the shared state that decides what the two bottom buttons do: cancel,
 * delete, pay or confirm receipt. Cancel, delete and receipt each go through a NormalDialog
 * confirmation first. A successful cancel or delete closes the screen, while a confirmed receipt
 * reloads the order; a reload also happens on retry and on every onRestart.
 */
package com.shop.jjsp.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.animation.ZoomEnter.ZoomInEnter;
import com.flyco.animation.ZoomExit.ZoomOutExit;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.github.nukc.stateview.StateView;
import com.liuzq.imagepreview.GPreviewBuilder;
import com.shop.jjsp.R;
import com.shop.jjsp.api.vo.ParamsMap;
import com.shop.jjsp.base.BaseActivity;
import com.shop.jjsp.bean.ImgViewInfo;
import com.shop.jjsp.bean.OrderDetailBean;
import com.shop.jjsp.mvp.contract.OrderContract;
import com.shop.jjsp.mvp.presenter.OrderPresenter;
import com.shop.jjsp.ui.adapter.OrderDetailImgListAdapter;
import com.shop.jjsp.ui.adapter.OrderDetailProListAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivity<OrderPresenter> implements OrderContract.View {
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageButton ivBack;
    @BindView(R.id.status_iv)
    ImageView statusIv;
    @BindView(R.id.order_status)
    TextView orderStatus;
    @BindView(R.id.order_desc)
    TextView orderDesc;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    /**
     * Product list adapter; it is built in initView around mList and refreshed with
     * notifyDataSetChanged after mList is refilled.
     */
    private OrderDetailProListAdapter mAdapter;
    @BindView(R.id.recy)
    RecyclerView recy;
    @BindView(R.id.recy_img)
    RecyclerView recyImg;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.ll_btn)
    LinearLayout llbtn;
    @BindView(R.id.detail_ll)
    LinearLayout detailLl;
    @BindView(R.id.tv_btn_1)
    TextView tvBtn1;
    @BindView(R.id.tv_btn_2)
    TextView tvBtn2;
    /**
     * Products of the loaded order. It is cleared and refilled in place rather than replaced,
     * because mAdapter was constructed with this same list instance.
     */
    private List<OrderDetailBean.OrderModelBean.ProductListBean> mList = new ArrayList<>();
    /**
     * Status code from the latest detail response. It stays null until the first load succeeds; a
     * click before then sends tv_btn_1 to the cancel dialog and makes tv_btn_2 do nothing.
     */
    private String orderStatusMark;
    private OrderDetailImgListAdapter imgAdapter;
    /**
     * Refund images shown in the grid; only the status "5" branch of onOrderDetailSuccess fills
     * it.
     */
    private List<OrderDetailBean.OrderModelBean.RefundImgBean> imgList = new ArrayList<>();
    /**
     * Taken from the detail response; tv_btn_2 opens payment only when the status is "0" and this
     * value is non-empty.
     */
    private String payorderId;
    /**
     * Preview entries built in the same order as imgList, so a grid position indexes the same
     * image here.
     */
    private List<ImgViewInfo> urlImages = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void initView() {
        tvTitle.setText("订单详情");
        // Wraps flContent in a StateView so the page can be swapped for the loading, network-error
        // and empty layouts; onFail switches to the retry layout and onOrderDetailSuccess back to
        // the content.
        setMStateView(StateView.inject(flContent));
        getMStateView().setLoadingResource(R.layout.page_loading);
        getMStateView().setRetryResource(R.layout.page_net_error);
        getMStateView().setEmptyResource(R.layout.page_data_empty);

        // initData, the retry listener and the three confirmation dialogs all call getMPresenter,
        // so the presenter is created and attached to this view here.
        setMPresenter(new OrderPresenter(getMContext()));
        getMPresenter().attachView(this);

        // Vertical scrolling is switched off so the product list does not scroll by itself inside
        // the page.
        LinearLayoutManager manager = new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recy.setLayoutManager(manager);
        mAdapter = new OrderDetailProListAdapter(this, R.layout.item_order_pro, mList);
        recy.setAdapter(mAdapter);

        // Refund images are laid out three per row, and this grid does not scroll by itself
        // either.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyImg.setLayoutManager(gridLayoutManager);
        imgAdapter = new OrderDetailImgListAdapter(this, R.layout.item_order_detail_img, imgList);
        recyImg.setAdapter(imgAdapter);
    }

    @Override
    protected void setListener() {
        getMStateView().setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // Retry resends the same detail request with the orderId from the Intent.
                initData();
            }
        });

        imgAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Opens the full-screen preview at the tapped position. This depends on urlImages
                // matching imgList in size and order, which the status "5" branch keeps.
                GPreviewBuilder.from(getMContext())
                        .setData(urlImages)
                        .setCurrentIndex(position)
                        .setDrag(false, 0.6f)
                        .setType(GPreviewBuilder.IndicatorType.Number)
                        .start();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Refetches the order every time the stopped activity comes back, for example after
        // returning from OrderPayActivity, so the shown status is current.
        initData();
    }

    @Override
    protected void initData() {
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.add("isSign", "");
        // getStringExtra returns null when the launching Intent has no orderId extra.
        paramsMap.add("orderId", getIntent().getStringExtra("orderId"));
        getMPresenter().getOrderDetail(paramsMap);
    }

    @OnClick({R.id.iv_back, R.id.tv_btn_1, R.id.tv_btn_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_btn_1:
                // Status "7" turns the first button into delete; every other status, including a
                // not-yet-loaded null, offers cancel.
                if ("7".equals(orderStatusMark))
                    showDelelteDialog(0);
                else
                    showCnacelDialog(0);
                break;
            case R.id.tv_btn_2:
                // Payment needs both status "0" and a payorderId from the response, but the extras
                // handed to OrderPayActivity are copied from this activity's own Intent
                // (orderPayId and orderPrice), not from the response.
                if ("0".equals(orderStatusMark) && !TextUtils.isEmpty(payorderId)) {
                    Intent intent = new Intent(getMContext(), OrderPayActivity.class);
                    intent.putExtra("orderId", getIntent().getStringExtra("orderPayId"));
                    intent.putExtra("orderPrice", getIntent().getStringExtra("orderPrice"));
                    startActivity(intent);
                } else if ("2".equals(orderStatusMark)) {
                    showReciverDialog();
                }
                break;
        }
    }

    /**
     * Confirmation before marking the order received. Its success callback,
     * onOrderReceiverSuccess, shows a toast and reloads the detail.
     */
    private void showReciverDialog() {
        final NormalDialog dialog = new NormalDialog(getMContext());
        dialog.isTitleShow(false)//
                .bgColor(Color.parseColor("#efefef"))//
                .cornerRadius(5)//
                .content("确定收货?")//
                .contentGravity(Gravity.CENTER)//
                .contentTextColor(Color.parseColor("#222222"))//
                .dividerColor(Color.parseColor("#F0F0F0"))//
                .btnTextSize(15.5f, 15.5f)//
                .btnTextColor(Color.parseColor("#222222"), Color.parseColor("#222222"))//
                .btnPressColor(Color.parseColor("#F0F0F0"))//
                .widthScale(0.85f)//
                .showAnim(new ZoomInEnter())//
                .dismissAnim(new ZoomOutExit())//
                .show();
        // The first listener only closes the dialog; the second closes it and sends the request
        // with this order's orderId.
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
                        paramsMap.add("orderId", OrderDetailActivity.this.getIntent().getStringExtra("orderId"));
                        getMPresenter().getOrderReceiver(paramsMap);
                    }
                });
    }

    /**
     * Confirmation before cancelling; on success onOrderCancelSuccess closes the screen. The
     * position argument is not read.
     */
    private void showCnacelDialog(int position) {
        final NormalDialog dialog = new NormalDialog(getMContext());
        dialog.isTitleShow(false)//
                .bgColor(Color.parseColor("#efefef"))//
                .cornerRadius(5)//
                .content("确定取消订单?")//
                .contentGravity(Gravity.CENTER)//
                .contentTextColor(Color.parseColor("#222222"))//
                .dividerColor(Color.parseColor("#F0F0F0"))//
                .btnTextSize(15.5f, 15.5f)//
                .btnTextColor(Color.parseColor("#222222"), Color.parseColor("#222222"))//
                .btnPressColor(Color.parseColor("#F0F0F0"))//
                .widthScale(0.85f)//
                .showAnim(new ZoomInEnter())//
                .dismissAnim(new ZoomOutExit())//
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
                        paramsMap.add("orderId", OrderDetailActivity.this.getIntent().getStringExtra("orderId"));
                        getMPresenter().getOrderCancel(paramsMap);
                    }
                });
    }

    /**
     * Confirmation before deleting; on success onOrderDeleteSuccess closes the screen. The
     * position argument is not read.
     */
    private void showDelelteDialog(int position) {
        final NormalDialog dialog = new NormalDialog(getMContext());
        dialog.isTitleShow(false)//
                .bgColor(Color.parseColor("#efefef"))//
                .cornerRadius(5)//
                .content("确定删除订单?")//
                .contentGravity(Gravity.CENTER)//
                .contentTextColor(Color.parseColor("#222222"))//
                .dividerColor(Color.parseColor("#F0F0F0"))//
                .btnTextSize(15.5f, 15.5f)//
                .btnTextColor(Color.parseColor("#222222"), Color.parseColor("#222222"))//
                .btnPressColor(Color.parseColor("#F0F0F0"))//
                .widthScale(0.85f)//
                .showAnim(new ZoomInEnter())//
                .dismissAnim(new ZoomOutExit())//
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
                        paramsMap.add("orderId", OrderDetailActivity.this.getIntent().getStringExtra("orderId"));
                        getMPresenter().getOrderDelete(paramsMap);
                    }
                });
    }

    @Override
    public void onFail(String msg) {
        // Any failed request, including cancel, delete or receipt, replaces the page with the
        // retry layout, and retry then reloads the detail.
        getMStateView().showRetry();
    }

    @Override
    public void onOrderCancelSuccess(String msg) {
        showToast(msg);
        // The screen closes after the toast instead of reloading.
        finish();
    }

    @Override
    public void onOrderReceiverSuccess(String msg) {
        showToast(msg);
        // Reloads so the header and buttons reflect the new status returned by the server.
        initData();
    }

    @Override
    public void onOrderDeleteSuccess(String msg) {
        showToast(msg);
        finish();
    }

    @Override
    public void onOrderDetailSuccess(OrderDetailBean orderDetailBean) {
        // Removes the loading or retry layout before the views are filled.
        getMStateView().showContent();
        payorderId = orderDetailBean.getOrderModel().getPayorderId();
        // Clearing before addAll keeps a reload from duplicating rows; a null product list leaves
        // the list empty.
        mList.clear();
        if (orderDetailBean.getOrderModel().getProductList() != null)
            mList.addAll(orderDetailBean.getOrderModel().getProductList());
        mAdapter.notifyDataSetChanged();
        // Stored before the switch below so that later button clicks in onViewClicked act on this
        // status.
        orderStatusMark = orderDetailBean.getOrderModel().getStatus();
        tvName.setText(orderDetailBean.getOrderModel().getUserName());
        tvPhone.setText(orderDetailBean.getOrderModel().getUserPhone());
        // The prefix is followed by province, city, district and street joined with no separators.
        tvAddress.setText("收货地址：" + orderDetailBean.getOrderModel().getProvince() + orderDetailBean.getOrderModel().getCity() +
                orderDetailBean.getOrderModel().getDistrict() + orderDetailBean.getOrderModel().getAddress());
        tvDesc.setText("共" + orderDetailBean.getOrderModel().getGoodsCount() + "件商品");
        tvMoney.setText("￥" + orderDetailBean.getOrderModel().getPayMoney());
        // Hidden on every load and shown again only for status "5" with refund images, so
        // reloading into another status does not leave the refund section showing.
        detailLl.setVisibility(View.GONE);
        // A code outside "0" to "7" matches no case and leaves the header, icon and button bar as
        // they were.
        switch (orderStatusMark) {
            case "0":
                orderStatus.setText("订单待付款");
                statusIv.setImageResource(R.mipmap.daifukuanhong);
                // Only the bar's visibility is set here; neither button's text nor visibility is
                // touched, so both keep their state from the layout or an earlier load.
                llbtn.setVisibility(View.VISIBLE);
                break;
            case "1":
                orderStatus.setText("订单待发货");
                statusIv.setImageResource(R.mipmap.daifahuohong);
                llbtn.setVisibility(View.GONE);
                break;
            case "2":
                orderStatus.setText("订单已发货");
                statusIv.setImageResource(R.mipmap.fahuoong);
                llbtn.setVisibility(View.VISIBLE);
                // Only the second button is shown, relabelled; onViewClicked routes it to the
                // confirm-receipt dialog because the status is "2".
                tvBtn1.setVisibility(View.GONE);
                tvBtn2.setText("确认收货");
                tvBtn2.setVisibility(View.VISIBLE);
                break;
            case "3":
                orderStatus.setText("订单已完成");
                statusIv.setImageResource(R.mipmap.wanchenghong);
                llbtn.setVisibility(View.GONE);
                break;
            case "4":
                orderStatus.setText("退款中");
                statusIv.setImageResource(R.mipmap.tuikuanhong);
                // Status "4" shows the refund content as is, while status "5" prefixes it with a
                // remark label.
                orderDesc.setText(orderDetailBean.getOrderModel().getRefundContent());
                llbtn.setVisibility(View.GONE);
                break;
            case "5":
                orderStatus.setText("退款成功");
                statusIv.setImageResource(R.mipmap.tuikuanhong);
                orderDesc.setText("备注：" + orderDetailBean.getOrderModel().getRefundContent());
                llbtn.setVisibility(View.GONE);
                // Cleared before the null check; when getRefundImg is null the refund section
                // stays hidden.
                imgList.clear();
                if (orderDetailBean.getOrderModel().getRefundImg() != null) {
                    detailLl.setVisibility(View.VISIBLE);
                    imgList.addAll(orderDetailBean.getOrderModel().getRefundImg());
                    imgAdapter.notifyDataSetChanged();
                    // Rebuilt with one entry per refund image, using the thumbnail URL. With three
                    // images, grid positions 0 to 2 map to urlImages 0 to 2, so
                    // setCurrentIndex(position) opens the tapped image.
                    urlImages.clear();
                    for (int i = 0; i < imgList.size(); i++) {
                        ImgViewInfo imgViewInfo = new ImgViewInfo(imgList.get(i).getImg_thumb());
                        Rect bounds = new Rect();
                        // Every preview item gets the same fixed Rect(200, 300, 300, 500), not the
                        // bounds of the tapped grid cell.
                        bounds.set(200, 300, 300, 500);
                        imgViewInfo.setBounds(bounds);
                        urlImages.add(imgViewInfo);
                    }
                }
                break;
            case "6":
                orderStatus.setText("退款失败");
                statusIv.setImageResource(R.mipmap.tuikuanhong);
                llbtn.setVisibility(View.GONE);
                break;
            case "7":
                orderStatus.setText("交易关闭");
                statusIv.setImageResource(R.mipmap.wanchenghong);
                llbtn.setVisibility(View.VISIBLE);
                // Only the first button is shown, relabelled; onViewClicked sends it to the delete
                // dialog because the status is "7".
                tvBtn1.setText("删除订单");
                tvBtn1.setVisibility(View.VISIBLE);
                tvBtn2.setVisibility(View.GONE);
                break;
        }

    }
}
