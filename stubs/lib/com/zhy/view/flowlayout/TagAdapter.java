// Stand-in for the FlowLayout library (com.zhy.view.flowlayout): the adapter that gives
// TagFlowLayout its tags and the tags to preselect. Written from how the app calls it.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Tag data and views for a TagFlowLayout.
 */
public abstract class TagAdapter<T> {
    private final List<T> mTagDatas;
    private final Set<Integer> mCheckedPositions = new HashSet<>();

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public TagAdapter(T[] datas) {
        mTagDatas = new ArrayList<>(Arrays.asList(datas));
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * Tags to show selected when the adapter is set on the layout; replaces any earlier call.
     */
    public void setSelectedList(int... positions) {
        mCheckedPositions.clear();
        for (int position : positions) {
            mCheckedPositions.add(position);
        }
    }

    Set<Integer> getPreCheckedList() {
        return mCheckedPositions;
    }

    int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    T getItem(int position) {
        return mTagDatas.get(position);
    }
}
