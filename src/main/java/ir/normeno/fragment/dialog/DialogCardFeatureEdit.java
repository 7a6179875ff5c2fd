/*
 * Offers a remove action for a single car-menu feature card. Pressing remove records in SettingMgr
 * that this feature is removed for the current car, closes the dialog, and then tells the listener
 * so the feature list can refresh.
 */
package ir.normeno.fragment.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import ir.normeno.R;
import ir.normeno.custom_view.DialogHeader;
import ir.normeno.custom_view.RippleButton;
import ir.normeno.dto.ResCarMenuDto;
import ir.normeno.fragment.adapter.AdapterCarFeaturesRecycler;
import ir.normeno.util.SettingMgr;

public class DialogCardFeatureEdit extends BaseDialog {

    DialogHeader dialogHeader;
    RippleButton remove;
    ResCarMenuDto.ResultsModelItem.FeaturesModelItem card ;
    AdapterCarFeaturesRecycler.NotifyDataChangeListener listener;

    public DialogCardFeatureEdit(@NonNull Context context,ResCarMenuDto.ResultsModelItem.FeaturesModelItem cardModel,AdapterCarFeaturesRecycler.NotifyDataChangeListener listener) {
        super(context);
        card = cardModel;
        this.listener = listener;
    }

    @Override
    protected void onCreateBaseDialog(Bundle savedInstanceState) {

        setContentView(R.layout.dialog_card_feayure_edit);


        dialogHeader = (DialogHeader) findViewById(R.id.dialog_card_feature_edit_header);
        setBackHeader(dialogHeader);

        remove = (RippleButton) findViewById(R.id.dialog_card_feature_edit_remove);
        remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The flag is keyed by both the current car's uid and the card's uid, so removing
                // a feature affects only the car selected at that moment.
                SettingMgr.getInstance().setRemoveCardFeature(SettingMgr.getInstance().getCurCarUid(), card.getUid(),true);
                dismiss();
                // The listener runs after the flag is stored, so a refresh it triggers already
                // sees the removal.
                listener.notifyDataChanged();
            }
        });
    }
}
