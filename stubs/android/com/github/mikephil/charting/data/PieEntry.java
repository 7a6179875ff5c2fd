/*
 * Stand-in for MPAndroidChart's PieEntry (no registry serves it): one labelled slice.
 */
package com.github.mikephil.charting.data;

public class PieEntry {
    private final float value;
    private final String label;

    public PieEntry(float value, String label) {
        this.value = value;
        this.label = label;
    }
}
