/*
 * Binds area entries to rows and reports taps to one optional listener. Each bind compares the
 * row's letter with the previous entry's letter. The list must therefore already be grouped by
 * letter for each letter to get a single header.
 */
package com.shop.jjsp.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.shop.jjsp.R;
import com.shop.jjsp.bean.AreaListBean;
import com.shop.jjsp.utils.city.Cn2Spell;

import java.util.List;

/**
 * Rows of the city chooser. Each row carries its pinyin letter as content description and a tag
 * for the sticky header: 1 the first row, 2 the first row of a letter, 3 any other row. Rows
 * tagged 1 and 2 show their letter in a header of their own.
 */
public class AreaSelectRecyclerViewAdapter extends RecyclerView.Adapter<AreaSelectRecyclerViewAdapter.AreaViewHolder> {

    /**
     * The caller's list itself, not a copy, so changes to it show after a notify call.
     */
    private List<AreaListBean.ListBeanXX> mList;
    private OnItemClickListener mOnItemClickListener;

    public AreaSelectRecyclerViewAdapter(List<AreaListBean.ListBeanXX> list) {
        this.mList = list;
    }

    @Override
    public AreaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AreaViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_area_select, parent, false));
    }

    @Override
    public void onBindViewHolder(final AreaViewHolder holder, int position) {
        String name = mList.get(position).getName();
        String letter = Cn2Spell.getPinYinFirstLetter(name);
        holder.tvName.setText(name);
        holder.itemView.setContentDescription(letter);
        if (position == 0) {
            holder.itemView.setTag(1);
        } else if (!letter.equals(Cn2Spell.getPinYinFirstLetter(mList.get(position - 1).getName()))) {
            holder.itemView.setTag(2);
        } else {
            holder.itemView.setTag(3);
        }
        holder.tvLetter.setText(letter);
        // Each bind sets both the tag and the visibility, so a recycled holder never keeps a stale
        // header.
        holder.tvLetter.setVisibility((int) holder.itemView.getTag() == 3 ? View.GONE : View.VISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The listener field and getAdapterPosition are read at click time. A listener
                    // set after binding still fires, and the current position is reported, which
                    // is -1 (NO_POSITION) during a layout change.
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    static class AreaViewHolder extends RecyclerView.ViewHolder {
        TextView tvLetter;
        TextView tvName;

        AreaViewHolder(View itemView) {
            super(itemView);
            tvLetter = itemView.findViewById(R.id.tv_letter);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
