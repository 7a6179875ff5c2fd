/*
 * Stand-in for MPAndroidChart's Description (no registry serves it): the chart's caption.
 */
package com.github.mikephil.charting.components;

/**
 * The caption is kept but never drawn, unlike in MPAndroidChart.
 */
public class Description {
    private String text;
    private float textSize;
    private boolean enabled = true;

    public void setText(String text) {
        this.text = text;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
