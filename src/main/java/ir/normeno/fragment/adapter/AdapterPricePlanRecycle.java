/*
 * Lists price plans, each with an image, a title and a price, and starts a purchase when a row is
 * tapped. update picks the price to show through AppConfig.runMarket, which is given one callback
 * per distribution channel. The row's click listener passes the whole plan item to the main
 * activity's basePurchase.buyRequest.
 */
package ir.normeno.fragment.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.normeno.AppConfig;
import ir.normeno.R;
import ir.normeno.dto.ResPricePlanListDto;
import ir.normeno.util.HelperContext;
import ir.normeno.util.HelperMarket;
import ir.normeno.util.ImageMgr;
import ir.normeno.util.StringUtil;

public class AdapterPricePlanRecycle extends BaseAdapter<ResPricePlanListDto.ResultsModelItem, AdapterPricePlanRecycle.ViewHolderPricePlanRecycler> {

    @NonNull
    @Override
    public ViewHolderPricePlanRecycler onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_price_plan
                , viewGroup, false);
        ViewHolderPricePlanRecycler viewHolder = new ViewHolderPricePlanRecycler(v);
        return viewHolder;
    }

    public class ViewHolderPricePlanRecycler extends BaseAdapter<ResPricePlanListDto.ResultsModelItem, ViewHolderPricePlanRecycler>.BaseViewHolder {
        TextView title;
        TextView price;
        TextView offer;
        ImageView img;
        LinearLayout lay;

        public ViewHolderPricePlanRecycler(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.item_price_plan_title);
            price = itemView.findViewById(R.id.item_price_plan_price);
            offer = itemView.findViewById(R.id.item_price_plan_offer);
            img = itemView.findViewById(R.id.item_price_plan_img);
            lay = itemView.findViewById(R.id.item_price_plan_lay);
        }

        @Override
        public void update(final ResPricePlanListDto.ResultsModelItem item, int pos) {
            ImageMgr.getInstance().loadInto(item.getImgUrl(), img);
            title.setText(item.getTitle());

            // runMarket takes a HelperMarket.MarketType<String> with three branches, and its
            // result becomes the price text. The Cafebazar and Myket branches both format
            // getMarketPrice, while the site branch formats getSitePrice, so the amount shown
            // depends on which channel AppConfig selects.
            price.setText(AppConfig.runMarket(new HelperMarket.MarketType<String>() {
                @Override
                public String runOnCafebazar() {

                    return StringUtil.connecteToToman(item.getMarketPrice());
                }

                @Override
                public String runOnMyket() {
                    return StringUtil.connecteToToman(item.getMarketPrice());
                }

                @Override
                public String runOnSite() {
                    return StringUtil.connecteToToman(item.getSitePrice());
                }
            }));

            // The plan object itself, not just an id, is handed to buyRequest, so the purchase
            // flow gets the plan exactly as it was last bound to this row.
            lay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HelperContext.getMainActivity().basePurchase.buyRequest(item);

                }
            });


        }

    }
}
