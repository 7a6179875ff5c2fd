/*
 * Stand-in for MPAndroidChart's PieData (no registry serves it): a pie chart's data set.
 */
package com.github.mikephil.charting.data;

public class PieData {
    private final PieDataSet dataSet;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }
}
