/*
 * Runs a debt lookup for the current car and offers an online payment when the amount is positive.
 * The request button first requires a plate value (pelak) on the shared car object from
 * FragmentCarInfo. If it is empty, an edit dialog opens and the click is replayed after it
 * succeeds. requestData fills the price text and card status. When the amount is above zero it
 * stores that amount in cur_price and reveals the pay controls. The pay button passes cur_price to
 * requestPayLink, which fetches a payment URL and opens it with an ACTION_VIEW intent.
 */
package ir.normeno.fragment.card;

import android.content.Intent;
import android.net.Uri;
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
import ir.normeno.dto.ResCarTehranDebtDto;
import ir.normeno.dto.ResCarTehranDebtPayLinkDto;
import ir.normeno.dto.request.ReqTehranDebtPayLinkDto;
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

public class CardFragmentTdebt extends BaseCardFragment {

    TextView priceText;
    TextView helpText;
    LinkView payBtn;
    RippleButton peqBtn;

    /**
     * Set only in requestData when the fetched price is above zero. That is the same branch that
     * makes payBtn visible.
     */
    Long cur_price;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.card_fragment_tdebt, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        priceText=(TextView)getView().findViewById(R.id.tdebt_price);
        helpText=(TextView)getView().findViewById(R.id.tdebt_pay_help);
        payBtn=(LinkView)getView().findViewById(R.id.tdebt_pay_btn);
        peqBtn=(RippleButton)getView().findViewById(R.id.tdebt_req_btn);

        // The starting text comes from the current item of the card adapter reached through
        // AdapterCarFeaturesRecycler's static fragment base. That static must already point at
        // this card's host when the fragment is created.
        priceText.setText(AdapterCarFeaturesRecycler.static_fragmentBase.getCardAdapter().getCur_item().getStartDescription());

        peqBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the plate dialog succeeds, onClick(v) runs again and re-checks the plate.
                // If it is still empty, the dialog reopens; otherwise requestData is called.
                if(TextUtils.isEmpty(FragmentCarInfo.getCurCarInfo().getPelak())){
                    DialogShowEditCar dialogShowEditCar=new DialogShowEditCar(HelperContext.getCurContext(), DialogShowEditCar.ShowEditInfoDialogBox.pelak, FragmentCarInfo.getCurCarInfo(), new CHD_Listener() {
                        @Override
                        public void afterSuccess(Object success) {
                           onClick(v);
                        }

                        @Override
                        public void afterFailed(Object failed) {

                        }
                    });
                    dialogShowEditCar.show();
                }else{
                    requestData();
                }
            }
        });

        payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPayLink(cur_price);
            }
        });
    }


    private void requestData(){
        Call<ResCarTehranDebtDto> caller= ApiIntermediate.carTehranDebt(new ReqUidDto(SettingMgr.getInstance().getCurCarUid()));
        HelperDialog.loadData(caller, new CHD_Listener<Response<ResCarTehranDebtDto>>() {
            @Override
            public void afterSuccess(Response<ResCarTehranDebtDto> successData) {
                ResCarTehranDebtDto resCarTehranDebtDto = successData.body();
                if(resCarTehranDebtDto.getResults()!=null) {
                    ResCarTehranDebtDto.ModelItem modelItem = resCarTehranDebtDto.getResults();
                    // Once a result arrives, the request button is hidden, so the lookup cannot be
                    // repeated from this view.
                    peqBtn.setVisibility(View.GONE);
                    // The price line is the tdebt label, a space, and the price formatted by
                    // connecteToToman. It is appended to the server description after a blank
                    // line.
                    String datePart=getString(R.string.cardf_tdebt_tdebt)+" "+StringUtil.connecteToToman(modelItem.getPrice());
                    priceText.setText(modelItem.getDescription()+"\n\n"+datePart);
                    getCardAdapter().updateDate();
                    getCardAdapter().updateState(getString(R.string.cardf_tdebt_bedehi)+": "+StringUtil.connecteToToman(modelItem.getPrice()));
                    // A price of zero or below hides the help text and pay button and leaves
                    // cur_price unchanged.
                    if(modelItem.getPrice()>0){
                        cur_price=modelItem.getPrice();
                        helpText.setVisibility(View.VISIBLE);
                        payBtn.setVisibility(View.VISIBLE);
                    }else{
                        helpText.setVisibility(View.GONE);
                        payBtn.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterFailed(Response<ResCarTehranDebtDto> failedData) {

            }
        });
    }

    private void requestPayLink(Long price){
        // The amount is turned into a string, passed through StringUtil.correctText, and parsed
        // back to a long before being sent with the car uid. A result of correctText that is not
        // numeric would make parseLong throw.
        Call<ResCarTehranDebtPayLinkDto> caller= ApiIntermediate.carTehranDebtPayLink(new ReqTehranDebtPayLinkDto(SettingMgr.getInstance().getCurCarUid(),Long.parseLong(StringUtil.correctText(price+""))));
        HelperDialog.loadData(caller, new CHD_Listener<Response<ResCarTehranDebtPayLinkDto>>() {
            @Override
            public void afterSuccess(Response<ResCarTehranDebtPayLinkDto> successData) {
                ResCarTehranDebtPayLinkDto resCarTehranDebtPayLinkDto = successData.body();
                if(resCarTehranDebtPayLinkDto.getResults()!=null) {
                    ResCarTehranDebtPayLinkDto.ModelItem modelItem = resCarTehranDebtPayLinkDto.getResults();
                    // The pay controls are hidden before the browser opens, so the link cannot be
                    // requested again from this card.
                    helpText.setVisibility(View.GONE);
                    payBtn.setVisibility(View.GONE);

                    Intent i = new Intent(Intent.ACTION_VIEW);
                    // The server's pay_url is handed to whatever app handles ACTION_VIEW for it,
                    // started from HelperContext's current context.
                    i.setData(Uri.parse(modelItem.getPay_url()));
                    HelperContext.getCurContext().startActivity(i);
                }
            }

            @Override
            public void afterFailed(Response<ResCarTehranDebtPayLinkDto> failedData) {

            }
        });
    }
    @Override
    public String getState(){
        return HelperContext.getCurContext().getString(R.string.cardf_tdebt_estelam_not_found);
    }
}
