/*
 * Shows folders of car details. Each folder row has a title and a nested vertical list of key and
 * value pairs. Every holder creates its own AdapterCarFolderSubRecycler once. On each bind it
 * attaches that adapter to the row's inner RecyclerView and gives it the folder's info items
 * through swapItems.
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
import ir.normeno.dto.ResCarFolderDto;
import ir.normeno.util.HelperContext;

public class AdapterCarFolderRecycler extends BaseAdapter<ResCarFolderDto.ResultsModelItem.FeaturesModelItem, AdapterCarFolderRecycler.ViewHolderCarFolderRecycler> {

    @NonNull
    @Override
    public ViewHolderCarFolderRecycler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_folder, parent, false);
        ViewHolderCarFolderRecycler viewHolder = new ViewHolderCarFolderRecycler(view);
        return viewHolder;
    }


    public class ViewHolderCarFolderRecycler extends BaseAdapter<ResCarFolderDto.ResultsModelItem.FeaturesModelItem, AdapterCarFolderRecycler.ViewHolderCarFolderRecycler>.BaseViewHolder {
        TextView title;
        RecyclerView recyclerView;
        /**
         * Owned by this holder and kept across recycling. Each bind only replaces its items.
         */
        AdapterCarFolderSubRecycler adapterCarFolderSubRecycler;

        public ViewHolderCarFolderRecycler(View itemView) {
            super(itemView);
            this.title = (TextView) itemView.findViewById(R.id.item_car_folder_title);
            this.recyclerView = (RecyclerView) itemView.findViewById(R.id.item_car_folder_sub_list);
            this.adapterCarFolderSubRecycler = new AdapterCarFolderSubRecycler();
        }

        @Override
        public void update(ResCarFolderDto.ResultsModelItem.FeaturesModelItem r, int position) {
            title.setText(r.getTitle());

            // A new LinearLayoutManager is set on every bind, together with the same adapter. The
            // inner list is rebuilt in full each time a folder row is bound.
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(HelperContext.getCurContext());
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setAdapter(adapterCarFolderSubRecycler);
            // The inner list now shows the key and value entries of this folder, replacing
            // whatever the holder's earlier folder held.
            adapterCarFolderSubRecycler.swapItems(r.getInfoItems());
        }


    }
}
