package com.garratra.hearing.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * A drop-down list under a filter row: the picked entry is written into the row's first text
 * and its position is reported.
 */
public class FilterPopupHelper {

    public interface OnPopupItemClickListener {
        void onPopupItemClick(int position);
    }

    public void show(Context context, final View anchor, final List<String> items, final OnPopupItemClickListener listener) {
        new PopupSelector().show(context, anchor, items, new PopupSelector.SelectListener() {
            @Override
            public void onSelect(String text) {
                View first = anchor instanceof ViewGroup ? ((ViewGroup) anchor).getChildAt(0) : anchor;
                if (first instanceof TextView) {
                    ((TextView) first).setText(text);
                }
                listener.onPopupItemClick(items.indexOf(text));
            }
        });
    }
}
