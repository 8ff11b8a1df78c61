// Stand-in for the base-rvadapter library (com.zhy.adapter.recyclerview): the single-layout
// adapter. Written from how the app calls it; only the members the app uses.
package com.zhy.adapter.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Adapter whose items all use one layout; subclasses fill an item in convert.
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {
    protected int mLayoutId;

    public CommonAdapter(Context context, int layoutId, List<T> datas) {
        super(context, datas);
        mLayoutId = layoutId;
    }

    protected abstract void convert(ViewHolder holder, T t, int position);

    @Override
    protected View createItemView(ViewGroup parent, int viewType) {
        return LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false);
    }

    @Override
    protected void bindItem(ViewHolder holder, T item, int position) {
        convert(holder, item, position);
    }
}
