/*
 * Shows workplace features as grid tiles and opens the matching card when one is tapped. The
 * constructor fills a static map from lower-cased action keys to card fragments. runAction
 * lower-cases the item's action, looks it up, and falls back to a fresh CardFragmentUpdateApp for
 * unknown keys. openDialog stores the chosen fragment in the static field static_fragmentBase and
 * then starts WorkplaceDialogActivity with the title as an extra, so the field is always set
 * before the activity starts. If no mobile number is stored, a tap shows DialogVerifyMobile first
 * and runs the action only after it succeeds.
 */
package ir.normeno.fragment.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.normeno.R;
import ir.normeno.WorkplaceDialogActivity;
import ir.normeno.dto.ResUserInfoDto;
import ir.normeno.dto.ResWorkplaceMenuDto;
import ir.normeno.fragment.card.BaseCardFragment;
import ir.normeno.fragment.card.CardFragmentFactors;
import ir.normeno.fragment.card.CardFragmentMyCowork;
import ir.normeno.fragment.card.CardFragmentSoon;
import ir.normeno.fragment.card.CardFragmentUpdateApp;
import ir.normeno.fragment.card.CardFragmentWpBuyGoods;
import ir.normeno.fragment.card.CardFragmentWpGoodsList;
import ir.normeno.fragment.dialog.DialogVerifyMobile;
import ir.normeno.util.CHD_Listener;
import ir.normeno.util.HelperContext;
import ir.normeno.util.ImageMgr;
import ir.normeno.util.SettingMgr;
import ir.normeno.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

public class AdapterWorkplaceFeatureRecycler extends BaseGridAdapter<ResWorkplaceMenuDto.ResultsModelItem.FeaturesModelItem> {

    /**
     * Map keys are these string values, not the constant names, and runAction lower-cases the
     * action before lookup, so they must stay lower case.
     */
    public static final String map_soon = "soon";
    public static final String map_wp_my_goods = "wp_my_goods";
    public static final String map_wp_my_cowork = "wp_my_cowork";
    public static final String map_wp_factors_mysells = "factors_mysells";
    public static final String map_wp_factors_mybuies = "factors_mybuies";
    public static final String map_wp_buy_goods = "wp_buy_goods";

    /**
     * Holds the fragment picked by the most recent openDialog call. Being static, it is reachable
     * without an adapter instance.
     */
    public static BaseCardFragment static_fragmentBase;
    /**
     * Static yet filled in the constructor, so each new adapter overwrites all six entries with
     * fresh fragments, shared by every instance.
     */
    private static final Map<String, BaseCardFragment> actionMapObj = new HashMap<>();

    public AdapterWorkplaceFeatureRecycler() {

        actionMapObj.put(map_soon, new CardFragmentSoon());

        // Both factor entries use CardFragmentFactors; they differ only in the SELL or BUY type
        // given to it.
        actionMapObj.put(map_wp_factors_mysells, new CardFragmentFactors(CardFragmentFactors.FactorType.SELL));
        actionMapObj.put(map_wp_factors_mybuies, new CardFragmentFactors(CardFragmentFactors.FactorType.BUY));

        actionMapObj.put(map_wp_buy_goods, new CardFragmentWpBuyGoods());
        actionMapObj.put(map_wp_my_goods, new CardFragmentWpGoodsList());

        actionMapObj.put(map_wp_my_cowork, new CardFragmentMyCowork());
    }

    public void runAction(ResWorkplaceMenuDto.ResultsModelItem.FeaturesModelItem item) {
        // The action must be non-null. "WP_BUY_GOODS", for example, lower-cases to "wp_buy_goods"
        // and opens CardFragmentWpBuyGoods.
        if (actionMapObj.containsKey(item.getAction().toLowerCase())) {

            openDialog(actionMapObj.get(item.getAction().toLowerCase()), item.getTitle());

        } else {
            // Unknown actions get a new CardFragmentUpdateApp on each tap instead of a shared map
            // entry.
            openDialog(new CardFragmentUpdateApp(), item.getTitle());
        }
    }

    public void openDialog(BaseCardFragment fragmentBase, String title) {
        // Must happen before startActivity, because the fragment is passed by this static field
        // and only the title goes in the intent.
        static_fragmentBase = fragmentBase;
        Intent i = new Intent();
        i.putExtra("title", title);
        i.setClass(HelperContext.getCurContext(), WorkplaceDialogActivity.class);
        HelperContext.getCurContext().startActivity(i);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ResWorkplaceMenuDto.ResultsModelItem.FeaturesModelItem item = items.get(position);

        // A fresh tile is inflated on every call rather than reusing convertView, and items comes
        // from BaseGridAdapter.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_workplace, parent, false);
        TextView title = view.findViewById(R.id.item_workplace_crb_title);
        ImageView icon = view.findViewById(R.id.item_workplace_crb_icon);
        LinearLayout lay = view.findViewById(R.id.item_workplace_crb_lay);

        ImageMgr.getInstance().loadInto(item.getImg(), icon);
        title.setText(item.getTitle());

        lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mobile number is checked at tap time, so a number saved after the grid was
                // drawn skips verification.
                if (StringUtil.isEmpty(SettingMgr.getInstance().getCurUserMobile())) {

                    DialogVerifyMobile dialogVerifyMobile = new DialogVerifyMobile(HelperContext.getCurContext(), new CHD_Listener<Response<ResUserInfoDto>>() {
                        @Override
                        public void afterSuccess(Response<ResUserInfoDto> resUserInfoDtoResponse) {
                            // The action runs only after verification succeeds; afterFailed does
                            // nothing, so the tile stays closed.
                            runAction(item);
                        }

                        @Override
                        public void afterFailed(Response<ResUserInfoDto> resUserInfoDtoResponse) {
                        }
                    });
                    dialogVerifyMobile.show();

                } else {
                    runAction(item);
                }
            }
        });


        return view;
    }


    /**
     * Joins the current car uid and the action with no separator between them: uid "7", action
     * "soon" and type "x" give "card_wp_7soon_x".
     */
    private String genrateKey(String type, String action) {
        return "card_wp_" + SettingMgr.getInstance().getCurCarUid() + action + "_" + type;
    }
}
