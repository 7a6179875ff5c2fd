/*
 * Loads images into ImageViews with Picasso through one lazily created shared instance, using
 * HelperContext's current Context.
 */
package ir.normeno.util;

import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class ImageMgr {
    static ImageMgr instance;

    private ImageMgr() {

    }

    public static ImageMgr getInstance() {
        if (instance == null) {
            instance = new ImageMgr();
        }
        return instance;
    }

    public void loadInto(String url, ImageView v) {
        // Null or empty URLs are skipped, which leaves the view's current image in place.
        if (url != null && !TextUtils.isEmpty(url)) {
            Picasso.with(HelperContext.getCurContext())
                    .load(url)
                    .into(v);
        }
    }

    public void loadInto(int res_id, ImageView v) {
        // Resource id 0 means no resource on Android, so nothing is loaded.
        if (res_id != 0) {
            Picasso.with(HelperContext.getCurContext())
                    .load(res_id)
                    .into(v);
        }
    }

}
