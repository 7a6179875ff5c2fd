/*
 * Renders technical-info groups, each a title above a nested vertical list of entries. Every outer
 * view holder owns its own AdapterPresentationTechInfoSubRecycler and inner RecyclerView. On each
 * bind, update sets the title, attaches a new LinearLayoutManager and the holder's sub-adapter,
 * then passes the group's info items to the sub-adapter through swapItems.
 */
package ir.normeno.fragment.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.normeno.R;
import ir.normeno.dto.ResPresentationTechInfoDto;
import ir.normeno.util.HelperContext;

public class AdapterPresentationTechInfoRecycler extends BaseAdapter<ResPresentationTechInfoDto.ResultsModelItem, AdapterPresentationTechInfoRecycler.ViewHolderPresentationTechInfoRecycler> {

    @NonNull
    @Override
    public ViewHolderPresentationTechInfoRecycler onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_presentation_tech_info, viewGroup, false);
        ViewHolderPresentationTechInfoRecycler viewHolder = new ViewHolderPresentationTechInfoRecycler(v);
        return viewHolder;
    }

    public class ViewHolderPresentationTechInfoRecycler extends BaseAdapter<ResPresentationTechInfoDto.ResultsModelItem, ViewHolderPresentationTechInfoRecycler>.BaseViewHolder {
        TextView title;
        RecyclerView recyclerView;
        AdapterPresentationTechInfoSubRecycler adapterPresentationTechInfoSubRecycler;

        public ViewHolderPresentationTechInfoRecycler(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.item_presentation_tech_info_title);

            recyclerView = itemView.findViewById(R.id.item_presentation_tech_info_sub_list);

            // The sub-adapter is created once per holder, so when the holder is recycled for
            // another group, the same adapter instance receives the new group's items.
            adapterPresentationTechInfoSubRecycler = new AdapterPresentationTechInfoSubRecycler();
        }

        @Override
        public void update(ResPresentationTechInfoDto.ResultsModelItem item, int pos) {
            title.setText(item.getTitle());
            // A fresh LinearLayoutManager, built from HelperContext's current context rather than
            // the row's, replaces the previous one on every bind, and the adapter is reattached
            // before swapItems supplies the rows.
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(HelperContext.getCurContext());
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setAdapter(adapterPresentationTechInfoSubRecycler);
            adapterPresentationTechInfoSubRecycler.swapItems(item.getInfoItems());
        }
    }
}
