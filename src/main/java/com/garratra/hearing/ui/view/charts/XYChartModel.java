package com.garratra.hearing.ui.view.charts;

import java.util.Vector;

/**
 * One audiogram for ChartView: the left- and right-ear points, each {frequency index, level index}.
 */
public class XYChartModel {
    private Vector<Integer[]> left;
    private Vector<Integer[]> right;

    public XYChartModel(Vector<Integer[]> left, Vector<Integer[]> right) {
        this.left = left;
        this.right = right;
    }

    public Vector<Integer[]> getLeft() {
        return left;
    }

    public Vector<Integer[]> getRight() {
        return right;
    }
}
