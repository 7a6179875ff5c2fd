/*
 * Shows a list of accident records, one row each. onCreateViewHolder inflates the item_accident
 * layout for every new row and wraps it in a ViewHolderAccidentRecycler. That holder finds its six
 * text views once. update then copies the six fields of the record into those views.
 */
package ir.normeno.fragment.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.normeno.R;
import ir.normeno.dto.ResCarAccidentDto;

public class AdapterAccidentRecycler extends BaseAdapter<ResCarAccidentDto.ResultsModelItem.Accident_infoModelItem.ResultModelItem, AdapterAccidentRecycler.ViewHolderAccidentRecycler> {

    @NonNull
    @Override
    public ViewHolderAccidentRecycler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed only so that its layout params are applied; attachToRoot is false
        // because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_accident, parent, false);
        ViewHolderAccidentRecycler viewHolder = new ViewHolderAccidentRecycler(view);
        return viewHolder;
    }


    /**
     * BaseViewHolder is an inner class of BaseAdapter, so every holder belongs to this adapter
     * instance.
     */
    public class ViewHolderAccidentRecycler extends BaseAdapter<ResCarAccidentDto.ResultsModelItem.Accident_infoModelItem.ResultModelItem, AdapterAccidentRecycler.ViewHolderAccidentRecycler>.BaseViewHolder {
        private TextView type;
        private TextView date;
        private TextView city;
        private TextView color_car;
        private TextView cause;
        private TextView pelak_no;

        /**
         * The view lookups run once per holder, and recycled rows reuse them on each later bind.
         */
        public ViewHolderAccidentRecycler(View itemView) {
            super(itemView);
            this.type = (TextView) itemView.findViewById(R.id.item_accident_type);
            this.date = (TextView) itemView.findViewById(R.id.item_accident_date);
            this.city = (TextView) itemView.findViewById(R.id.item_accident_city);
            this.color_car = (TextView) itemView.findViewById(R.id.item_accident_color);
            this.cause = (TextView) itemView.findViewById(R.id.item_accident_cause);
            this.pelak_no = (TextView) itemView.findViewById(R.id.item_accident_pelak);
        }

        @Override
        public void update(ResCarAccidentDto.ResultsModelItem.Accident_infoModelItem.ResultModelItem r, int position) {
            type.setText(r.getType());
            date.setText(r.getDate());
            city.setText(r.getCity());
            color_car.setText(r.getColor());
            cause.setText(r.getCause());
            pelak_no.setText(r.getPelak());
        }


    }
}
