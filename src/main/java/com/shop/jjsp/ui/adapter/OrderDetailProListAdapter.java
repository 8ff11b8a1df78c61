/*
 * Renders each product of an order detail as a row with image, name, spec text, quantity and unit
 * price. Its four-method listener interface has the same methods as the one in OrderListAdapter
 * and is stored by setOnSwipeListener.
 */
package com.shop.jjsp.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.shop.jjsp.R;
import com.shop.jjsp.bean.OrderDetailBean;
import com.shop.jjsp.utils.GlideUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class OrderDetailProListAdapter extends CommonAdapter<OrderDetailBean.OrderModelBean.ProductListBean> {
    private onSwipeListener mOnSwipeListener;

    public OrderDetailProListAdapter(Context context, int layoutId,
            List<OrderDetailBean.OrderModelBean.ProductListBean> datas) {
        super(context, layoutId, datas);
        mContext = context;
    }

    @Override
    protected void convert(ViewHolder holder, OrderDetailBean.OrderModelBean.ProductListBean dataBean, final int position) {
        ImageView viewImg = (ImageView) holder.getView(R.id.iv_img);
        GlideUtils.load(mContext, dataBean.getImg_url(), viewImg, R.mipmap.img_default);
        holder.setText(R.id.tv_title, dataBean.getProductName());
        holder.setText(R.id.tv_content, dataBean.getSpect_txt());
        // 共 and 件 wrap the pay count, e.g. a count of 3 gives "共3件".
        holder.setText(R.id.tv_desc, "共" + dataBean.getPayCount() + "件");
        // The price text starts with "/ ￥", e.g. a sale price of 99.0 shows "/ ￥99.0"; the value
        // is printed as the getter returns it, with no rounding or formatting.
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

    public void setOnSwipeListener(onSwipeListener mOnDelListener) {
        mOnSwipeListener = mOnDelListener;
    }
}
