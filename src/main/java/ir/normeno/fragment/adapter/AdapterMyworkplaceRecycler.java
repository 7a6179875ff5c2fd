/*
 * Lists the user's workplaces with logo, title, city and phone, and makes a workplace current when
 * its row is tapped. A tap stores the item's uid in SettingMgr as the current workplace, then
 * switches the main screen's footer to the workplace menu.
 */
package ir.normeno.fragment.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.normeno.R;
import ir.normeno.custom_view.Footer;
import ir.normeno.dto.ResWorkplaceMyworkplacesDto.ResultsModelItem;
import ir.normeno.util.HelperContext;
import ir.normeno.util.ImageMgr;
import ir.normeno.util.SettingMgr;

public class AdapterMyworkplaceRecycler extends BaseAdapter<ResultsModelItem, AdapterMyworkplaceRecycler.ViewHolderMyworkplaceRecycler> {

    @Override public @NonNull ViewHolderMyworkplaceRecycler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_workplace, parent, false);
        ViewHolderMyworkplaceRecycler viewHolder = new ViewHolderMyworkplaceRecycler(view);

        return viewHolder;
    }

    public class ViewHolderMyworkplaceRecycler extends BaseAdapter<ResultsModelItem, AdapterMyworkplaceRecycler.ViewHolderMyworkplaceRecycler>.BaseViewHolder implements View.OnClickListener {

        ImageView workplace_logo;
        TextView title;
        TextView city_title;
        TextView tell;
        LinearLayout myworkplace_lay;

        public ViewHolderMyworkplaceRecycler(View itemView) {
            super(itemView);

            workplace_logo = itemView.findViewById(R.id.item_myworkplace_workplace_logo);
            title = itemView.findViewById(R.id.item_myworkplace_title);
            city_title = itemView.findViewById(R.id.item_myworkplace_city_title);
            tell = itemView.findViewById(R.id.item_myworkplace_tell);
            myworkplace_lay = itemView.findViewById(R.id.item_myworkplace_lay);

            // One listener per holder, set at creation. The tapped item is found from the position
            // at tap time, so rebinding needs no new listener.
            itemView.setOnClickListener(this);
        }

        /**
         * Only the texts and the logo change on bind; no row is marked as the current workplace
         * here.
         */
        @Override public void update(ResultsModelItem item, int position) {
            ImageMgr.getInstance().loadInto(item.getWorkplaceLogo(), workplace_logo);
            title.setText(item.getTitle());
            city_title.setText(item.getCityTitle());
            tell.setText(item.getTell());
        }

        @Override public void onClick(View v) {
            // getLayoutPosition gives the row's place in the current layout, which indexes the
            // base adapter's items list.
            int itemPosition = getLayoutPosition();
            ResultsModelItem item = items.get(itemPosition);
            SettingMgr.getInstance().setCurWorkplaceUid(item.getUid());
            HelperContext.getMainActivity().changeSelectedItem(Footer.Menu.WORKPLACE);

        }
    }
}
