/*
 * Builds a striped table of certificate warnings, with a row number, a title and values for
 * private and public cars. update numbers rows from the adapter position and writes the two values
 * as text. It colors all four cells of a row with table1 or table2, depending on whether the
 * position is even or odd.
 */
package ir.normeno.fragment.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.normeno.R;
import ir.normeno.dto.ResTableCertificateWarningDto;
import ir.normeno.util.HelperContext;

public class AdapterTableCertificateWarningRecycler extends BaseAdapter<ResTableCertificateWarningDto.ResultsModelItem, AdapterTableCertificateWarningRecycler.ViewHolderTableForfeitWarningRecycler> {
    @NonNull
    @Override
    public ViewHolderTableForfeitWarningRecycler onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.
                from(viewGroup.getContext()).
                inflate(R.layout.item_table_certificate_warning,
                        viewGroup, false);
        ViewHolderTableForfeitWarningRecycler viewHolder = new ViewHolderTableForfeitWarningRecycler(v);
        return viewHolder;
    }

    public class ViewHolderTableForfeitWarningRecycler extends BaseAdapter<ResTableCertificateWarningDto.ResultsModelItem, ViewHolderTableForfeitWarningRecycler>.BaseViewHolder {

        private TextView row;
        private TextView title;
        private TextView private_car;
        private TextView public_car;

        public ViewHolderTableForfeitWarningRecycler(View view) {
            super(view);
            row = view.findViewById(R.id.table_Certificate_warning_row);
            title = view.findViewById(R.id.table_Certificate_warning_title);
            private_car = view.findViewById(R.id.table_Certificate_warning_private_car);
            public_car = view.findViewById(R.id.table_Certificate_warning_public_car);
        }

        @Override
        public void update(ResTableCertificateWarningDto.ResultsModelItem item, int pos) {
            // Positions start at zero, so pos+1 gives one-based numbers: position 0 shows 1 and
            // position 4 shows 5. Concatenating with an empty string turns the int into text,
            // which keeps setText from treating it as a string resource id.
            row.setText(""+(pos+1));
            title.setText(item.getTitle());
            // The same empty-string concatenation converts the private and public car values to
            // text, whatever their type.
            private_car.setText(""+item.getPrivateCar());
            public_car.setText(""+item.getPublicCar());
            // Both branches set every cell's background, so a recycled row always gets the color
            // for its new position: positions 0 and 2 use table1, and positions 1 and 3 use
            // table2. The color is looked up through HelperContext's current context on each call.
            if (pos%2==0){
                row.setBackgroundColor(HelperContext.getCurContext().getResources().getColor(R.color.table1));
                title.setBackgroundColor(HelperContext.getCurContext().getResources().getColor(R.color.table1));
                private_car.setBackgroundColor(HelperContext.getCurContext().getResources().getColor(R.color.table1));
                public_car.setBackgroundColor(HelperContext.getCurContext().getResources().getColor(R.color.table1));
            }else {
                row.setBackgroundColor(HelperContext.getCurContext().getResources().getColor(R.color.table2));
                title.setBackgroundColor(HelperContext.getCurContext().getResources().getColor(R.color.table2));
                private_car.setBackgroundColor(HelperContext.getCurContext().getResources().getColor(R.color.table2));
                public_car.setBackgroundColor(HelperContext.getCurContext().getResources().getColor(R.color.table2));
            }

        }
    }
}
