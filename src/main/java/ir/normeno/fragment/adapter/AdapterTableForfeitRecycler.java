/*
 * Shows forfeit entries as a striped table, one row per item with a code, a title and three
 * prices. onCreateViewHolder inflates item_table_forfeit and wraps it in a holder that finds its
 * five text views once. The holder's update fills them from one item, formatting each price
 * through StringUtil.separateNumer. It then colours the whole row by the parity of its position.
 */
package ir.normeno.fragment.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.normeno.R;
import ir.normeno.dto.ResTableForfeitDto;
import ir.normeno.util.HelperContext;
import ir.normeno.util.StringUtil;

public class AdapterTableForfeitRecycler extends BaseAdapter<ResTableForfeitDto.ResultsModelItem, AdapterTableForfeitRecycler.ViewHolderTableForfeitRecycler> {

    @NonNull
    @Override
    public ViewHolderTableForfeitRecycler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; passing parent
        // still gives the inflated root its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_table_forfeit, parent, false);
        ViewHolderTableForfeitRecycler viewHolder = new ViewHolderTableForfeitRecycler(view);
        return viewHolder;
    }

    public class ViewHolderTableForfeitRecycler extends BaseAdapter<ResTableForfeitDto.ResultsModelItem, AdapterTableForfeitRecycler.ViewHolderTableForfeitRecycler>.BaseViewHolder {
        /**
         * Looked up once in the constructor so each bind only sets text and colour.
         */
        private TextView code, title, price_1, price_2, price_3;

        public ViewHolderTableForfeitRecycler(View itemView) {
            super(itemView);
            code = itemView.findViewById(R.id.item_table_forfeit_code);
            title = itemView.findViewById(R.id.item_table_forfeit_title);
            price_1 = itemView.findViewById(R.id.item_table_forfeit_price_1);
            price_2 = itemView.findViewById(R.id.item_table_forfeit_price_2);
            price_3 = itemView.findViewById(R.id.item_table_forfeit_price_3);
        }

        @Override
        public void update(ResTableForfeitDto.ResultsModelItem item, final int position) {
            // Code and title are shown as given; only the three prices below are reformatted.
            code.setText(item.getCode());
            title.setText(item.getTitle());
            price_1.setText(StringUtil.separateNumer(item.getPrice1()));
            price_2.setText(StringUtil.separateNumer(item.getPrice2()));
            price_3.setText(StringUtil.separateNumer(item.getPrice3()));

            // Even positions take table1 and odd ones table2: rows 0 and 2 are table1, row 1 is
            // table2. Both branches set all five cells, so a recycled holder never keeps the
            // colour of the row it showed before. Colours are read through HelperContext's current
            // context on every bind.
            if (position % 2 == 0) {
                code.setBackgroundColor(HelperContext.getCurContext().getResources().getColor(R.color.table1));
                title.setBackgroundColor(HelperContext.getCurContext().getResources().getColor(R.color.table1));
                price_1.setBackgroundColor(HelperContext.getCurContext().getResources().getColor(R.color.table1));
                price_2.setBackgroundColor(HelperContext.getCurContext().getResources().getColor(R.color.table1));
                price_3.setBackgroundColor(HelperContext.getCurContext().getResources().getColor(R.color.table1));
            } else {
                code.setBackgroundColor(HelperContext.getCurContext().getResources().getColor(R.color.table2));
                title.setBackgroundColor(HelperContext.getCurContext().getResources().getColor(R.color.table2));
                price_1.setBackgroundColor(HelperContext.getCurContext().getResources().getColor(R.color.table2));
                price_2.setBackgroundColor(HelperContext.getCurContext().getResources().getColor(R.color.table2));
                price_3.setBackgroundColor(HelperContext.getCurContext().getResources().getColor(R.color.table2));
            }
        }
    }
}
