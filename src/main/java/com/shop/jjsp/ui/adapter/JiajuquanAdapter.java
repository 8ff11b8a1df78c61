/*
 * Binds article items to rows with an image, title, description and a marker icon with its label,
 * shown only for items whose mark is "1". It declares a delete callback and a setter that stores
 * it.
 */
package com.shop.jjsp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.shop.jjsp.R;
import com.shop.jjsp.bean.ArticleListBean;
import com.shop.jjsp.utils.GlideUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class JiajuquanAdapter extends CommonAdapter<ArticleListBean.ListBean> {
    private onSwipeListener mOnSwipeListener;

    public JiajuquanAdapter(Context context, int layoutId, List<ArticleListBean.ListBean> datas) {
        super(context, layoutId, datas);
        mContext = context;
    }

    @Override
    protected void convert(ViewHolder holder, ArticleListBean.ListBean dataBean, final int position) {
        ImageView viewTag = (ImageView) holder.getView(R.id.iv_tag);
        // Comparing from the literal means a null mark simply hides the tag; the else branch is
        // needed because recycled rows keep the previous visibility.
        if ("1".equals(dataBean.getMark())) {
            viewTag.setVisibility(View.VISIBLE);
        } else {
            viewTag.setVisibility(View.GONE);
        }
        // The tag's word shows and hides with it.
        holder.getView(R.id.tv_play).setVisibility(viewTag.getVisibility());

        ImageView viewImg = (ImageView) holder.getView(R.id.iv_img);
        GlideUtils.load(mContext, dataBean.getImg_url(), viewImg, R.mipmap.img_default);
        holder.setText(R.id.tv_title, dataBean.getTitle());
        holder.setText(R.id.tv_desc, dataBean.getDescription());
    }


    public interface onSwipeListener {
        void onDelete(int pos);
    }

    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    public void setonSwipeListener(onSwipeListener mOnDelListener) {
        mOnSwipeListener = mOnDelListener;
    }
}
