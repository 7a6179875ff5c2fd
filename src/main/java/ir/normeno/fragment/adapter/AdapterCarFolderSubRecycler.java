/*
 * Shows a flat list of key and value pairs and is used as the inner list of each car folder row.
 * Each row inflates item_car_folder_sub, and update writes the entry's key and value into its two
 * text views.
 */
package ir.normeno.fragment.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.normeno.R;
import ir.normeno.dto.ResCarFolderDto;

public class AdapterCarFolderSubRecycler extends BaseAdapter<ResCarFolderDto.ResultsModelItem.FeaturesModelItem.InfoItemsModelItem, AdapterCarFolderSubRecycler.ViewHolderCarFolderSubRecycler> {

    @NonNull
    @Override
    public ViewHolderCarFolderSubRecycler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_folder_sub, parent, false);
        ViewHolderCarFolderSubRecycler viewHolder = new ViewHolderCarFolderSubRecycler(view);
        return viewHolder;
    }


    public class ViewHolderCarFolderSubRecycler extends BaseAdapter<ResCarFolderDto.ResultsModelItem.FeaturesModelItem.InfoItemsModelItem, AdapterCarFolderSubRecycler.ViewHolderCarFolderSubRecycler>.BaseViewHolder {
        TextView key;
        TextView value;

        /**
         * The two views are looked up once and reused each time this holder is bound.
         */
        public ViewHolderCarFolderSubRecycler(View itemView) {
            super(itemView);
            this.key = (TextView) itemView.findViewById(R.id.item_car_folder_sub_key);
            this.value = (TextView) itemView.findViewById(R.id.item_car_folder_sub_value);
        }

        @Override
        public void update(ResCarFolderDto.ResultsModelItem.FeaturesModelItem.InfoItemsModelItem r, int position) {
            key.setText(r.getKey());
            value.setText(r.getValue());
        }


    }
}
