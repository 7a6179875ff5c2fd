/*
 * Binds pay-track result items to rows of a list. onCreateViewHolder inflates item_pay_track and
 * wraps it in a ViewHolderPayRecycler, whose constructor looks up the five TextViews once. update
 * then fills those views from one ResultsModelItem.
 */
package ir.normeno.fragment.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.normeno.R;
import ir.normeno.dto.ResPayTracksDto;
import ir.normeno.util.DateMgr;
import ir.normeno.util.StringUtil;

public class AdapterPayRecycler extends BaseAdapter<ResPayTracksDto.ResultsModelItem, AdapterPayRecycler.ViewHolderPayRecycler> {

    @NonNull
    @Override
    public ViewHolderPayRecycler onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // Passing the parent with attachToRoot false lets the parent's layout params size the row,
        // while the RecyclerView still does the attaching itself; attaching here would make it
        // throw.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_pay_track, viewGroup, false);
        ViewHolderPayRecycler viewHolder = new ViewHolderPayRecycler(v);
        return viewHolder;
    }

    public class ViewHolderPayRecycler extends BaseAdapter<ResPayTracksDto.ResultsModelItem, ViewHolderPayRecycler>.BaseViewHolder {
        TextView state;
        TextView payline;
        TextView bank_title;
        TextView ref_title;
        TextView price;

        public ViewHolderPayRecycler(View itemView) {
            super(itemView);
            state = itemView.findViewById(R.id.item_pay_track_state);
            payline = itemView.findViewById(R.id.item_pay_track_payline);
            bank_title = itemView.findViewById(R.id.item_pay_track_bank_title);
            ref_title = itemView.findViewById(R.id.item_pay_track_ref_title);
            price = itemView.findViewById(R.id.item_pay_track_price);
        }

        @Override
        public void update(ResPayTracksDto.ResultsModelItem item, int pos) {
            state.setText(item.getStateTitle());
            // The payline value is not shown raw: DateMgr's singleton converts it with
            // convertToShamsi before display, and the price likewise goes through
            // StringUtil.connecteToToman.
            payline.setText(DateMgr.getInstance().convertToShamsi(item.getPayline()));
            bank_title.setText(item.getBankTitle());
            ref_title.setText(item.getBankrefid());
            price.setText(StringUtil.connecteToToman(item.getPrice()));
        }
    }
}
