/*
 * Shows the line items of one factor, each with an image, a title, a price formatted by
 * StringUtil.connecteToToman, a count and a unit.
 */
package ir.normeno.fragment.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ir.normeno.R;
import ir.normeno.dto.ResFactorInfoDto;
import ir.normeno.util.ImageMgr;
import ir.normeno.util.StringUtil;

public class AdapterFactorInfoRecycler extends BaseAdapter<ResFactorInfoDto.ResultsModelItem.FactorItemsModelItem,
        AdapterFactorInfoRecycler.ViewHolderFactorInfoRecycler> {


    @Override
    @NonNull
    public ViewHolderFactorInfoRecycler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_factor_info, parent, false);
        ViewHolderFactorInfoRecycler viewHolder = new ViewHolderFactorInfoRecycler(view);
        return viewHolder;
    }

    public class ViewHolderFactorInfoRecycler extends BaseAdapter<ResFactorInfoDto.ResultsModelItem.FactorItemsModelItem, AdapterFactorInfoRecycler.ViewHolderFactorInfoRecycler>.BaseViewHolder{

        public ViewHolderFactorInfoRecycler(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.item_factor_info_img);
            title = (TextView) itemView.findViewById(R.id.item_factor_info_title);
            price = (TextView) itemView.findViewById(R.id.item_factor_info_price);
            count = (TextView) itemView.findViewById(R.id.item_factor_info_count);
            unit = (TextView) itemView.findViewById(R.id.item_factor_info_unit);
        }

        ImageView img;
        TextView title;
        TextView price;
        TextView count;
        TextView unit;

        @Override
        public void update(ResFactorInfoDto.ResultsModelItem.FactorItemsModelItem item, int position) {

            // The image is requested on every bind, so a recycled holder is pointed at the new
            // item's image.
            ImageMgr.getInstance().loadInto(item.getImg(), img);

            title.setText(item.getTitle());
            price.setText(StringUtil.connecteToToman(item.getPrice()));
            // The count is turned into text first, because TextView.setText given an int would
            // treat it as a string resource id.
            count.setText(String.valueOf(item.getCount()));
            unit.setText(item.getUnit());
        }
    }
}
