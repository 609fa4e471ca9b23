package com.garratra.hearing.base.adapter.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A list item that tells a multi-type adapter which layout it needs (BaseRecyclerViewAdapterHelper's
 * MultiItemEntity).
 */
public interface MultiTypeItem extends MultiItemEntity {
    int getItemType();
}
