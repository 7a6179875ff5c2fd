package com.nj.imagepicker.provider;

import android.support.v4.content.FileProvider;

/**
 * FileProvider that should be defined within the applications manifest.
 * <p>
 * Generally this class does not need to be modified directly.
 */
public class ImageProvider extends FileProvider {
}
