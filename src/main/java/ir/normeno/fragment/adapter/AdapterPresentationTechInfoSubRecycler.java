/*
 * Inner list adapter for one technical-info group, where each row shows one InfoItemsModelItem as
 * a key and a value. AdapterPresentationTechInfoRecycler creates one instance per outer row and
 * feeds it that group's items. onCreateViewHolder inflates item_presentation_tech_info_sub and the
 * holder caches the two TextViews.
 */
package ir.normeno.fragment.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.normeno.R;
import ir.normeno.dto.ResPresentationTechInfoDto;

public class AdapterPresentationTechInfoSubRecycler extends BaseAdapter<ResPresentationTechInfoDto.ResultsModelItem.InfoItemsModelItem, AdapterPresentationTechInfoSubRecycler.ViewHolderPresentationTechInfoSubRecycler> {

    @NonNull
    @Override
    public ViewHolderPresentationTechInfoSubRecycler onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_presentation_tech_info_sub, viewGroup, false);
        ViewHolderPresentationTechInfoSubRecycler viewHolder = new ViewHolderPresentationTechInfoSubRecycler(v);
        return viewHolder;
    }

    public class ViewHolderPresentationTechInfoSubRecycler extends BaseAdapter<ResPresentationTechInfoDto.ResultsModelItem.InfoItemsModelItem, ViewHolderPresentationTechInfoSubRecycler>.BaseViewHolder {
        TextView key;
        TextView value;

        public ViewHolderPresentationTechInfoSubRecycler(View itemView) {
            super(itemView);
            key = itemView.findViewById(R.id.item_presentation_tech_info_sub_key);
            value = itemView.findViewById(R.id.item_presentation_tech_info_sub_value);
        }

        /**
         * Both texts are overwritten on every bind, so a recycled row never shows the previous
         * entry's key or value.
         */
        @Override
        public void update(ResPresentationTechInfoDto.ResultsModelItem.InfoItemsModelItem item, int pos) {
            key.setText(item.getKey());
            value.setText(item.getValue());
        }
    }
}
