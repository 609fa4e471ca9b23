package com.garratra.hearing.view.swipemenulistview;

/**
 * Fills the menu that an item of a SwipeMenuListView offers.
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
