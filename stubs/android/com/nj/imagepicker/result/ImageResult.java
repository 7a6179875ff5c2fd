/*
 * Stand-in for NileshJarad's ImagePicker ImageResult (no registry serves it): the picked image and
 * the file in the app's cache dir that holds it.
 */
package com.nj.imagepicker.result;

import android.graphics.Bitmap;

public class ImageResult {
    private final Bitmap bitmap;
    private final String path;

    public ImageResult(Bitmap bitmap, String path) {
        this.bitmap = bitmap;
        this.path = path;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getPath() {
        return path;
    }
}
