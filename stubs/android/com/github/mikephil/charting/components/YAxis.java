/*
 * Stand-in for MPAndroidChart's YAxis (no registry serves it): keeps the axis settings.
 */
package com.github.mikephil.charting.components;

public class YAxis {
    private boolean enabled = true;
    private boolean drawGridLines = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setDrawGridLines(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    /**
     * Lacks RIGHT, unlike MPAndroidChart.
     */
    public enum AxisDependency {
        LEFT
    }
}
