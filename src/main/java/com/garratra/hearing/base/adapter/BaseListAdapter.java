package com.garratra.hearing.base.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * A RecyclerView adapter with one row layout, bound in convert(holder, item):
 * BaseRecyclerViewAdapterHelper's BaseQuickAdapter.
 */
public abstract class BaseListAdapter<T, VH extends BaseViewHolder> extends BaseQuickAdapter<T, VH> {

    public BaseListAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
