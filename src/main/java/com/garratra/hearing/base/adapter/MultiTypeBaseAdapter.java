/*
 * Links each holder back to its adapter as the holder is made and hands row binding to bindItem.
 * The link lets BaseViewHolder.addOnClickListener reach the adapter's item-child listener and
 * header count.
 */
package com.garratra.hearing.base.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.garratra.hearing.base.adapter.entity.MultiTypeItem;

import java.util.List;

/**
 * A RecyclerView adapter whose items choose their layout by type (addItemType), on
 * BaseRecyclerViewAdapterHelper's BaseMultiItemQuickAdapter.
 */
public abstract class MultiTypeBaseAdapter<T extends MultiTypeItem, VH extends BaseViewHolder> extends BaseMultiItemQuickAdapter<T, VH> {

    public MultiTypeBaseAdapter(List<T> data) {
        super(data);
    }

    @Override
    protected void onItemViewHolderCreated(VH holder, int viewType) {
        // Without this the holder's adapter field stays null, and a child-view click set up with
        // addOnClickListener would throw.
        holder.adapter = this;
    }

    @Override
    protected void convert(VH holder, T item) {
        bindItem(holder, item);
    }

    protected abstract void bindItem(VH holder, T item);
}
