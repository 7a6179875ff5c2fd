/*
 * Fetches technical-inspection data for the current car. It first requires a VIN on the shared car
 * object from FragmentCarInfo. If the VIN is empty, the request button opens an edit dialog and
 * replays its own click once the dialog succeeds; otherwise it calls requestData. A non-null
 * result swaps the intro text and button for the VIN and the expiry date, or for a no-inspection
 * message when no expiry exists, and updates the card's date and status.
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
import ir.normeno.custom_view.RippleButton;
import ir.normeno.dto.ResCarTechInfoDto;
import ir.normeno.dto.request.base.ReqUidDto;
import ir.normeno.fragment.FragmentCarInfo;
import ir.normeno.fragment.adapter.AdapterCarFeaturesRecycler;
import ir.normeno.fragment.dialog.DialogShowEditCar;
import ir.normeno.util.CHD_Listener;
import ir.normeno.util.HelperContext;
import ir.normeno.util.HelperDialog;
import ir.normeno.util.SettingMgr;
import ir.normeno.web_service.ApiIntermediate;

import retrofit2.Call;
import retrofit2.Response;

public class CardFragmentTechInfo extends BaseCardFragment {

    TextView start_description;
    TextView techinfo_txt_vin_no;
    TextView techinfo_vin_no;
    TextView techinfo_txt_credit;
    TextView techinfo_date_credit;
    RippleButton techinfo_req_btn;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.card_fragment_tech_info, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        start_description=(TextView)getView().findViewById(R.id.card_fragment_tech_info_start_description);
        techinfo_txt_vin_no=(TextView)getView().findViewById(R.id.techinfo_txt_vin_no);
        techinfo_vin_no=(TextView)getView().findViewById(R.id.techinfo_vin_no);
        techinfo_txt_credit=(TextView)getView().findViewById(R.id.techinfo_txt_credit);
        techinfo_date_credit=(TextView)getView().findViewById(R.id.techinfo_date_credit);
        techinfo_req_btn=(RippleButton)getView().findViewById(R.id.techinfo_req_btn);

        // The intro text comes from the current item of the card adapter reached through
        // AdapterCarFeaturesRecycler's static fragment base, which must already be set.
        start_description.setText(AdapterCarFeaturesRecycler.static_fragmentBase.getCardAdapter().getCur_item().getStartDescription());

        techinfo_req_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the VIN dialog succeeds, onClick(v) re-checks the VIN. It either reopens
                // the dialog or proceeds to requestData.
                if(TextUtils.isEmpty(FragmentCarInfo.getCurCarInfo().getVin())){
                    DialogShowEditCar dialogShowEditCar=new DialogShowEditCar(HelperContext.getCurContext(), DialogShowEditCar.ShowEditInfoDialogBox.vin, FragmentCarInfo.getCurCarInfo(), new CHD_Listener() {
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
    }

    private void requestData(){
        Call<ResCarTechInfoDto> caller= ApiIntermediate.carTechInfo(new ReqUidDto(SettingMgr.getInstance().getCurCarUid()));
        HelperDialog.loadData(caller, new CHD_Listener<Response<ResCarTechInfoDto>>() {
            @Override
            public void afterSuccess(Response<ResCarTechInfoDto> successData) {
                ResCarTechInfoDto resCarTechInfoDto = successData.body();
                if(resCarTechInfoDto.getResults()!=null) {
                    ResCarTechInfoDto.ModelItem modelItem = resCarTechInfoDto.getResults();
                    // On a non-null result, the intro and button are hidden, so the inquiry cannot
                    // be repeated from this view.
                    start_description.setVisibility(View.GONE);
                    techinfo_req_btn.setVisibility(View.GONE);
                    techinfo_txt_vin_no.setVisibility(View.VISIBLE);
                    // The VIN shown is taken from the shared car object, not from the response.
                    techinfo_vin_no.setText(FragmentCarInfo.getCurCarInfo().getVin());
                    techinfo_vin_no.setVisibility(View.VISIBLE);

                    getCardAdapter().updateDate();
                    // The branch is chosen by the raw expiry date, but the text shown is
                    // getExpire_date_string. The status is the expiry label joined directly to
                    // that string.
                    if(modelItem.getExpire_date()!=null) {
                        getCardAdapter().updateState(getString(R.string.cardf_techinfo_expire_date)+modelItem.getExpire_date_string());
                        techinfo_txt_credit.setVisibility(View.VISIBLE);
                        techinfo_date_credit.setText(modelItem.getExpire_date_string());
                        techinfo_date_credit.setVisibility(View.VISIBLE);
                    }else{
                        getCardAdapter().updateState(getString(R.string.cardf_techinfo_without_techinfo));
                        techinfo_date_credit.setText(R.string.cardf_techinfo_without_techinfo);
                        techinfo_date_credit.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterFailed(Response<ResCarTechInfoDto> failedData) {

            }
        });
    }
    @Override
    public String getState(){
        return HelperContext.getCurContext().getString(R.string.cardf_tdebt_estelam_not_found);
    }
}
