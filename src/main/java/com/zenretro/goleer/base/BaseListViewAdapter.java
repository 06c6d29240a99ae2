/*
 * ListView adapter over a list that may be null, with row views left to subclasses.
 */
package com.zenretro.goleer.base;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * ListView adapter over a list set with setRefreshList; subclasses write getView.
 */
public abstract class BaseListViewAdapter<T> extends BaseAdapter {
    protected Context context;
    /**
     * The list may be null; getCount then returns 0, so an empty ListView is shown.
     */
    protected List<T> list;

    public BaseListViewAdapter(Context context) {
        this.context = context;
    }

    /**
     * It keeps the caller's list rather than a copy, so later changes to that list need another
     * notify.
     */
    public void setRefreshList(List<T> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        // It throws if the list is null or the position is out of range.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are just row positions, so they are not stable across data changes.
        return position;
    }
}
