/*
 * Binds each product category as a row holding its title and a nested three-column grid of its
 * sub-items. Taps in that grid go to a listener with both the outer row position and the inner
 * item position.
 */
package com.shop.jjsp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.shop.jjsp.R;
import com.shop.jjsp.bean.ProductTypeBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ProductTypeRightAdapter extends CommonAdapter<ProductTypeBean.ListBean> {
    private onSwipeListener mOnSwipeListener;

    public interface onSwipeListener {
        void onProTypeItemClick(int pos, int posItem);
    }

    public ProductTypeRightAdapter(Context context,
                                  int layoutId,
                                  List<ProductTypeBean.ListBean> datas) {
        super(context, layoutId, datas);
        mContext = context;
    }

    @Override
    protected void convert(ViewHolder holder, ProductTypeBean.ListBean dataBean, final int position) {
        holder.setText(R.id.tv_title, dataBean.getName());
        RecyclerView recy = (RecyclerView) holder.getView(R.id.recy);

        // Each bind creates a fresh layout manager and inner adapter, so a recycled row holder
        // shows only the current bean's sub-items.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                //内层网格不滚动，由外层列表滚动
                return false;
            }
        };
        // The sub-items are copied into a new list, so the inner adapter holds its own list rather
        // than the bean's. A null getNextList makes addAll throw NullPointerException.
        List<ProductTypeBean.ListBean.NextListBean> mList = new ArrayList<>();
        mList.addAll(dataBean.getNextList());
        gridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recy.setLayoutManager(gridLayoutManager);
        ProductTypeAdapter mAdapter = new ProductTypeAdapter(mContext, R.layout.item_pro_type_right, mList);
        recy.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        // position is the outer row captured at bind time, and pos is the tapped grid cell, so the
        // third cell of row 1 reports (1, 2). The listener field is read at tap time, so a
        // listener set after binding is still used.
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int pos) {
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onProTypeItemClick(position, pos);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    public void setonSwipeListener(onSwipeListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }
}
