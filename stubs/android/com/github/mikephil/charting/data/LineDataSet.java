// Stand-in for MPAndroidChart 2.x (com.github.PhilJay:MPAndroidChart, which no registry serves): a line's points, label and colour
// (the other style calls are kept out of the drawing).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;

import java.util.List;

public class LineDataSet {
    private final List<Entry> entries;
    private final String label;
    private int color = 0xff000000;
    private float lineWidth = 1;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public List<Entry> getYVals() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public int getColor() {
        return color;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }

    /**
     * Ignored here, so every set is scaled to the left axis, while MPAndroidChart plots a RIGHT
     * set against the right axis.
     */
    public void setAxisDependency(YAxis.AxisDependency dependency) {
    }

    public void setCircleColor(int color) {
    }

    public void setCircleText(String text) {
    }

    public void setCircleTextSize(float size) {
    }

    public void setDrawCircleText(boolean enabled) {
    }

    public void setCircleSize(float size) {
    }

    public void setHighLightColor(int color) {
    }

    public void setDrawValues(boolean enabled) {
    }

    public void setDrawCircleHole(boolean enabled) {
    }

    public void setDrawCubic(boolean enabled) {
    }
}
