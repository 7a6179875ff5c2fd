/*
 * Shows a list of bill payment tracks, one row each, using the item_bill_track layout. Each holder
 * finds its seven text views when it is built. update fills them from a ResBillTracksDto result.
 * Two values are reformatted before display: the price goes through StringUtil.connecteToToman and
 * the paid deadline through DateMgr.convertToShamsi. The other fields are copied as returned.
 */
package ir.normeno.fragment.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.normeno.R;
import ir.normeno.dto.ResBillTracksDto;
import ir.normeno.util.DateMgr;
import ir.normeno.util.StringUtil;

public class AdapterBillRecycler extends BaseAdapter<ResBillTracksDto.ResultsModelItem, AdapterBillRecycler.ViewHolderBillRecycler> {

    @NonNull
    @Override
    public ViewHolderBillRecycler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bill_track, parent, false);
        ViewHolderBillRecycler viewHolder = new ViewHolderBillRecycler(view);
        return viewHolder;
    }


    public class ViewHolderBillRecycler extends BaseAdapter<ResBillTracksDto.ResultsModelItem, AdapterBillRecycler.ViewHolderBillRecycler>.BaseViewHolder {
        TextView billid;
        TextView billpay;
        TextView billtype_title;
        TextView price;
        TextView paied_track;
        TextView paied_dateline;
        TextView paied_reference;

        /**
         * Field names and view ids are paired one to one. The track and reference views get ids
         * that differ from their field names, so keep the pairs aligned when editing.
         */
        public ViewHolderBillRecycler(View itemView) {
            super(itemView);
            billid = (TextView) itemView.findViewById(R.id.item_bill_track_bill_billid);
            billpay = (TextView) itemView.findViewById(R.id.item_bill_track_bill_billpay);
            billtype_title = (TextView) itemView.findViewById(R.id.item_bill_track_bill_type);
            price = (TextView) itemView.findViewById(R.id.item_bill_track_price);
            paied_track = (TextView) itemView.findViewById(R.id.item_bill_track_bill_track);
            paied_dateline = (TextView) itemView.findViewById(R.id.item_bill_track_paied_dateline);
            paied_reference = (TextView) itemView.findViewById(R.id.item_bill_track_bill_reference);
        }

        @Override
        public void update(ResBillTracksDto.ResultsModelItem r, int position) {

            billid.setText(r.getBillId());
            billpay.setText(r.getPayId());
            billtype_title.setText(r.getBilltypeTitle());
            // The raw price from the record is never shown; only the string built by
            // connecteToToman is displayed.
            price.setText(StringUtil.connecteToToman(r.getPrice()));
            paied_track.setText(r.getPaiedTrack());
            // The deadline is turned into a Shamsi date string through the shared DateMgr
            // singleton before it is shown.
            paied_dateline.setText(DateMgr.getInstance().convertToShamsi(r.getPaiedDateline()));
            paied_reference.setText(r.getPaiedReference());

        }


    }
}
