/*
 * Lists orders, each as a card holding a nested, non-scrolling list of its products, the item
 * count, the payment total, a status label and up to two action buttons. convert rebuilds the
 * nested list's layout manager and OrderProListAdapter on every bind from a copy of the order's
 * products. Taps on a product, on the order body or on either button go to one onSwipeListener
 * with the order's position, and the host tells the buttons apart by that order's status, since
 * the same two buttons carry different labels per status.
 */
package com.shop.jjsp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shop.jjsp.R;
import com.shop.jjsp.bean.OrderListBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class OrderListAdapter extends CommonAdapter<OrderListBean.ListBean> {
    /**
     * Shared by all click handlers created in convert; with no listener set, every tap is ignored.
     */
    private onSwipeListener mOnSwipeListener;

    public OrderListAdapter(Context context, int layoutId, List<OrderListBean.ListBean> datas) {
        super(context, layoutId, datas);
        mContext = context;
    }

    @Override
    protected void convert(ViewHolder holder, OrderListBean.ListBean dataBean, final int position) {
        // A fresh list per bind, so the nested adapter never shares the bean's own list; a null
        // product list leaves it empty and the nested list shows no rows.
        List<OrderListBean.ListBean.ProductListBean> mList = new ArrayList<>();
        mList.clear();
        if (dataBean.getProductList() != null) {
            mList.addAll(dataBean.getProductList());
        }
        RecyclerView recy = (RecyclerView) holder.getView(R.id.recy);
        // Vertical scrolling is turned off so drag gestures over the products are left to the
        // outer list.
        LinearLayoutManager manager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false;//禁止滑动
            }
        };
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recy.setLayoutManager(manager);
        OrderProListAdapter mAdapter = new OrderProListAdapter(mContext, R.layout.item_order_pro, mList);
        recy.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        // A tap on any product row reports the outer order position, not the product's pos, so it
        // acts like a tap on the order body.
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int pos) {
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onOrderContent(position);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });


        TextView viewStaus = (TextView) holder.getView(R.id.tv_status);
        // E.g. a goods count of 2 shows "共2件商品" and a pay money of 58.5 shows "￥58.5".
        holder.setText(R.id.tv_desc, "共" + dataBean.getGoodsCount() + "件商品");
        holder.setText(R.id.tv_money, "￥" + dataBean.getPayMoney());

        LinearLayout orderContent = (LinearLayout) holder.getView(R.id.order_content);
        LinearLayout orderBtn = (LinearLayout) holder.getView(R.id.ll_btn);
        TextView btn_1 = (TextView) holder.getView(R.id.tv_btn_1);
        TextView btn_2 = (TextView) holder.getView(R.id.tv_btn_2);
        orderContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onOrderContent(position);
                }
            }
        });
        btn_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onBtn1(position);
                }
            }
        });
        btn_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onBtn2(position);
                }
            }
        });

        // Every case sets the button bar's visibility, so a recycled card never keeps buttons from
        // its last order; where the bar is shown, each case also sets both buttons' visibility.
        // Example: status "2" shows only btn_2, labelled 确认收货, with the status text 已发货. Statuses
        // not listed fall to default and hide the bar.
        String status = dataBean.getStatus();
        switch (status) {
            case "0":
                //待付款
                viewStaus.setText("待付款");
                btn_1.setText("取消订单");
                btn_2.setText("付款");
                orderBtn.setVisibility(View.VISIBLE);
                btn_1.setVisibility(View.VISIBLE);
                btn_2.setVisibility(View.VISIBLE);
                break;
            case "1":
                //待发货
                viewStaus.setText("待发货");
                orderBtn.setVisibility(View.GONE);
                break;
            case "2":
                //确认收货
                btn_2.setText("确认收货");
                viewStaus.setText("已发货");
                orderBtn.setVisibility(View.VISIBLE);
                btn_1.setVisibility(View.GONE);
                btn_2.setVisibility(View.VISIBLE);
                break;
            case "3":
                //已完成
                viewStaus.setText("已完成");
                orderBtn.setVisibility(View.GONE);
                break;
            case "4":
                //退款中
                viewStaus.setText("退款中");
                orderBtn.setVisibility(View.GONE);
                break;
            case "5":
                //退款成功
                viewStaus.setText("退款成功");
                orderBtn.setVisibility(View.GONE);
                break;
            case "6":
                //退款失败
                viewStaus.setText("退款失败");
                orderBtn.setVisibility(View.GONE);
                break;
            case "7":
                //交易关闭
                viewStaus.setText("交易关闭");
                btn_1.setText("删除订单");
                orderBtn.setVisibility(View.VISIBLE);
                btn_1.setVisibility(View.VISIBLE);
                btn_2.setVisibility(View.GONE);
                break;
            default:
                orderBtn.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Each method receives the order's adapter position; the host looks the order up in the list
     * it passed to the constructor.
     */
    public interface onSwipeListener {
        void onBtn1(int pos);

        void onShopClick(int pos);

        void onOrderContent(int pos);

        void onBtn2(int pos);
    }

    public void setOnSwipeListener(onSwipeListener mOnDelListener) {
        mOnSwipeListener = mOnDelListener;
    }
}
