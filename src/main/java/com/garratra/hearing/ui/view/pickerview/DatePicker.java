/*
 * Builds a focusable bottom popup with an OK button above the platform date picker. setTime and
 * setDate preset the shown date. OK closes the popup and then, if a listener is set, reports the
 * chosen day as a Date.
 */
package com.garratra.hearing.ui.view.pickerview;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import java.util.Calendar;
import java.util.Date;

/**
 * A bottom pop-up date picker (year, month, day); OK reports the date and closes it.
 */
public class DatePicker extends PopupWindow {
    public enum PickerType { YEAR_MONTH_DAY }

    private final android.widget.DatePicker picker;
    private OnDateSelectListener listener;

    public interface OnDateSelectListener {
        void onDateSelect(Date date);
    }

    public DatePicker(Activity activity, PickerType type) {
        // The content layout is created inline so the popup owns it from the start. The popup is
        // full width, wraps its height and takes focus.
        super(new LinearLayout(activity), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        LinearLayout layout = (LinearLayout) getContentView();
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        picker = new android.widget.DatePicker(activity);
        Button ok = new Button(activity);
        ok.setText(android.R.string.ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before the listener runs, so the listener can open another
                // popup without this one in the way.
                dismiss();
                if (listener != null) {
                    Calendar calendar = Calendar.getInstance();
                    // Months are 0-based in both the picker and Calendar, so they pass through
                    // unchanged. Calendar.set does not clear milliseconds, so the Date carries
                    // those of the current instant, not exactly midnight.
                    calendar.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth(), 0, 0, 0);
                    listener.onDateSelect(calendar.getTime());
                }
            }
        });
        // OK is added first, so it sits above the picker.
        layout.addView(ok);
        layout.addView(picker);
    }

    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The date is split into calendar fields in the default time zone. The month stays
        // 0-based, as updateDate expects.
        picker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    public void setDate(Date date) {
        setTime(date);
    }

    /** The platform picker always wraps its fields. */
    public void setCyclic(boolean cyclic) {
    }

    public void setOnDateSelectListener(OnDateSelectListener listener) {
        this.listener = listener;
    }
}
