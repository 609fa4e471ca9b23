package com.garratra.hearing.ui.view.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.garratra.hearing.ui.view.testing.AudiogramView;

import java.util.List;

/**
 * An audiogram that shows recorded results: each model's left points on the left channel and
 * right points on the right.
 */
public class ChartView extends AudiogramView {
    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<XYChartModel> data) {
        for (int channel = 0; channel < 2; channel++) {
            setChannel(channel);
            clearPoints();
            for (XYChartModel model : data) {
                for (Integer[] point : channel == 0 ? model.getLeft() : model.getRight()) {
                    addPoint(point[0], point[1]);
                }
            }
        }
        invalidate();
    }

    public void release() {
        setCurrentDyna(-1, -1);
    }
}
