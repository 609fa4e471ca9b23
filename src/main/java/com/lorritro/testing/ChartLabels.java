package com.lorritro.testing;

/** The audiogram's frequencies in Hz, the chart's x axis. */
public final class ChartLabels {
    public static final float[] X_AXIS_VALUES = {125f, 250f, 500f, 1000f, 2000f, 4000f, 8000f};

    private ChartLabels() {
    }
}
