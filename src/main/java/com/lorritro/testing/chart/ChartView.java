/*
 * Draws an audiogram-style grid from the two axes' value arrays, with one line per value spaced
 * evenly inside a PAD margin. It then draws labels, each data set's points and lines, and the tap
 * marker, in that order. A touch is snapped to the nearest grid index on each axis, stored in
 * touchX/touchY and redrawn. On ACTION_UP the axis values at those indices go to the listener.
 * Axis values must be set before touches do anything.
 */
package com.lorritro.testing.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Audiogram chart: x axis values (frequencies) evenly spaced, y axis values (dB) downwards, one
 * curve per {@link ResultDataSet}. A tap snaps to the nearest x and y value, is marked and is
 * passed to the {@link TableListener}.
 */
public class ChartView extends View {
    /**
     * Margin in pixels on all four sides, so the grid spans getWidth() - 2 * PAD by getHeight() -
     * 2 * PAD.
     */
    private static final float PAD = 48f;

    /**
     * Called only on ACTION_UP, with the snapped axis values (for example 1000 Hz, 40 dB), not
     * pixel coordinates.
     */
    public interface TableListener {
        void onTouch(float x, float y);
    }

    /**
     * Values are laid out in array order, so on the y axis the first value is at the top and
     * ascending dB values run downward.
     */
    public static class Axis {
        /**
         * Empty until setValues, so nothing is gridded and onTouchEvent ignores touches.
         */
        private float[] values = new float[0];
        private int labelPosition;
        private int labelMode;

        /**
         * Keeps the passed array itself; the view shows changes only after refresh() or another
         * invalidate.
         */
        public void setValues(float[] values) {
            this.values = values;
        }

        public float[] getValues() {
            return values;
        }

        /** 0 draws the labels before the axis (left/top), 1 after it (right/bottom). */
        public void setLabelPosition(int labelPosition) {
            this.labelPosition = labelPosition;
        }

        /** 0 or 1 labels every value, n labels every n-th value. */
        public void setLabelMode(int labelMode) {
            this.labelMode = labelMode;
        }

        /**
         * For example, labelMode 2 on the seven frequencies labels indices 0, 2, 4 and 6, which
         * are 125, 500, 2000 and 8000.
         */
        boolean labelled(int i) {
            return labelMode <= 1 || i % labelMode == 0;
        }
    }

    private final Axis xAxis = new Axis();
    private final Axis yAxis = new Axis();
    private final List<ResultDataSet> dataSets = new ArrayList<>();
    /**
     * One Paint is shared by every drawing step, so each step in onDraw sets its own style and
     * colour first.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private TableListener tableListener;
    private int touchColor = Color.BLUE;
    private int touchStyle;
    /**
     * Indices into the axes' value arrays, -1 until the first touch; the marker is drawn only once
     * both are 0 or more.
     */
    private int touchX = -1;
    private int touchY = -1;

    public ChartView(Context context) {
        this(context, null);
    }

    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(20f);
    }

    public Axis getXAxis() {
        return xAxis;
    }

    public Axis getYAxis() {
        return yAxis;
    }

    public void addDataSet(ResultDataSet set) {
        dataSets.add(set);
        // Only adding a set redraws; changes made through getDataSets or a set's entries need
        // refresh().
        invalidate();
    }

    public List<ResultDataSet> getDataSets() {
        return dataSets;
    }

    public void refresh() {
        invalidate();
    }

    public void setTouchColor(int touchColor) {
        this.touchColor = touchColor;
    }

    /** 0 marks the tap with a cross, 1 with a ring. */
    public void setTouchStyle(int touchStyle) {
        this.touchStyle = touchStyle;
    }

    public void setTableListener(TableListener tableListener) {
        this.tableListener = tableListener;
    }

    /**
     * Maps index i to a pixel. With 7 values n is 6, so at width 1000 the step is (1000 - 96) / 6
     * ≈ 150.7 and i = 3 lands at 500. n is at least 1, so a single value sits at PAD.
     */
    private float px(int i) {
        int n = Math.max(1, xAxis.values.length - 1);
        return PAD + (getWidth() - 2 * PAD) * i / n;
    }

    /**
     * The same mapping as px, top to bottom over the height.
     */
    private float py(int i) {
        int n = Math.max(1, yAxis.values.length - 1);
        return PAD + (getHeight() - 2 * PAD) * i / n;
    }

    /**
     * Linear scan; the strict < keeps the lower index on a tie. An empty array returns 0, which
     * onTouchEvent rules out first.
     */
    private static int nearest(float[] pos, float v) {
        int best = 0;
        for (int i = 1; i < pos.length; i++) {
            if (Math.abs(pos[i] - v) < Math.abs(pos[best] - v)) best = i;
        }
        return best;
    }

    /**
     * Recomputed on every call, so the positions follow the current view size.
     */
    private float[] positions(boolean x) {
        float[] v = x ? xAxis.values : yAxis.values;
        float[] p = new float[v.length];
        for (int i = 0; i < v.length; i++) p[i] = x ? px(i) : py(i);
        return p;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns false so the event is not consumed while either axis is empty.
        if (xAxis.values.length == 0 || yAxis.values.length == 0) {
            return false;
        }
        // Down, move and up all move the marker, but only up notifies the listener.
        touchX = nearest(positions(true), event.getX());
        touchY = nearest(positions(false), event.getY());
        invalidate();
        if (event.getAction() == MotionEvent.ACTION_UP && tableListener != null) {
            tableListener.onTouch(xAxis.values[touchX], yAxis.values[touchY]);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Grid, labels, curves and marker are drawn in this order, so each later step paints over
        // the earlier ones.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.LTGRAY);
        float[] xs = positions(true);
        float[] ys = positions(false);
        for (int i = 0; i < xs.length; i++) {
            canvas.drawLine(xs[i], PAD, xs[i], getHeight() - PAD, paint);
        }
        for (int i = 0; i < ys.length; i++) {
            canvas.drawLine(PAD, ys[i], getWidth() - PAD, ys[i], paint);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        for (int i = 0; i < xs.length; i++) {
            // Values are cast to int, so 125f prints "125". labelPosition 0 puts the labels above
            // the top grid line at PAD - 8; any other value puts them below the bottom one.
            if (xAxis.labelled(i)) canvas.drawText(String.valueOf((int) xAxis.values[i]), xs[i] - 16,
                    xAxis.labelPosition == 0 ? PAD - 8 : getHeight() - PAD + 24, paint);
        }
        for (int i = 0; i < ys.length; i++) {
            // Labels go at x = 4 in the left margin for position 0, otherwise just right of the
            // grid.
            if (yAxis.labelled(i)) canvas.drawText(String.valueOf((int) yAxis.values[i]),
                    yAxis.labelPosition == 0 ? 4 : getWidth() - PAD + 4, ys[i] + 8, paint);
        }
        for (ResultDataSet set : dataSets) {
            paint.setColor(set.getColor());
            // -1 means no previous point, so the first entry gets no line. Lines join entries in
            // list order, not sorted by x.
            float lastX = -1, lastY = -1;
            for (ResultEntry e : set.getEntries()) {
                float x = valueToPx(xAxis, e.getX(), xs), y = valueToPx(yAxis, e.getY(), ys);
                paint.setStyle(set.isRecordMode() ? Paint.Style.FILL : Paint.Style.STROKE);
                canvas.drawCircle(x, y, set.getPointSize(), paint);
                if (set.isLineEnabled() && lastX >= 0) canvas.drawLine(lastX, lastY, x, y, paint);
                lastX = x;
                lastY = y;
            }
        }
        if (touchX >= 0 && touchY >= 0) {
            paint.setColor(touchColor);
            paint.setStyle(Paint.Style.STROKE);
            if (touchStyle == 1) {
                canvas.drawCircle(xs[touchX], ys[touchY], 12f, paint);
            } else {
                canvas.drawLine(xs[touchX] - 12, ys[touchY], xs[touchX] + 12, ys[touchY], paint);
                canvas.drawLine(xs[touchX], ys[touchY] - 12, xs[touchX], ys[touchY] + 12, paint);
            }
        }
    }

    /** Linear between the two axis values around v; outside the axis it sticks to the end. */
    private static float valueToPx(Axis axis, float v, float[] pos) {
        // The scan only finds a pair where a[i] <= v <= a[i + 1]. For example, with 1000 and 2000
        // at pixels 500 and 650.7, v = 1500 gives 575.3.
        float[] a = axis.values;
        if (a.length == 0) return PAD;
        for (int i = 0; i + 1 < a.length; i++) {
            if (v >= a[i] && v <= a[i + 1]) {
                return pos[i] + (pos[i + 1] - pos[i]) * (v - a[i]) / (a[i + 1] - a[i]);
            }
        }
        // A value below the first one pins to the first column, and anything else unmatched pins
        // to the last, so 10000 Hz draws at the 8000 column.
        return v < a[0] ? pos[0] : pos[a.length - 1];
    }
}
