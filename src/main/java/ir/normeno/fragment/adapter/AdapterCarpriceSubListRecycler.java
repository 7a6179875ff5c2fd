/*
 * Binds one car of a company into six text views for the nested list inside each company row. Both
 * prices are formatted by StringUtil.connecteToToman, and the build year is prefixed by a string
 * resource.
 */
package ir.normeno.fragment.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.normeno.R;
import ir.normeno.dto.ResCarpriceListDto;
import ir.normeno.util.HelperContext;
import ir.normeno.util.StringUtil;

public class AdapterCarpriceSubListRecycler extends BaseAdapter<ResCarpriceListDto.ResultsModelItem.CarsModelItem, AdapterCarpriceSubListRecycler.ViewHolderCarpriceSubListRecycler> {

    @Override
    @NonNull
    public ViewHolderCarpriceSubListRecycler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_table_car_price_sub_list, parent, false);

        ViewHolderCarpriceSubListRecycler viewHolder = new ViewHolderCarpriceSubListRecycler(view);
        return viewHolder;
    }


    public class ViewHolderCarpriceSubListRecycler extends BaseAdapter<ResCarpriceListDto.ResultsModelItem.CarsModelItem, AdapterCarpriceSubListRecycler.ViewHolderCarpriceSubListRecycler>.BaseViewHolder {

        /**
         * All six views are looked up once per holder, so update only sets text.
         */
        public ViewHolderCarpriceSubListRecycler(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.item_table_car_price_sub_title);
            create_year = (TextView) itemView.findViewById(R.id.item_table_car_price_sub_create_year);
            description = (TextView) itemView.findViewById(R.id.item_table_car_price_sub_description);
            update_desc = (TextView) itemView.findViewById(R.id.item_table_car_price_sub_update_desc);
            price = (TextView) itemView.findViewById(R.id.item_table_car_price_sub_price);
            price_company = (TextView) itemView.findViewById(R.id.item_table_car_price_sub_price_company);
        }

        private TextView title;
        private TextView create_year;
        private TextView description;
        private TextView update_desc;
        private TextView price;
        private TextView price_company;

        @Override
        public void update(ResCarpriceListDto.ResultsModelItem.CarsModelItem item, int position) {
            title.setText(item.getTitle());
            // The year is appended right after the resource text with no separator added here, so
            // any spacing must be part of the resource; the text is read from HelperContext's
            // current context.
            create_year.setText(HelperContext.getCurContext().getString(R.string.adap_carprice_create_year) + item.getCreateYear());
            description.setText(item.getDescription());
            update_desc.setText(item.getUpdateDesc());
            // The company price and the price go through the same formatter, so both show in the
            // same form.
            price_company.setText(StringUtil.connecteToToman(item.getPriceCompany()));
            price.setText(StringUtil.connecteToToman(item.getPrice()));

        }
    }
}
