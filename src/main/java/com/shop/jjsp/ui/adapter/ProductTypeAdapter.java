/*
 * Shows the sub-categories of a product category as rows of an image and a name, using
 * img_default1 as the fallback image. It stores an optional delete listener set through
 * setonSwipeListener.
 */
package com.shop.jjsp.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.shop.jjsp.R;
import com.shop.jjsp.bean.ProductTypeBean;
import com.shop.jjsp.utils.GlideUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ProductTypeAdapter extends CommonAdapter<ProductTypeBean.ListBean.NextListBean> {
    private onSwipeListener mOnSwipeListener;

    public ProductTypeAdapter(Context context, int layoutId, List<ProductTypeBean.ListBean.NextListBean> datas) {
        super(context, layoutId, datas);
        mContext = context;
    }

    @Override
    protected void convert(ViewHolder holder, ProductTypeBean.ListBean.NextListBean dataBean, final int position) {
        ImageView viewImg = (ImageView) holder.getView(R.id.iv_img);
        GlideUtils.load(mContext, dataBean.getImg_url(), viewImg, R.mipmap.img_default1);
        // The name comes from the NextListBean item at this position; the image request is issued
        // again on every bind, so a recycled row is pointed at the current item's image.
        holder.setText(R.id.tv_title, dataBean.getName());
    }


    public interface onSwipeListener {
        void onDelete(int pos);
    }

    public void setonSwipeListener(onSwipeListener mOnDelListener) {
        mOnSwipeListener = mOnDelListener;
    }
}
