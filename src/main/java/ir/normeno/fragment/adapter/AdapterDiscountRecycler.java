/*
 * Lists the user's discounts with title, expiry date and image. The expiry date is converted to
 * the Shamsi calendar by DateMgr, the image is loaded by ImageMgr, and a used discount shows a
 * grayed image.
 */
package ir.normeno.fragment.adapter;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.normeno.R;
import ir.normeno.dto.ResDiscountMylistDto;
import ir.normeno.util.DateMgr;
import ir.normeno.util.ImageMgr;

public class AdapterDiscountRecycler extends BaseAdapter<ResDiscountMylistDto.ResultsModelItem,
        AdapterDiscountRecycler.ViewHolderDiscontRecycler> {
    @Override
    @NonNull
    public ViewHolderDiscontRecycler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_discount, parent, false);

        ViewHolderDiscontRecycler viewHolder = new ViewHolderDiscontRecycler(view);
        return viewHolder;
    }


    public class ViewHolderDiscontRecycler extends BaseAdapter<ResDiscountMylistDto.ResultsModelItem, AdapterDiscountRecycler.ViewHolderDiscontRecycler>.BaseViewHolder {

        public ViewHolderDiscontRecycler(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.item_discount_title);
            expire_line = (TextView) itemView.findViewById(R.id.item_discount_expire_Line);
            lay_discount = (LinearLayout) itemView.findViewById(R.id.item_discount_lay);
            img = (ImageView) itemView.findViewById(R.id.item_discount_img);
        }

        TextView title;
        TextView expire_line;
        LinearLayout lay_discount;
        ImageView img;


        @Override
        public void update(ResDiscountMylistDto.ResultsModelItem item, int position) {

            title.setText(item.getTitle());
            // The raw expiry value is passed to DateMgr unchanged; its accepted format is whatever
            // convertToShamsi expects.
            expire_line.setText( DateMgr.getInstance().convertToShamsi(item.getExpireline()));
            // The image is requested on every bind, so a recycled holder is pointed at the new
            // item's image.
            ImageMgr.getInstance().loadInto(item.getImgUrl(), img);
            // A non-null use line marks the discount as used and tints its image gray; an unused
            // one clears the filter a recycled holder may keep.
            if (item.getUseline() != null) {
                // ContextCompat resolves the color resource on all API levels, and
                // ImageView.setColorFilter with a plain color int uses SRC_ATOP mode, which paints
                // the image's opaque pixels solid gray.
                img.setColorFilter(ContextCompat.getColor(img.getContext(), R.color.gray));
            } else {
                img.clearColorFilter();
            }
        }
    }
}
