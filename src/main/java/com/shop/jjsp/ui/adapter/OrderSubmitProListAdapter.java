/*
 * Binds each product in the order being submitted to a row showing its image, name, spec text,
 * quantity and price, reading from the submit bean's own field names. It keeps one optional
 * listener with the same four callbacks as the order list adapters.
 */
package com.shop.jjsp.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.shop.jjsp.R;
import com.shop.jjsp.bean.OrderSubmitBean;
import com.shop.jjsp.utils.GlideUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class OrderSubmitProListAdapter extends CommonAdapter<OrderSubmitBean.ProductListBean> {
    private onSwipeListener mOnSwipeListener;

    public OrderSubmitProListAdapter(Context context, int layoutId, List<OrderSubmitBean.ProductListBean> datas) {
        super(context, layoutId, datas);
        mContext = context;
    }

    @Override
    protected void convert(ViewHolder holder, OrderSubmitBean.ProductListBean dataBean, final int position) {
        ImageView viewImg = (ImageView) holder.getView(R.id.iv_img);
        GlideUtils.load(mContext, dataBean.getImg_url(), viewImg, R.mipmap.img_default);
        holder.setText(R.id.tv_title, dataBean.getProductName());
        holder.setText(R.id.tv_content, dataBean.getSpec_txt());
        // Unlike the order list rows, the count reads as 共N件商品 and the price has no leading slash,
        // e.g. count 2 and price 30 give "共2件商品" and "￥30".
        holder.setText(R.id.tv_desc, "共" + dataBean.getCount() + "件商品");
        holder.setText(R.id.tv_money, "￥" + dataBean.getSale_price());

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
