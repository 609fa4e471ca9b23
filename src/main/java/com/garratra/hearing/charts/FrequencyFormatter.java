package com.garratra.hearing.charts;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;

/**
 * Labels the hearing level axis in whole decibels, e.g. 25 as "25dB".
 */
public class FrequencyFormatter implements YAxisValueFormatter {
    @Override
    public String getFormattedValue(float value, YAxis yAxis) {
        return (int) value + "dB";
    }
}
