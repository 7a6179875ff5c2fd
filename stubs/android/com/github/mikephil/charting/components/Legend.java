/*
 * Stand-in for MPAndroidChart's Legend (no registry serves it): keeps the legend settings.
 */
package com.github.mikephil.charting.components;

/**
 * Each alignment, direction and orientation enum holds one constant, where MPAndroidChart also
 * offers others such as TOP, LEFT and VERTICAL; settings are stored, never read.
 */
public class Legend {
    private LegendVerticalAlignment verticalAlignment;
    private LegendHorizontalAlignment horizontalAlignment;
    private LegendDirection direction;
    private LegendOrientation orientation;
    private boolean wordWrapEnabled;
    private float yOffset;

    public void setVerticalAlignment(LegendVerticalAlignment verticalAlignment) {
        this.verticalAlignment = verticalAlignment;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment horizontalAlignment) {
        this.horizontalAlignment = horizontalAlignment;
    }

    public void setDirection(LegendDirection direction) {
        this.direction = direction;
    }

    public void setOrientation(LegendOrientation orientation) {
        this.orientation = orientation;
    }

    public void setWordWrapEnabled(boolean wordWrapEnabled) {
        this.wordWrapEnabled = wordWrapEnabled;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    public enum LegendVerticalAlignment {
        BOTTOM
    }

    public enum LegendHorizontalAlignment {
        RIGHT
    }

    public enum LegendDirection {
        RIGHT_TO_LEFT
    }

    public enum LegendOrientation {
        HORIZONTAL
    }
}
