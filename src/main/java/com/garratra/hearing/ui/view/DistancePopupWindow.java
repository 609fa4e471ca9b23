/*
 * Builds a vertical list of five tappable distance labels as the popup's content. A tap sends the
 * handler an empty message whose what is the label's 1-based position, then dismisses the popup.
 * The handler's owner decides what each number means.
 */
package com.garratra.hearing.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The search radius chooser of the nearby-shops map: 1, 5, 10, 50 or 100 km. A choice posts
 * what=1..5 (in that order) to the handler and closes the popup.
 */
public class DistancePopupWindow extends PopupWindow {

    private static final String[] DISTANCES = {"1km", "5km", "10km", "50km", "100km"};

    public DistancePopupWindow(Context context, final Handler handler) {
        super(context);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        for (int i = 0; i < DISTANCES.length; i++) {
            // what is i + 1. For example, "10km" at index 2 sends 3.
            final int what = i + 1;
            TextView item = new TextView(context);
            item.setText(DISTANCES[i]);
            item.setGravity(Gravity.CENTER);
            // Padding is in raw pixels, not density-scaled.
            item.setPadding(60, 30, 60, 30);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    handler.sendEmptyMessage(what);
                    dismiss();
                }
            });
            list.addView(item);
        }
        setContentView(list);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable, together with the background drawable set below, lets a tap outside the
        // popup or Back close it.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
