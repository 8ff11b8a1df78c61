/*
 * Binds category names into the selectable left-hand list of a RecyclerView built on
 * CommonAdapter, where each row's look follows the bean's checked flag.
 */
package com.shop.jjsp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.shop.jjsp.R;
import com.shop.jjsp.bean.ProductAllTypeBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class ProductTypeLeftAdapter extends CommonAdapter<ProductAllTypeBean.ListBean> {
    private onSwipeListener mOnSwipeListener;

    public interface onSwipeListener {
        void onDelete(int pos);
    }

    public ProductTypeLeftAdapter(Context context,
                                  int layoutId,
                                  List<ProductAllTypeBean.ListBean> datas) {
        super(context, layoutId, datas);
        mContext = context;
    }

    /**
     * Both branches set the title color, marker visibility and background together, so a recycled
     * row never keeps the selected look of an earlier item. For example, a checked bean gives red
     * text, a visible v_check marker and a white background, while an unchecked one gives
     * color_333333 text, no marker and main_bg_color.
     */
    @Override
    protected void convert(ViewHolder holder, ProductAllTypeBean.ListBean dataBean, int position) {
        RelativeLayout viewBg = (RelativeLayout) holder.getView(R.id.rl_bg);
        View viewCheck = holder.getView(R.id.v_check);
        TextView viewTitle = (TextView) holder.getView(R.id.tv_title);
        viewTitle.setText(dataBean.getName());
        if (dataBean.isChecked()) {
            viewTitle.setTextColor(mContext.getResources().getColor(R.color.red));
            viewCheck.setVisibility(View.VISIBLE);
            viewBg.setBackgroundResource(R.color.white);
        } else {
            viewTitle.setTextColor(mContext.getResources().getColor(R.color.color_333333));
            viewCheck.setVisibility(View.GONE);
            viewBg.setBackgroundResource(R.color.main_bg_color);
        }
    }

    public void setonSwipeListener(onSwipeListener mOnDelListener) {
        this.mOnSwipeListener = mOnDelListener;
    }
}
