package com.nj.imagepicker.listener;

import com.nj.imagepicker.result.ImageResult;

/**
 * Callback for a single-image pick, receiving exactly one result per completed pick.
 */
public interface ImageResultListener {
    /**
     * Called after picking the image. Override this method for handling image results after picking.
     *
     * @param imageResult the 'ImageResult' after picking.
     */
    void onImageResult(ImageResult imageResult);
}
