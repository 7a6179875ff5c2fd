/*
 * Stand-in for MPAndroidChart's Chart (no registry serves it): keeps the data and settings it is
 * given; the charts draw only a plain shape once they have data.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;

public abstract class Chart<T> extends View {
    protected final Paint paint = new Paint();
    protected T data;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private boolean drawMarkers;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.LTGRAY);
    }

    public void setData(T data) {
        this.data = data;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDrawMarkers(boolean drawMarkers) {
        this.drawMarkers = drawMarkers;
    }

    /**
     * Nothing is animated.
     */
    public void animateX(int durationMillis) {
    }

    /**
     * Ignores the duration and animates nothing, where MPAndroidChart animates the values in.
     */
    public void animateY(int durationMillis) {
    }
}
