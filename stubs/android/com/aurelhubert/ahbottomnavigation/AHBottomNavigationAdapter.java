// Stand-in for AHBottomNavigation's menu adapter (no registry serves the library): puts the titles of a menu
// resource's items on the navigation as tabs.
package com.aurelhubert.ahbottomnavigation;

import android.app.Activity;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

public class AHBottomNavigationAdapter {
    private final Menu menu;

    public AHBottomNavigationAdapter(Activity activity, int menuRes) {
        PopupMenu popup = new PopupMenu(activity, new View(activity));
        activity.getMenuInflater().inflate(menuRes, popup.getMenu());
        menu = popup.getMenu();
    }

    public void setupWithBottomNavigation(AHBottomNavigation navigation) {
        for (int i = 0; i < menu.size(); i++) {
            navigation.addItem(menu.getItem(i).getTitle());
        }
    }
}
