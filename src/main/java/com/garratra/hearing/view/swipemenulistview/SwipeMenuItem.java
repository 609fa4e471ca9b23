/*
 * A menu entry holding only its title, which stays null until setTitle is called.
 */
package com.garratra.hearing.view.swipemenulistview;

import android.content.Context;

/**
 * One entry of an item's menu.
 */
public class SwipeMenuItem {
    private String title;

    public SwipeMenuItem(Context context) {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
