package com.nj.imagepicker.listener;

import com.nj.imagepicker.result.ImageResult;

import java.util.ArrayList;

/**
 * Callback for a multi-image pick; the whole selection arrives together as one list rather than
 * one call per image.
 */
public interface ImageMultiResultListener {
    /**
     * Called after picking the images. Override this method for handling image results after picking.
     *
     * @param imageResult the 'ImageResult' list after picking.
     */
    void onImageResult(ArrayList<ImageResult> imageResult);
}
