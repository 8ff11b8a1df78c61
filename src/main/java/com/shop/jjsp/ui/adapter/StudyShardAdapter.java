/*
 * Fills a study-sharing article row from an ArticleListBean.ListBean with its tag, cover image,
 * title and description; the description goes into tv_desc.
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

public class StudyShardAdapter extends CommonAdapter<ArticleListBean.ListBean> {
    private onSwipeListener mOnSwipeListener;

    public interface onSwipeListener {
        void onDelete(int pos);
    }

    public StudyShardAdapter(Context context,
                        int layoutId,
                        List<ArticleListBean.ListBean> datas) {
        super(context, layoutId, datas);
        mContext = context;
    }

    @Override
    protected void convert(ViewHolder holder, ArticleListBean.ListBean dataBean, int position) {
        ImageView viewTag = (ImageView) holder.getView(R.id.iv_tag);
        // Only the mark string "1" makes the tag visible, and null or any other value hides it.
        // Both branches set visibility, so reused rows reflect only the current bean.
        if ("1".equals(dataBean.getMark())) {
            viewTag.setVisibility(View.VISIBLE);
        } else {
            viewTag.setVisibility(View.GONE);
        }
        // The tag's word shows and hides with it.
        holder.getView(R.id.tv_play).setVisibility(viewTag.getVisibility());
        ImageView viewImg = (ImageView) holder.getView(R.id.iv_img);
        // The bean's image URL is handed to GlideUtils for iv_img, together with img_default as
        // the default resource.
        GlideUtils.load(mContext, dataBean.getImg_url(), viewImg, R.mipmap.img_default);

        holder.setText(R.id.tv_title, dataBean.getTitle());
        holder.setText(R.id.tv_desc, dataBean.getDescription());
    }

    public void setonSwipeListener(onSwipeListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }
}
