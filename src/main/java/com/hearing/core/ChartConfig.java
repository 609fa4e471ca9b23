package com.hearing.core;

import com.lorritro.testing.ChartLabels;

/** Chart settings shared by the result screens: the x axis is the audiogram's frequencies. */
public final class ChartConfig {
    public static final float[] X_AXIS_VALUES = ChartLabels.X_AXIS_VALUES;

    private ChartConfig() {
    }
}
