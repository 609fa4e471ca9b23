/*
 * Adds a long-press menu to a ListView: each press has the creator fill a new menu, shows its
 * titles in a list dialog, and passes the picked index, the item's position and the menu to the
 * click listener.
 */
package com.garratra.hearing.view.swipemenulistview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.util.List;

/**
 * A ListView whose items offer a menu (made by the menu creator): a long press on an item shows
 * the menu's entries, and the picked entry is reported with the item's position.
 */
public class SwipeMenuListView extends ListView {
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener menuItemClickListener;

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                if (menuCreator == null) {
                    // With no creator the long press is left unconsumed, so the list handles it as
                    // it would without this listener.
                    return false;
                }
                // Built anew on every press, so a creator set later takes effect on the next
                // press.
                final SwipeMenu menu = new SwipeMenu();
                menuCreator.create(menu);
                List<SwipeMenuItem> items = menu.getMenuItems();
                // Titles keep the menu's order, so the dialog's index which is also the entry's
                // index in the menu.
                String[] titles = new String[items.size()];
                for (int i = 0; i < titles.length; i++) {
                    titles[i] = items.get(i).getTitle();
                }
                new AlertDialog.Builder(getContext()).setItems(titles, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (menuItemClickListener != null) {
                            menuItemClickListener.onMenuItemClick(position, menu, which);
                        }
                    }
                }).show();
                // The press counts as consumed even while the dialog is still open.
                return true;
            }
        });
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }
}
