/*
 * Shows the car's feature cards and opens a card's dialog when it is tapped. A static map links
 * each lower-cased action string to a card fragment, and runAction uses it to choose one. Actions
 * that are not in the map fall back to CardFragmentUpdateApp. openDialog compares the user's coin
 * balance with the card's cost. If the balance is too low it shows a price plan dialog. Otherwise
 * it stores the fragment in the public static static_fragmentBase and starts DialogActivity. Each
 * holder shows a state and a date saved in SettingMgr under a key made from the current car and
 * the action. updateState and updateDate write new values under that same key.
 */
package ir.normeno.fragment.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import ir.normeno.DialogActivity;
import ir.normeno.R;
import ir.normeno.dto.ResCarMenuDto;
import ir.normeno.fragment.card.BaseCardFragment;
import ir.normeno.fragment.card.CardFragmentAccident;
import ir.normeno.fragment.card.CardFragmentForfeit;
import ir.normeno.fragment.card.CardFragmentInsuranceThirdParty;
import ir.normeno.fragment.card.CardFragmentReminder;
import ir.normeno.fragment.card.CardFragmentSoon;
import ir.normeno.fragment.card.CardFragmentTdebt;
import ir.normeno.fragment.card.CardFragmentTechInfo;
import ir.normeno.fragment.card.CardFragmentTechQuestion;
import ir.normeno.fragment.card.CardFragmentToll;
import ir.normeno.fragment.card.CardFragmentUpdateApp;
import ir.normeno.fragment.dialog.DialogCardFeatureEdit;
import ir.normeno.fragment.dialog.DialogPricePlan;
import ir.normeno.util.DateMgr;
import ir.normeno.util.HelperContext;
import ir.normeno.util.ImageMgr;
import ir.normeno.util.SettingMgr;
import ir.normeno.util.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class AdapterCarFeaturesRecycler extends BaseAdapter<ResCarMenuDto.ResultsModelItem.FeaturesModelItem, AdapterCarFeaturesRecycler.ViewHolderCarFeatures> {
    /**
     * The keys of actionMapObj. Lookups lower-case the item's action first, so these keys must
     * stay lowercase: an action "Toll" becomes "toll" and matches map_toll.
     */
    public static final String map_accident = "accident";
    public static final String map_forfeit = "forfeit";
    public static final String map_insurance = "insurance_v2";
    public static final String map_reminder = "reminder";
    public static final String map_soon = "soon";
    public static final String map_tdebt = "tdebt";
    public static final String map_tech_info = "tech_info";
    public static final String map_tech_question = "tech_question";
    public static final String map_toll = "toll";

    /**
     * The map is static and shared by every adapter instance. Each constructor puts new fragments
     * under the same keys and replaces the old ones, so all adapters use the fragments made by the
     * adapter built last.
     */
    private static final Map<String, BaseCardFragment> actionMapObj = new HashMap<>();
    /**
     * Set by openDialog just before DialogActivity is started. It holds the fragment for the card
     * most recently opened.
     */
    public static BaseCardFragment static_fragmentBase;

    /**
     * Shared by the slots' adapters, so the card opens once whichever slot binds it.
     */
    static String default_card;
    /**
     * 't' inflates item_car_feature_v and any other value inflates item_car_feature. In update,
     * 'r' and 'l' also hide both spacers.
     */
    char location;
    /**
     * Given to DialogCardFeatureEdit when the user taps a card's dots icon.
     */
    NotifyDataChangeListener listener;


    /**
     * Writing default_card replaces any pending default card for every adapter, because the field
     * is static.
     */
    public AdapterCarFeaturesRecycler(String card, char l, NotifyDataChangeListener listener_) {
        actionMapObj.put(map_soon, new CardFragmentSoon());
        actionMapObj.put(map_toll, new CardFragmentToll());
        actionMapObj.put(map_tech_question, new CardFragmentTechQuestion());
        actionMapObj.put(map_tech_info, new CardFragmentTechInfo());
        actionMapObj.put(map_tdebt, new CardFragmentTdebt());
        actionMapObj.put(map_insurance, new CardFragmentInsuranceThirdParty());
        actionMapObj.put(map_forfeit, new CardFragmentForfeit());
        actionMapObj.put(map_accident, new CardFragmentAccident());
        actionMapObj.put(map_reminder, new CardFragmentReminder());
        default_card = card;
        location = l;
        listener = listener_;
    }

    @Override
    public ViewHolderCarFeatures onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        // The layout is chosen per adapter, not per row, because location is fixed in the
        // constructor.
        if (location == 't') {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_feature_v, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_feature, parent, false);
        }
        ViewHolderCarFeatures viewHolder = new ViewHolderCarFeatures(view);
        return viewHolder;
    }


    /**
     * Both the lookup and the fetch lower-case the action, so a null action throws here. An action
     * that is not in the map opens the update-app card, and the item's coin cost still applies.
     */
    public void runAction(ResCarMenuDto.ResultsModelItem.FeaturesModelItem item, ViewHolderCarFeatures cf) {
        if (actionMapObj.containsKey(item.getAction().toLowerCase())) {
            BaseCardFragment bcf = actionMapObj.get(item.getAction().toLowerCase());
            openDialog(bcf, cf, item.getCoin());
        } else {
            //NOTE: unknown action, ask the user to update the application
            openDialog(new CardFragmentUpdateApp(), cf,item.getCoin());
        }
    }

    public void openDialog(BaseCardFragment fragmentBase, ViewHolderCarFeatures cf,Long coin) {
        // The coin value is a Long unboxed for the comparison, so a null cost throws. Example: a
        // balance of 5 against a cost of 10 shows the price plan. A balance of 10 against a cost
        // of 10 opens the card.
        if( SettingMgr.getInstance().getCurCoint()<coin){
            DialogPricePlan dialogPricePlan = new DialogPricePlan(HelperContext.getCurContext(), coin);
            dialogPricePlan.show();
        }else {
            // The static field and the card adapter are both set before the activity is started,
            // so the new activity's code can read them.
            static_fragmentBase = fragmentBase;
            fragmentBase.setCardAdapter(cf);
            Intent i = new Intent();
            i.setClass(HelperContext.getCurContext(), DialogActivity.class);
            HelperContext.getCurContext().startActivity(i);
        }
    }



    public class ViewHolderCarFeatures extends BaseAdapter<ResCarMenuDto.ResultsModelItem.FeaturesModelItem, AdapterCarFeaturesRecycler.ViewHolderCarFeatures>.BaseViewHolder {
        /**
         * The last item bound to this holder. updateDate and updateState build their keys from its
         * action, so update must run before either one.
         */
        private ResCarMenuDto.ResultsModelItem.FeaturesModelItem cur_item;
        private TextView title;
        private TextView date;
        private TextView state;
        private LinearLayout lay;
        private LinearLayout badge_lay;
        private Space space_bottom;
        private Space space_top;
        private ImageView img;
        private ImageView dots;
        private TextView badge;
        private LinearLayout more;
        Drawable drawable;

        public ResCarMenuDto.ResultsModelItem.FeaturesModelItem getCur_item() {
            return cur_item;
        }

        public ViewHolderCarFeatures(View itemView) {
            super(itemView);
            this.title = (TextView) itemView.findViewById(R.id.item_car_feature_crb_title);
            this.date = (TextView) itemView.findViewById(R.id.item_car_feature_crb_date);
            this.state = (TextView) itemView.findViewById(R.id.item_car_feature_crb_desc1);
            this.lay = (LinearLayout) itemView.findViewById(R.id.item_car_feature_crb_main);
            this.badge_lay = (LinearLayout) itemView.findViewById(R.id.item_car_feature_crb_badge_lay);
            this.space_bottom = (Space) itemView.findViewById(R.id.item_car_feature_crb_space_bottom);
            this.space_top = (Space) itemView.findViewById(R.id.item_car_feature_crb_space_top);
            this.img = (ImageView) itemView.findViewById(R.id.item_car_feature_crb_img);
            this.dots = (ImageView) itemView.findViewById(R.id.item_car_feature_crb_dots);
            this.badge = (TextView) itemView.findViewById(R.id.item_car_feature_crb_badge);
            this.more = (LinearLayout) itemView.findViewById(R.id.item_car_feature_crb_more);
            // The tint in update is applied to this one Drawable, kept for the life of the holder
            // and made private to it, so rows do not share their tint.
            this.drawable = more.getBackground().mutate();

        }

        @Override
        public void update(ResCarMenuDto.ResultsModelItem.FeaturesModelItem item, int position) {
            // The item is saved first, because the click listeners and the key helpers all depend
            // on it.
            cur_item = item;
            // The badge row is hidden when the item has no badge. Because holders are recycled,
            // both branches must set visibility.
            if (StringUtil.isEmpty(item.getBadge())) {
                badge_lay.setVisibility(View.GONE);
            } else {
                badge_lay.setVisibility(View.VISIBLE);
                badge.setText(item.getBadge());
            }
            title.setText(item.getTitle());
            // The item's color is used as an ARGB int for both the title text and the tinted
            // background of the more button.
            title.setTextColor(item.getColor().intValue());
            drawable.setTint(item.getColor().intValue());
            more.setBackground(drawable);
            // The listeners are set again on every bind so that each one captures the item now
            // shown. A recycled holder would otherwise act on an old card.
            dots.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new DialogCardFeatureEdit(HelperContext.getMainActivity(), item, listener).show();
                }
            });

            lay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    runAction(item, AdapterCarFeaturesRecycler.ViewHolderCarFeatures.this);
                }
            });

            // The state shown is chosen in this order: first a state saved for this car and
            // action, then the mapped fragment's getState(), then an "update your app" string for
            // unknown actions.
            String state_str = SettingMgr.getInstance().getData(genrateKey("state", item.getAction()));

            if (TextUtils.isEmpty(state_str)) {
                if (actionMapObj.containsKey(item.getAction().toLowerCase())) {
                    state_str = actionMapObj.get(item.getAction().toLowerCase()).getState();
                } else {
                    state_str = HelperContext.getCurContext().getString(R.string.adap_car_feature_please_update_your_app);
                }
            }
            state.setText(state_str);

            String date_str = SettingMgr.getInstance().getData(genrateKey("date", item.getAction()));
            // A fixed placeholder is shown until updateDate has saved a date for this card.
            if (TextUtils.isEmpty(date_str)) date_str = "../../..";
            date.setText(date_str);
            // The default card's dialog opens on its first bind only.
            if (!StringUtil.isEmpty(default_card) && default_card.equals(item.getAction())) {
                // The field is cleared before runAction is called, so the card is not retried even
                // when openDialog shows the price plan instead.
                default_card = null;
                runAction(item, this);
            }


            // Both side locations drop the top and bottom spacers. Other locations keep them as
            // the layout sets them. Because nothing turns them back on, a holder keeps these
            // spacers hidden from then on.
            if (location == 'r') {
                space_bottom.setVisibility(View.GONE);
                space_top.setVisibility(View.GONE);
            }
            if (location == 'l') {
                space_bottom.setVisibility(View.GONE);
                space_top.setVisibility(View.GONE);
            }

            // The card image is loaded into the row's ImageView through the shared ImageMgr.
            ImageMgr.getInstance().loadInto(item.getImg(), img);

        }

        /**
         * Shows today's date in Shamsi form and saves it under this card's key, so later binds for
         * the same car and action show it too.
         */
        public void updateDate() {
            String dateStr = ir.normeno.util.DateMgr.getInstance().convertToShamsi(ir.normeno.util.DateMgr.getInstance().getCurDate());
            date.setText(dateStr);
            SettingMgr.getInstance().setData(genrateKey("date", cur_item.getAction()), dateStr);
        }

        /**
         * Shows the state and saves it under the state key. Through the fallback in update, the
         * saved value then takes priority over the fragment's default.
         */
        public void updateState(String str) {
            state.setText(str);
            SettingMgr.getInstance().setData(genrateKey("state", cur_item.getAction()), str);
        }


        /**
         * Example: car uid "12", action "toll", type "date" gives "card_12toll_date". The action
         * is not lower-cased here, unlike the map lookups, so "Toll" and "toll" get separate saved
         * values.
         */
        private String genrateKey(String type, String action) {
            // card_<car uid><action>_<type>
            return "card_" + SettingMgr.getInstance().getCurCarUid() + action + "_" + type;

        }

    }


    /**
     * Passed through to DialogCardFeatureEdit so that the dialog can tell the owner to refresh the
     * list.
     */
    public interface NotifyDataChangeListener {
        void notifyDataChanged();
    }


}
