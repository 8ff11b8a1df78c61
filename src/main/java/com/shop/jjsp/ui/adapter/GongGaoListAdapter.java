/*
 * Fills each announcement row with an image in a CircleImageView, a title, a date and a summary
 * from the item; it sets no click handling of its own.
 */
package com.shop.jjsp.ui.adapter;

import android.content.Context;

import com.shop.jjsp.R;
import com.shop.jjsp.bean.GongGaoListBean;
import com.shop.jjsp.utils.GlideUtils;
import com.shop.jjsp.view.CircleImageView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class GongGaoListAdapter extends CommonAdapter<GongGaoListBean.ListBean> {
    public GongGaoListAdapter(Context context, int layoutId, List<GongGaoListBean.ListBean> datas) {
        super(context, layoutId, datas);
        mContext = context;
    }

    @Override
    protected void convert(ViewHolder holder, GongGaoListBean.ListBean dataBean, final int position) {
        CircleImageView viewImg = (CircleImageView) holder.getView(R.id.iv_img);
        // The image URL, target view and fallback drawable go to GlideUtils.load on every bind, so
        // a recycled row is pointed at the current item's image.
        GlideUtils.load(mContext, dataBean.getImg_url(), viewImg, R.mipmap.img_default);
        holder.setText(R.id.tv_title, dataBean.getTitle());
        holder.setText(R.id.tv_date, dataBean.getAdd_time());
        holder.setText(R.id.tv_content, dataBean.getSummary());
    }
}
