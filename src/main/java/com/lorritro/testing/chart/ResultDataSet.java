package com.lorritro.testing.chart;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One ear's curve on a {@link ChartView}. Type 32 is air conduction, 8 free field, anything else
 * bone conduction.
 */
public class ResultDataSet {
    public static final int TYPE_AIR = 32;

    private final boolean right;
    private final List<ResultEntry> entries = new ArrayList<>();
    private int type = TYPE_AIR;
    private int color = Color.BLACK;
    private boolean lineEnabled = true;
    private float pointSize = 4f;
    private boolean recordMode = false;

    public ResultDataSet(boolean right) {
        this.right = right;
    }

    public boolean isRight() {
        return right;
    }

    public int getType() {
        return type;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setLineEnabled(boolean lineEnabled) {
        this.lineEnabled = lineEnabled;
    }

    public boolean isLineEnabled() {
        return lineEnabled;
    }

    public void setPointSize(float pointSize) {
        this.pointSize = pointSize;
    }

    public float getPointSize() {
        return pointSize;
    }

    /** In record mode the points are drawn filled, before it hollow. */
    public void setRecordMode(boolean recordMode) {
        this.recordMode = recordMode;
    }

    public boolean isRecordMode() {
        return recordMode;
    }

    public void addEntry(ResultEntry entry) {
        entries.add(entry);
    }

    public List<ResultEntry> getEntries() {
        return entries;
    }

    public void clear() {
        entries.clear();
    }

    /** The latest entry for each x (frequency), keyed by x. */
    public Map<Float, ResultEntry> getEntryMap() {
        Map<Float, ResultEntry> map = new LinkedHashMap<>();
        for (ResultEntry e : entries) {
            map.put(e.getX(), e);
        }
        return map;
    }
}
