package com.garratra.hearing.base.adapter.entity;

/**
 * A list item that tells a multi-type adapter which layout it needs.
 */
public interface MultiTypeItem {
    int getItemType();
}
