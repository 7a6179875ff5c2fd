/*
 * Image slider adapter whose items are plain strings, each handed to ImageMgr as the image to
 * load. onCreateViewHolder inflates item_image_slider, and the holder keeps its single ImageView,
 * which update fills on every bind.
 */
package ir.normeno.fragment.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import ir.normeno.R;
import ir.normeno.util.ImageMgr;

public class AdapterSliderRecycler extends BaseAdapter<String, AdapterSliderRecycler.ViewHolderSliderRecycler> {

    @NonNull
    @Override
    public ViewHolderSliderRecycler onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_image_slider, viewGroup, false);
        ViewHolderSliderRecycler viewHolder = new ViewHolderSliderRecycler(v);
        return viewHolder;
    }

    public class ViewHolderSliderRecycler extends BaseAdapter<String, ViewHolderSliderRecycler>.BaseViewHolder {
        ImageView img;

        public ViewHolderSliderRecycler(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.item_image_slider_img);
        }

        @Override
        public void update(String item, int pos) {
            // The string is passed unchanged, so ImageMgr's loadInto decides how the image is
            // fetched and shown in the reused ImageView.
            ImageMgr.getInstance().loadInto(item, img);
        }
    }
}
