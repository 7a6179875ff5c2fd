/*
 * Stand-in for MPAndroidChart's XAxis (no registry serves it): keeps the axis settings.
 */
package com.github.mikephil.charting.components;

public class XAxis {
    private boolean drawGridLines = true;
    private XAxisPosition position;
    private boolean granularityEnabled;
    private float granularity;
    private int labelCount;

    public void setDrawGridLines(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public void setGranularityEnabled(boolean granularityEnabled) {
        this.granularityEnabled = granularityEnabled;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public void setLabelCount(int labelCount) {
        this.labelCount = labelCount;
    }

    /**
     * Only BOTTOM exists here, where MPAndroidChart also offers TOP and BOTH_SIDED.
     */
    public enum XAxisPosition {
        BOTTOM
    }
}
