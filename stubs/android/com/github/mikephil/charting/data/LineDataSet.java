/*
 * Stand-in for MPAndroidChart's LineDataSet (no registry serves it): a line's points and the
 * settings it is drawn with.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;

import java.util.List;

/**
 * Setters only store values that nothing here reads.
 */
public class LineDataSet {
    private final List<Entry> entries;
    private final String label;
    private int color;
    private int valueTextColor;
    private YAxis.AxisDependency axisDependency;
    private boolean highlightEnabled;
    private float lineWidth;
    private float circleRadius;
    private boolean drawCircles;
    private boolean drawHighlightIndicators;
    private boolean drawFilled;
    private boolean drawValues;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    /**
     * A null entry list throws NullPointerException here, whereas MPAndroidChart's DataSet
     * replaces null with an empty list and returns 0.
     */
    public int getEntryCount() {
        return entries.size();
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setValueTextColor(int valueTextColor) {
        this.valueTextColor = valueTextColor;
    }

    public void setAxisDependency(YAxis.AxisDependency axisDependency) {
        this.axisDependency = axisDependency;
    }

    public void setHighlightEnabled(boolean highlightEnabled) {
        this.highlightEnabled = highlightEnabled;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public void setCircleRadius(float circleRadius) {
        this.circleRadius = circleRadius;
    }

    public void setDrawCircles(boolean drawCircles) {
        this.drawCircles = drawCircles;
    }

    public void setDrawHighlightIndicators(boolean drawHighlightIndicators) {
        this.drawHighlightIndicators = drawHighlightIndicators;
    }

    public void setDrawFilled(boolean drawFilled) {
        this.drawFilled = drawFilled;
    }

    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
    }
}
