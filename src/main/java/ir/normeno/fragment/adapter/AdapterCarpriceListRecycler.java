/*
 * Shows one row per company in a car price list, each row holding its own nested list of that
 * company's cars, and lets the rows be narrowed by company title. swapItems hands the new items to
 * the base class and keeps a copy in mStringFilterList. getFilter returns one lazily created
 * ValueFilter: its performFiltering reads that copy and its publishResults replaces the displayed
 * items. The filter only reads the copy, so clearing the constraint brings back the full list from
 * the last swapItems call.
 */
package ir.normeno.fragment.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import ir.normeno.R;
import ir.normeno.dto.ResCarpriceListDto;
import ir.normeno.util.HelperContext;

import java.util.ArrayList;
import java.util.List;

public class AdapterCarpriceListRecycler extends BaseAdapter<ResCarpriceListDto.ResultsModelItem, AdapterCarpriceListRecycler.ViewHolderCarpriceListRecycler>
        implements Filterable {
    /**
     * Source list the filter searches: a copy of the items last given to swapItems.
     */
    List<ResCarpriceListDto.ResultsModelItem> mStringFilterList;

    @Override
    @NonNull
    public ViewHolderCarpriceListRecycler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Passing parent with attachToRoot false gives the row the parent's layout params and
        // leaves attaching it to RecyclerView.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_table_car_price, parent, false);
        ViewHolderCarpriceListRecycler viewHolder = new ViewHolderCarpriceListRecycler(view);
        return viewHolder;
    }

    public class ViewHolderCarpriceListRecycler extends BaseAdapter<ResCarpriceListDto.ResultsModelItem, AdapterCarpriceListRecycler.ViewHolderCarpriceListRecycler>.BaseViewHolder {

        public ViewHolderCarpriceListRecycler(View itemView) {
            super(itemView);
            comany_name = (TextView) itemView.findViewById(R.id.item_table_car_price_company_name);
            company_logo = (ImageView) itemView.findViewById(R.id.item_table_car_price_company_logo);
            // Each holder builds its nested adapter and RecyclerView setup once, so a recycled
            // holder keeps the same nested list and update only swaps its contents.
            adapter_recycler = new AdapterCarpriceSubListRecycler();
            recycler_view = (RecyclerView) itemView.findViewById(R.id.recycler_table_car_price_sub);
            // The nested layout manager is built from HelperContext's current context, not from
            // itemView's context.
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(HelperContext.getCurContext());
            recycler_view.setLayoutManager(mLayoutManager);
            recycler_view.setAdapter(adapter_recycler);
            recycler_view.setItemAnimator(new DefaultItemAnimator());
        }

        AdapterCarpriceSubListRecycler adapter_recycler;
        TextView comany_name;
        ImageView company_logo;
        RecyclerView recycler_view;

        @Override
        public void update(ResCarpriceListDto.ResultsModelItem item, int position) {
            comany_name.setText(item.getCompanyTitle());
            // Replaces the nested list's contents with this company's cars, which needs
            // item.getCars() to be non-null.
            adapter_recycler.swapItems(item.getCars().getItems());
        }
    }

    public AdapterCarpriceListRecycler() {
        mStringFilterList = new ArrayList<>();
    }

    @Override
    public void swapItems(List<ResCarpriceListDto.ResultsModelItem> new_items) {
        super.swapItems(new_items);
        // The copy is taken from the base class's items after super.swapItems, so the filter
        // searches exactly what was just bound.
        mStringFilterList = new ArrayList<>(items);
    }

    ValueFilter valueFilter;

    @Override
    public Filter getFilter() {
        // Created once on first request; later calls return the same instance.
        if (valueFilter == null) {
            valueFilter = new ValueFilter();
        }
        return valueFilter;
    }

    private class ValueFilter extends Filter {
        // Invoked in a worker thread to filter the data according to the
        // constraint.
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A null or empty constraint returns the whole source list; otherwise, for example,
            // "ab" upper-cases to "AB" and matches a title "Saab" through "SAAB".
            if (constraint != null && constraint.length() > 0) {
                List filterList = new ArrayList();
                for (int i = 0; i < mStringFilterList.size(); i++) {
                    // Both the title and the constraint are upper-cased, so matching ignores case.
                    if ((mStringFilterList.get(i).getCompanyTitle()).toUpperCase().contains(constraint.toString().toUpperCase())) {
                        filterList.add(mStringFilterList.get(i));
                    }
                }
                results.count = filterList.size();
                results.values = filterList;
            } else {
                results.count = mStringFilterList.size();
                // This branch hands out mStringFilterList itself rather than a copy, so the
                // displayed items and the filter source become the same list.
                results.values = mStringFilterList;
            }
            return results;
        }

        // Invoked in the UI thread to publish the filtering results in the
        // user interface.
        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {
            // The cast is unchecked; it relies on performFiltering always storing a list of these
            // items in values.
            items = (List<ResCarpriceListDto.ResultsModelItem>) results.values;
            notifyDataSetChanged();
        }
    }

}
