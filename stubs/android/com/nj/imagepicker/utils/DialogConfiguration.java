/*
 * Stand-in for NileshJarad's ImagePicker DialogConfiguration (no registry serves it): the look of
 * the picker dialog and the size the picked image is scaled to.
 */
package com.nj.imagepicker.utils;

public class DialogConfiguration {
    private String title;
    private int titleTextColor;
    private int optionOrientation;
    private int backgroundColor;
    private String negativeText;
    private int negativeTextColor;
    private int resultImageWidth;
    private int resultImageHeight;

    public String getTitle() {
        return title;
    }

    public DialogConfiguration setTitle(String title) {
        this.title = title;
        return this;
    }

    public int getTitleTextColor() {
        return titleTextColor;
    }

    public DialogConfiguration setTitleTextColor(int titleTextColor) {
        this.titleTextColor = titleTextColor;
        return this;
    }

    public int getOptionOrientation() {
        return optionOrientation;
    }

    public DialogConfiguration setOptionOrientation(int optionOrientation) {
        this.optionOrientation = optionOrientation;
        return this;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public DialogConfiguration setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public String getNegativeText() {
        return negativeText;
    }

    public DialogConfiguration setNegativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    public int getNegativeTextColor() {
        return negativeTextColor;
    }

    public DialogConfiguration setNegativeTextColor(int negativeTextColor) {
        this.negativeTextColor = negativeTextColor;
        return this;
    }

    public int getResultImageWidth() {
        return resultImageWidth;
    }

    public int getResultImageHeight() {
        return resultImageHeight;
    }

    public DialogConfiguration setResultImageDimension(int width, int height) {
        this.resultImageWidth = width;
        this.resultImageHeight = height;
        return this;
    }
}
