/*
 * Binds product items to cards with image, name, price and how many buyers paid, then offsets each
 * card horizontally by the parity of its position. Images fall back to img_default1, not the
 * img_default used by the order adapters.
 */
package com.shop.jjsp.ui.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.shop.jjsp.R;
import com.shop.jjsp.bean.ProductListBean;
import com.shop.jjsp.utils.GlideUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ProductListAdapter extends CommonAdapter<ProductListBean.ListBean> {
    private onSwipeListener mOnSwipeListener;

    public ProductListAdapter(Context context, int layoutId, List<ProductListBean.ListBean> datas) {
        super(context, layoutId, datas);
        mContext = context;
    }

    @Override
    protected void convert(ViewHolder holder, ProductListBean.ListBean dataBean, final int position) {
        ImageView viewImg = (ImageView) holder.getView(R.id.iv_img);
        GlideUtils.load(mContext, dataBean.getImg_url(), viewImg, R.mipmap.img_default1);
        holder.setText(R.id.tv_title, dataBean.getProductName());
        holder.setText(R.id.tv_price, "￥" + dataBean.getSalePrice());
        // E.g. a sale count of 15 shows "15人付款".
        holder.setText(R.id.tv_salecount, dataBean.getSaleCount() + "人付款");
        LinearLayout viewLl = (LinearLayout) holder.getView(R.id.ll_product);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Even positions get a 5-pixel right margin and odd ones a 5-pixel left margin, e.g.
        // position 4 gives left 0, right 5 and position 7 gives left 5, right 0. Margins in
        // LayoutParams are pixels, not dp.
        if (position % 2 == 0) {
            params.leftMargin = 0;
            params.rightMargin = 5;
        } else {
            params.leftMargin = 5;
            params.rightMargin = 0;
        }
        viewLl.setLayoutParams(params);


    }


    public interface onSwipeListener {
        void onDelete(int pos);
    }

    public void setonSwipeListener(onSwipeListener mOnDelListener) {
        mOnSwipeListener = mOnDelListener;
    }
}
