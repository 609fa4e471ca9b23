// Stand-in for MPAndroidChart 2.x (com.github.PhilJay:MPAndroidChart, which no registry serves): the y axis: inverted or not,
// its top value and the formatter of its labels.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.YAxisValueFormatter;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    boolean inverted;
    float axisMaxValue = 100;
    int labelCount = 6;
    YAxisValueFormatter formatter;

    public void setInverted(boolean inverted) {
        this.inverted = inverted;
    }

    public boolean isInverted() {
        return inverted;
    }

    public void setAxisMaxValue(float max) {
        axisMaxValue = max;
    }

    public float getAxisMaxValue() {
        return axisMaxValue;
    }

    public void setLabelCount(int count) {
        labelCount = count;
    }

    public int getLabelCount() {
        return labelCount;
    }

    public void setValueFormatter(YAxisValueFormatter formatter) {
        this.formatter = formatter;
    }

    public String getFormattedLabel(float value) {
        return formatter == null ? String.valueOf((int) value) : formatter.getFormattedValue(value, this);
    }
}
