/*
 * Stand-in for MPAndroidChart's PieChart (no registry serves it): keeps its data and settings and
 * draws a grey circle once it has data.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;

/**
 * Every setter only stores its value, and onDraw fills one grey circle; MPAndroidChart's PieChart
 * draws slices, labels and the hole from these settings instead.
 */
public class PieChart extends Chart<PieData> {
    private int entryLabelColor;
    private float entryLabelTextSize;
    private boolean drawHoleEnabled;
    private float transparentCircleRadius;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEntryLabelColor(int entryLabelColor) {
        this.entryLabelColor = entryLabelColor;
    }

    public void setEntryLabelTextSize(float entryLabelTextSize) {
        this.entryLabelTextSize = entryLabelTextSize;
    }

    public void setDrawHoleEnabled(boolean drawHoleEnabled) {
        this.drawHoleEnabled = drawHoleEnabled;
    }

    public void setTransparentCircleRadius(float transparentCircleRadius) {
        this.transparentCircleRadius = transparentCircleRadius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data != null) {
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
        }
    }
}
