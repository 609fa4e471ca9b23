package com.garratra.hearing.slidingmenu;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * Told when the sliding menu opens; the menu has nothing to refresh.
 */
public class OpenMenuListener implements SlidingMenu.OnOpenListener {
    private final BaseActivity activity;

    public OpenMenuListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOpen() {
    }
}
