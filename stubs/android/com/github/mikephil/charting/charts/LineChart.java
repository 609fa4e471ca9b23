// Stand-in for MPAndroidChart 2.x (com.github.PhilJay:MPAndroidChart, which no registry serves): a plain view that draws the data
// sets as lines over the x labels, with the left y axis from 0 to its top value (inverted if set); touch, zoom,
// highlight and animation settings are accepted and do nothing.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends View {
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private LineData data;
    private String noDataText = "";

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignored in this stub; MPAndroidChart draws the description text on the chart.
     */
    public void setDescription(String description) {
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setHighlightEnabled(boolean enabled) {
    }

    public void setDragDecelerationFrictionCoef(float coefficient) {
    }

    public void setDragEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setDrawGridBackground(boolean enabled) {
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
    }

    public void setPinchZoom(boolean enabled) {
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void animateX(int durationMillis) {
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    public void clear() {
        data = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) {
            // Drawn from the left edge at mid-height, where MPAndroidChart centres the no-data
            // text.
            canvas.drawText(noDataText, 10, getHeight() / 2f, paint);
            return;
        }
        int columns = Math.max(1, data.getXVals().size() - 1);
        float max = axisLeft.getAxisMaxValue();
        // Only the lines are drawn; unlike MPAndroidChart, no axes, labels, grid, legend or point
        // circles appear, and the right axis is never read here.
        for (LineDataSet set : data.getDataSets()) {
            paint.setColor(set.getColor());
            paint.setStrokeWidth(set.getLineWidth());
            float lastX = -1, lastY = -1;
            for (Entry entry : set.getYVals()) {
                float x = getWidth() * entry.getXIndex() / (float) columns;
                float fraction = entry.getVal() / max;
                float y = getHeight() * (axisLeft.isInverted() ? fraction : 1 - fraction);
                if (lastX >= 0) {
                    canvas.drawLine(lastX, lastY, x, y, paint);
                }
                lastX = x;
                lastY = y;
            }
        }
    }
}
