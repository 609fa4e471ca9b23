// Stand-in for MPAndroidChart 2.x (com.github.PhilJay:MPAndroidChart, which no registry serves): the x axis.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public void setSpaceBetweenLabels(int characters) {
    }
}
