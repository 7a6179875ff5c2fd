/*
 * Stand-in for MPAndroidChart's LineData (no registry serves it): a chart's lines, in order.
 */
package com.github.mikephil.charting.data;

public class LineData {
    private final LineDataSet[] dataSets;

    public LineData(LineDataSet... dataSets) {
        this.dataSets = dataSets;
    }
}
