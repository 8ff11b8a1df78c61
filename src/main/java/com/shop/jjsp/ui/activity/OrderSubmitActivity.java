/*
 * Confirmation screen for an order. On start it asks the presenter to pre-clear the order for the
 * "mark" and "idList" intent extras, showing a loading page inside flContent until the reply
 * arrives. onPreClearOrderSuccess fills the address block, the total and the product list. onFail
 * shows a retry page while no products are loaded. The address can be replaced by one picked in
 * AddressActivity. The settle button needs an address id; it packs the listed products into a JSON
 * idList and asks the presenter to confirm. A confirmed order opens OrderPayActivity with the
 * returned order id and amount. Constants.orderSubmitActivity points at this instance from
 * initView until onDestroy.
 */
package com.shop.jjsp.ui.activity;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.nukc.stateview.StateView;
import com.shop.jjsp.R;
import com.shop.jjsp.api.vo.ParamsMap;
import com.shop.jjsp.base.BaseActivity;
import com.shop.jjsp.base.Constants;
import com.shop.jjsp.bean.AddressListBean;
import com.shop.jjsp.bean.OrderConfirmBean;
import com.shop.jjsp.bean.OrderPayBean;
import com.shop.jjsp.bean.OrderSubmitBean;
import com.shop.jjsp.mvp.contract.OrderContract;
import com.shop.jjsp.mvp.presenter.OrderPresenter;
import com.shop.jjsp.ui.adapter.OrderSubmitProListAdapter;
import com.shop.jjsp.utils.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class OrderSubmitActivity extends BaseActivity<OrderPresenter> implements OrderContract.View {
    @BindView(R.id.iv_back)
    ImageButton ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_tag)
    TextView tvTag;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_address)
    LinearLayout LlAddress;
    @BindView(R.id.recy_pro)
    RecyclerView recy;
    @BindView(R.id.tv_all_pirce)
    TextView tvAllPirce;
    @BindView(R.id.tv_btn)
    TextView tvBtn;
    /**
     * Set from the pre-clear reply or from a picked address; while null or empty, settling is
     * refused with a toast.
     */
    private String addressId;


    /**
     * The adapter is built on this same list object, so it is cleared and refilled in place rather
     * than replaced. Its emptiness also decides whether onFail shows the retry page.
     */
    private List<OrderSubmitBean.ProductListBean> mList = new ArrayList<>();
    private OrderSubmitProListAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_submit;
    }

    @Override
    protected void initView() {
        tvTitle.setText("确认订单");

        setMPresenter(new OrderPresenter(this));
        getMPresenter().attachView(this);
        // Static reference to this instance; onDestroy sets it back to null.
        Constants.orderSubmitActivity = this;

        // StateView is injected over flContent; showLoading, showRetry and showContent then swap
        // which page fills that area.
        setMStateView(StateView.inject(flContent));
        //设置加载中资源文件ID
        getMStateView().setLoadingResource(R.layout.page_loading);
        //设置重试资源文件ID
        getMStateView().setRetryResource(R.layout.page_net_error);
        //设置空数据资源文件ID
        getMStateView().setEmptyResource(R.layout.page_data_empty);

        LinearLayoutManager manager = new LinearLayoutManager(getMContext()) {
            @Override
            public boolean canScrollVertically() {
                //禁止RecyclerView上下滑动
                return false;
            }
        };
        manager.setOrientation(OrientationHelper.VERTICAL);
        recy.setLayoutManager(manager);
        mAdapter = new OrderSubmitProListAdapter(getMContext(), R.layout.item_order_submit_pro, mList);
        recy.setAdapter(mAdapter);

    }

    @Override
    protected void setListener() {
        //点击重试
        getMStateView().setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                // Retry reruns the same pre-clear request with the same intent extras.
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        getMStateView().showLoading();
        ParamsMap paramsMap = new ParamsMap();
        paramsMap.add("isSign", "");
        paramsMap.add("mark", getIntent().getStringExtra("mark"));
        paramsMap.add("idList", getIntent().getStringExtra("idList"));
        getMPresenter().getPreClearOrder(paramsMap);
    }

    @Override
    public void onFail(String msg) {
        showToast(msg);
        // A failed pre-clear leaves no products to show, so the retry page replaces the loading
        // page.
        if (mList.isEmpty()) {
            getMStateView().showRetry();
        }
    }

    @Override
    public void onPreClearOrderSuccess(OrderSubmitBean orderSubmitBean) {
        getMStateView().showContent();
        // The address block is filled only when the reply has an address with a non-null id.
        // Otherwise only the name line shows a prompt and addressId keeps its previous value,
        // which is null on the first load.
        if (orderSubmitBean.getAddressInfo() != null && orderSubmitBean.getAddressInfo().getAddressId() != null) {
            addressId = orderSubmitBean.getAddressInfo().getAddressId();
            tvName.setText(orderSubmitBean.getAddressInfo().getReceiptName());
            tvPhone.setText(orderSubmitBean.getAddressInfo().getReceiptPhone());
            tvAddress.setText("收货地址：" + orderSubmitBean.getAddressInfo().getProvinceName() + orderSubmitBean.getAddressInfo().getCityName() + orderSubmitBean.getAddressInfo().getCountryName() + orderSubmitBean.getAddressInfo().getAddress());
        } else {
            tvName.setText("请选择收货地址");
        }

        tvAllPirce.setText("￥" + orderSubmitBean.getPayMoney());
        // A null product list leaves mList empty rather than failing; notifyDataSetChanged redraws
        // from the refilled list.
        mList.clear();
        if (orderSubmitBean.getProductList() != null) {
            mList.addAll(orderSubmitBean.getProductList());
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onOrderConfirmSuccess(OrderPayBean orderPayBean) {
        // A null reply is ignored and the screen stays open; getPayModel() is read without a null
        // check.
        if (orderPayBean != null) {
            Intent intent = new Intent(getMContext(), OrderPayActivity.class);
            // These extra names, "orderId" and "orderPrice", are the ones OrderPayActivity reads.
            intent.putExtra("orderId", orderPayBean.getPayModel().getOrderId());
            intent.putExtra("orderPrice", orderPayBean.getPayModel().getPayMoney());
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code matches the one passed to startActivityForResult for the address
        // screen. Any other result code, such as RESULT_CANCELED (0) after back, is ignored.
        if (requestCode == 1000 && resultCode == 1000) {
            // The returned Intent is expected to carry a Serializable AddressListBean.ListBean
            // under "addressBean".
            AddressListBean.ListBean addressBean = (AddressListBean.ListBean) data.getSerializableExtra("addressBean");
            addressId = addressBean.getId();
            tvName.setText(addressBean.getName());
            tvPhone.setText(addressBean.getPhone());
            // The "收货地址：" prefix used in onPreClearOrderSuccess is not added.
            tvAddress.setText(addressBean.getProvinceName() + addressBean.getCityName() + addressBean.getCountryName() + addressBean.getAddress());
        }
    }

    @OnClick({R.id.iv_back, R.id.ll_address, R.id.tv_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_address:
                Intent intent = new Intent(getMContext(), AddressActivity.class);
                startActivityForResult(intent, 1000);
                break;
            case R.id.tv_btn://结算
                // TextUtils.isEmpty is true for both null and "", so no request is sent before an
                // address is known.
                if (TextUtils.isEmpty(addressId)) {
                    showToast("请选择收货地址");
                    break;
                }

                // Each product row becomes one OrderConfirmBean. For example, two listed products
                // give a two-element list that GsonUtil turns into a JSON array of two objects,
                // sent as idList.
                List<OrderConfirmBean> orderList = new ArrayList<>();
                for (int i = 0; i < mList.size(); i++) {
                    OrderConfirmBean orderConfirmBean = new OrderConfirmBean();
                    orderConfirmBean.setCartId(mList.get(i).getCartId());
                    orderConfirmBean.setProductId(mList.get(i).getProductId());
                    orderConfirmBean.setGood_spec_id(mList.get(i).getGood_spec_id());
                    orderConfirmBean.setCount(mList.get(i).getCount());
                    orderList.add(orderConfirmBean);
                }

                String gsonString = GsonUtil.gsonString(orderList);
                ParamsMap paramsMap = new ParamsMap();
                paramsMap.add("idList", gsonString);
                paramsMap.add("addressId", addressId);
                paramsMap.add("isSign", "");
                getMPresenter().getOrderConfirm(paramsMap);

                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference so it does not outlive this activity.
        Constants.orderSubmitActivity = null;
    }

}
