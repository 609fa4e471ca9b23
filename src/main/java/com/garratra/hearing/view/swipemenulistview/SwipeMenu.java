/*
 * Holds menu entries in the order they are added; getMenuItems returns the live list itself.
 */
package com.garratra.hearing.view.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

/**
 * The entries of an item's menu.
 */
public class SwipeMenu {
    private final List<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return items;
    }
}
