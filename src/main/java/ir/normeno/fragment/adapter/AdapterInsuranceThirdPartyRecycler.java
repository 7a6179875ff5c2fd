/*
 * Lists insurance offers for one request and opens an order dialog for the chosen offer. The
 * caller first stores the shared request parameters with setData. Each bind then builds a
 * DialogInsuranceOrder from those adapter fields plus the item's uid and price, and the order
 * button shows that dialog. The button is hidden when the item cannot be ordered, but the dialog
 * is still built.
 */
package ir.normeno.fragment.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import ir.normeno.R;
import ir.normeno.custom_view.RippleButton;
import ir.normeno.dto.ResInsuranceReqPriceDto.ResultsModelItem.InsurancesModelItem;
import ir.normeno.fragment.dialog.DialogInsuranceOrder;
import ir.normeno.util.HelperContext;
import ir.normeno.util.ImageMgr;
import ir.normeno.util.StringUtil;

public class AdapterInsuranceThirdPartyRecycler extends BaseAdapter<InsurancesModelItem, AdapterInsuranceThirdPartyRecycler.ViewHolderInsuranceRecycler> {

    /**
     * Request parameters shared by all rows and passed unchanged to every order dialog. Until
     * setData runs they keep Java defaults: null, zero and false.
     */
    Long old_end_date;
    String old_duration;
    String exempt_driver_id;
    String exempt_third_party_id;
    int new_duration;
    String old_company_id;
    boolean damage;
    String third_life_damage_id;
    String third_financial_damage_id;
    String driver_life_damage_id;
    String cover;
    String car_use_type;
    FragmentManager fragmentManager;

    /**
     * Must run before rows are bound, because each dialog takes the field values at bind time.
     * Rows bound earlier keep dialogs with the old values until they are bound again.
     */
    public void setData(Long old_end_date,
                        String old_duration,
                        String exempt_driver_id,
                        String exempt_third_party_id,
                        int new_duration,
                        String old_company_id,
                        boolean damage,
                        String third_life_damage_id,
                        String third_financial_damage_id,
                        String driver_life_damage_id,
                        String cover,
                        String car_use_type,
                        FragmentManager fragmentManager) {

        this.old_end_date = old_end_date;
        this.old_duration = old_duration;
        this.exempt_driver_id = exempt_driver_id;
        this.exempt_third_party_id = exempt_third_party_id;
        this.new_duration = new_duration;
        this.old_company_id = old_company_id;
        this.cover = cover;
        this.car_use_type = car_use_type;
        this.damage = damage;
        this.third_life_damage_id = third_life_damage_id;
        this.third_financial_damage_id = third_financial_damage_id;
        this.driver_life_damage_id = driver_life_damage_id;
        this.fragmentManager = fragmentManager;
    }

    @Override public @NonNull ViewHolderInsuranceRecycler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_insurance, parent, false);
        ViewHolderInsuranceRecycler viewHolder = new ViewHolderInsuranceRecycler(view);

        return viewHolder;
    }

    public class ViewHolderInsuranceRecycler extends BaseAdapter<InsurancesModelItem, AdapterInsuranceThirdPartyRecycler.ViewHolderInsuranceRecycler>.BaseViewHolder {

        ImageView logo;
        TextView price;
        TextView name;
        RippleButton order;
        RatingBar score;
        TextView badge;
        LinearLayout badge_lay;

        public ViewHolderInsuranceRecycler(View itemView) {
            super(itemView);

            logo = itemView.findViewById(R.id.item_insurance_img_logo_insurance);
            price = itemView.findViewById(R.id.item_insurance__price_insurance);
            name = itemView.findViewById(R.id.item_insurance__name_insurance);
            order = itemView.findViewById(R.id.item_insurance_insurance_order);
            score = itemView.findViewById(R.id.item_insurance_scor);
            badge = itemView.findViewById(R.id.item_insurance_badge);
            badge_lay = itemView.findViewById(R.id.item_insurnce_badge_lay);

        }

        @Override public void update(InsurancesModelItem item, int position) {
            ImageMgr.getInstance().loadInto(item.getIcon(), logo);
            price.setText(StringUtil.connecteToToman(item.getPrice()));
            name.setText(item.getCompanyName());
            // longValue() drops any fraction the value carries before setRating, so a satisfaction
            // of 4.5 would show as 4. A null value throws.
            score.setRating(item.getSatisfaction().longValue());

            // The badge row is shown only for a non-empty badge and hidden otherwise, so a
            // recycled holder does not keep the previous item's badge.
            if (!StringUtil.isEmpty(item.getBadge())){
                badge.setText(item.getBadge());
                badge_lay.setVisibility(View.VISIBLE);
            } else {
                badge_lay.setVisibility(View.GONE);
            }

            // A new dialog is made on every bind, holding this item's uid and price along with the
            // shared request fields.
            DialogInsuranceOrder dialogInsuranceOrder = new DialogInsuranceOrder(HelperContext.getCurContext(),
                    old_end_date,
                    old_duration,
                    exempt_driver_id,
                    exempt_third_party_id,
                    new_duration,
                    old_company_id,
                    damage,
                    third_life_damage_id,
                    third_financial_damage_id,
                    driver_life_damage_id,
                    cover,
                    car_use_type,
                    item.getUid(),
                    item.getPrice(),
                    fragmentManager);
            
            // getCanOrder() returning null throws on unboxing.
            if (!item.getCanOrder()){
                order.setVisibility(View.GONE);
            } else {
                order.setVisibility(View.VISIBLE);
            }
            
            // The handler keeps this bind's dialog, so every tap on the button shows that same
            // instance for the item.
            order.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    dialogInsuranceOrder.show();
                }
            });
        }
    }
}
