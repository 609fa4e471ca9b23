// Stand-in for MPAndroidChart 2.x (com.github.PhilJay:MPAndroidChart, which no registry serves): the axis style
// settings the screens call, kept for drawing.
package com.github.mikephil.charting.components;

public class AxisBase {
    protected boolean enabled = true;
    protected int textColor;
    protected float textSize;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setGridColor(int color) {
    }

    public void setAxisLineColor(int color) {
    }

    public void setAxisLineWidth(float width) {
    }

    public void setGridLineWidth(float width) {
    }

    public void setDrawGridLines(boolean enabled) {
    }

    public void setDrawAxisLine(boolean enabled) {
    }
}
