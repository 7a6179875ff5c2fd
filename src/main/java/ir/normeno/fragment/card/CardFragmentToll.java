/*
 * A card that looks up the toll debt for the current car. The request button first makes sure the
 * car has a plate number, opening the plate editor and retrying the same click after a successful
 * edit. With a plate present, requestData fetches the toll by the car uid from SettingMgr. It
 * shows the description and price, reveals a pay link only for a positive price, and pushes the
 * debt to the card's state line.
 */
package ir.normeno.fragment.card;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.normeno.R;
import ir.normeno.custom_view.LinkView;
import ir.normeno.custom_view.RippleButton;
import ir.normeno.dto.ResCarTollDto;
import ir.normeno.dto.request.base.ReqUidDto;
import ir.normeno.fragment.FragmentCarInfo;
import ir.normeno.fragment.adapter.AdapterCarFeaturesRecycler;
import ir.normeno.fragment.dialog.DialogShowEditCar;
import ir.normeno.util.CHD_Listener;
import ir.normeno.util.HelperContext;
import ir.normeno.util.HelperDialog;
import ir.normeno.util.SettingMgr;
import ir.normeno.util.StringUtil;
import ir.normeno.web_service.ApiIntermediate;

import retrofit2.Call;
import retrofit2.Response;

public class CardFragmentToll extends BaseCardFragment {
    TextView start_description, helpText;
    LinkView payBtn;
    RippleButton peqBtn;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.card_fragment_toll, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        start_description = (TextView) getView().findViewById(R.id.toll_start_description);
        helpText = (TextView) getView().findViewById(R.id.toll_pay_help);
        payBtn = (LinkView) getView().findViewById(R.id.toll_pay_btn);
        peqBtn = (RippleButton) getView().findViewById(R.id.toll_req_btn);
        // Taken from the shared card adapter's current item and replaced by the server description
        // once a result arrives.
        start_description.setText(AdapterCarFeaturesRecycler.static_fragmentBase.getCardAdapter().getCur_item().getStartDescription());

        peqBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Calling onClick(v) again repeats this check, so if the plate is still empty the
                // editor simply opens again.
                if (TextUtils.isEmpty(FragmentCarInfo.getCurCarInfo().getPelak())) {
                    DialogShowEditCar dialogShowEditCar = new DialogShowEditCar(HelperContext.getCurContext(), DialogShowEditCar.ShowEditInfoDialogBox.pelak, FragmentCarInfo.getCurCarInfo(), new CHD_Listener() {
                        @Override
                        public void afterSuccess(Object o) {
                            // Retry once the plate number has been entered
                            onClick(v);
                        }

                        @Override
                        public void afterFailed(Object o) {

                        }
                    });

                    dialogShowEditCar.show();
                } else {
                    requestData();
                }

            }
        });

    }

    private void requestData() {
        // The uid comes from SettingMgr, while the plate check above reads FragmentCarInfo.
        Call<ResCarTollDto> caller = ApiIntermediate.carToll(new ReqUidDto(SettingMgr.getInstance().getCurCarUid()));
        HelperDialog.loadData(getActivity(), caller, new CHD_Listener<Response<ResCarTollDto>>() {
            @Override
            public void afterSuccess(Response<ResCarTollDto> response) {
                ResCarTollDto body = response.body();
                // With null results, nothing on the card changes and the request button stays
                // visible.
                if (body.getResults() != null) {
                    ResCarTollDto.ResultsModelItem item = body.getResults();
                    // After a result the request button is hidden, so this view queries only once.
                    peqBtn.setVisibility(View.GONE);
                    String text = getString(R.string.cardf_toll_toll_price) + " " + StringUtil.connecteToToman(item.getPrice());
                    // The server description, a blank line, then the price label and the price in
                    // toman.
                    start_description.setText(item.getDescription() + "\n\n" + text);
                    // Example: a price of 0 hides the help text and pay link; any positive price
                    // sets the link to the returned pay URL and shows both.
                    if (item.getPrice() > 0) {
                        helpText.setVisibility(View.VISIBLE);
                        payBtn.setLink(item.getPayUrl());
                        payBtn.setVisibility(View.VISIBLE);
                    } else {
                        helpText.setVisibility(View.GONE);
                        payBtn.setVisibility(View.GONE);
                    }

                    getCardAdapter().updateDate();
                    // The state line reads as the debt label, a colon, then the price in toman.
                    getCardAdapter().updateState(HelperContext.getCurContext().getString(R.string.cardf_toll_bedehi) + ": " + StringUtil.connecteToToman(item.getPrice()));

                }

            }

            @Override
            public void afterFailed(Response<ResCarTollDto> resMyCarListDtoResponse) {

            }
        });
    }

    @Override
    public String getState() {
        // Fixed not-found text; a successful request sends its own state through updateState.
        return HelperContext.getCurContext().getString(R.string.cardf_toll_estelam_not_found);
    }
}
