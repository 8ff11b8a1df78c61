/*
 * Shows the images attached to an order's refund, one per row, loading each item's thumbnail URL
 * with the default drawable as fallback. It also keeps an optional delete/edit listener set
 * through setOnSwipeListener.
 */
package com.shop.jjsp.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.shop.jjsp.R;
import com.shop.jjsp.bean.OrderDetailBean;
import com.shop.jjsp.utils.GlideUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class OrderDetailImgListAdapter extends CommonAdapter<OrderDetailBean.OrderModelBean.RefundImgBean> {
    private onSwipeListener mOnSwipeListener;

    public OrderDetailImgListAdapter(Context context, int layoutId,
            List<OrderDetailBean.OrderModelBean.RefundImgBean> datas) {
        super(context, layoutId, datas);
        mContext = context;
    }

    @Override
    protected void convert(ViewHolder holder, OrderDetailBean.OrderModelBean.RefundImgBean dataBean, final int position) {
        ImageView viewImg = (ImageView) holder.getView(R.id.iv_img);
        // A new load is issued on each bind, so a recycled view is pointed at the current item's
        // thumbnail rather than the previous one.
        GlideUtils.load(mContext, dataBean.getImg_thumb(), viewImg, R.mipmap.img_default);

    }

    public interface onSwipeListener {
        void onDelete(int pos);

        void onEdit(int pos);
    }

    public void setOnSwipeListener(onSwipeListener mOnDelListener) {
        mOnSwipeListener = mOnDelListener;
    }
}
