/*
 * Used by OrderListAdapter as the nested adapter inside each order card, it binds one product per
 * row with image, name, spec text, quantity and price. Clicks on its rows are handled by the item
 * click listener OrderListAdapter sets, not by code in this class.
 */
package com.shop.jjsp.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.shop.jjsp.R;
import com.shop.jjsp.bean.OrderListBean;
import com.shop.jjsp.utils.GlideUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class OrderProListAdapter extends CommonAdapter<OrderListBean.ListBean.ProductListBean> {
    private onSwipeListener mOnSwipeListener;

    public OrderProListAdapter(Context context, int layoutId, List<OrderListBean.ListBean.ProductListBean> datas) {
        super(context, layoutId, datas);
        mContext = context;
    }

    @Override
    protected void convert(ViewHolder holder, OrderListBean.ListBean.ProductListBean dataBean, final int position) {
        ImageView viewImg = (ImageView) holder.getView(R.id.iv_img);
        GlideUtils.load(mContext, dataBean.getImg_url(), viewImg, R.mipmap.img_default);
        holder.setText(R.id.tv_title, dataBean.getProductName());
        holder.setText(R.id.tv_content, dataBean.getSpect_txt());
        // E.g. a pay count of 1 gives "共1件" and a sale price of 120 gives "/ ￥120"; values are
        // printed as the getters return them.
        holder.setText(R.id.tv_desc, "共" + dataBean.getPayCount() + "件");
        holder.setText(R.id.tv_money, "/ ￥" + dataBean.getSalePrice());
        TextView view = holder.getView(R.id.tv_btn_1);
        TextView view1 = holder.getView(R.id.tv_btn_2);
    }

    public interface onSwipeListener {
        void onBtn1(int pos);

        void onShopClick(int pos);

        void onOrderContent(int pos);

        void onBtn2(int pos);
    }

    /**
     * Only one listener is kept; a later call replaces it.
     */
    public void setOnSwipeListener(onSwipeListener mOnDelListener) {
        mOnSwipeListener = mOnDelListener;
    }
}
