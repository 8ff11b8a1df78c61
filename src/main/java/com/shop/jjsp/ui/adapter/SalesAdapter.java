/*
 * Fills an article row in a sales list from an ArticleListBean.ListBean with its tag, cover image,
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

public class SalesAdapter extends CommonAdapter<ArticleListBean.ListBean> {
    private onSwipeListener mOnSwipeListener;

    public interface onSwipeListener {
        void onDelete(int pos);
    }

    public SalesAdapter(Context context,
                                  int layoutId,
                                  List<ArticleListBean.ListBean> datas) {
        super(context, layoutId, datas);
        mContext = context;
    }

    @Override
    protected void convert(ViewHolder holder, ArticleListBean.ListBean dataBean, int position) {
        ImageView viewTag = (ImageView) holder.getView(R.id.iv_tag);
        // The tag shows only for a mark equal to "1", and a null or any other mark hides it.
        // Setting visibility in both branches keeps recycled rows from carrying over the last
        // item's tag.
        if ("1".equals(dataBean.getMark())) {
            viewTag.setVisibility(View.VISIBLE);
        } else {
            viewTag.setVisibility(View.GONE);
        }
        // The tag's word shows and hides with it.
        holder.getView(R.id.tv_play).setVisibility(viewTag.getVisibility());
        ImageView viewImg = (ImageView) holder.getView(R.id.iv_img);
        // GlideUtils loads the bean's image URL into iv_img, with img_default passed as the
        // default resource.
        GlideUtils.load(mContext, dataBean.getImg_url(), viewImg, R.mipmap.img_default);

        holder.setText(R.id.tv_title, dataBean.getTitle());
        holder.setText(R.id.tv_desc, dataBean.getDescription());
    }

    public void setonSwipeListener(onSwipeListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }
}
