/*
 * Builds a focusable bottom popup whose content is a plain ListView of strings. A tap closes it
 * and then reports the tapped position as the first option index.
 */
package com.garratra.hearing.ui.view.pickerview;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;

/**
 * A bottom pop-up list of options; a tap reports the option's index and closes it.
 */
public class OptionPicker extends PopupWindow {
    private final ListView listView;
    private OnOptionsSelectListener listener;

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int option1, int option2, int option3);
    }

    public OptionPicker(Activity activity) {
        // The ListView is the whole content, full width and wrapping its height.
        super(new ListView(activity), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        listView = (ListView) getContentView();
        listView.setBackgroundColor(Color.WHITE);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup closes before the callback, as in DatePicker.
                dismiss();
                if (listener != null) {
                    // The list has one level, so option2 and option3 are always 0.
                    listener.onOptionsSelect(position, 0, 0);
                }
            }
        });
    }

    public void setPicker(ArrayList<String> items) {
        // Each call replaces the adapter, so the new items fully take the place of the old ones.
        // setItems does the same.
        listView.setAdapter(new ArrayAdapter<String>(listView.getContext(), android.R.layout.simple_list_item_1, items));
    }

    public void setItems(ArrayList<String> items) {
        setPicker(items);
    }

    public void setOnOptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }
}
