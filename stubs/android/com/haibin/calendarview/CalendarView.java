// Stand-in for calendarview's CalendarView (com.haibin:calendarview, served by no registry): a plain view that
// keeps the marked days (the scheme map) and draws nothing.
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class CalendarView extends View {
    private final Map<String, Calendar> schemes = new HashMap<>();

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes.clear();
        schemes.putAll(schemeDates);
        invalidate();
    }

    public void clearSchemeDate() {
        schemes.clear();
        invalidate();
    }
}
