/*
 * Binds each saved address to a list row showing name, phone, full address and a default-address
 * tag, and routes taps on the row's edit and delete views to a single listener with the row's
 * position.
 */
package com.shop.jjsp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.shop.jjsp.R;
import com.shop.jjsp.bean.AddressListBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class AddressListAdapter extends CommonAdapter<AddressListBean.ListBean> {
    /**
     * Null until setOnSwipeListener is called; both click handlers check it, so taps before then
     * are ignored.
     */
    private onSwipeListener mOnSwipeListener;

    public AddressListAdapter(Context context, int layoutId, List<AddressListBean.ListBean> datas) {
        super(context, layoutId, datas);
        mContext = context;
    }

    @Override
    protected void convert(ViewHolder holder, AddressListBean.ListBean dataBean, final int position) {
        holder.setText(R.id.tv_name, dataBean.getName());
        holder.setText(R.id.tv_phone, dataBean.getPhone());
        // The four parts are joined with no separator, e.g. "A" + "B" + "C" + "Rd 12" gives "ABCRd
        // 12"; a null part shows as the text "null".
        holder.setText(R.id.tv_address,
                dataBean.getProvinceName() + dataBean.getCityName() +
                        dataBean.getCountryName() + dataBean.getAddress());
        TextView viewTag = (TextView) holder.getView(R.id.tv_tag);
        // Only isDefault 1 shows the tag; the else branch matters because a recycled row keeps the
        // previous row's visibility.
        if (dataBean.getIsDefault() == 1) {
            viewTag.setVisibility(View.VISIBLE);
        } else {
            viewTag.setVisibility(View.GONE);
        }

        //编辑
        holder.getView(R.id.tv_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onEdit(position);
                }
            }
        });
        //删除
        holder.getView(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnSwipeListener != null) {
                    mOnSwipeListener.onDelete(position);
                }
            }
        });
    }

    public interface onSwipeListener {
        void onDelete(int pos);

        void onEdit(int pos);
    }

    public void setOnSwipeListener(onSwipeListener mOnDelListener) {
        mOnSwipeListener = mOnDelListener;
    }
}
