/*
 * Collects third-party insurance options for the current car, requests price quotes from the
 * server and lists the results on a card. onActivityCreated binds the views and wires every
 * listener, and the screen opens on an inquiry prompt. Pressing the prompt fills the option
 * spinners through initSpinner and shows the form. The inquiry button passes the chosen values to
 * the list adapter and to request(), whose success callback replaces the form with a results pane.
 * Three panes share visibility state (prompt, form, results), and back returns from the results to
 * the form.
 */
package ir.normeno.fragment.card;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import ir.normeno.R;
import ir.normeno.custom_view.HelpButton;
import ir.normeno.custom_view.RippleButton;
import ir.normeno.custom_view.SelectDate;
import ir.normeno.custom_view.SpinnerView;
import ir.normeno.dto.ResInsuranceReqPriceDto;
import ir.normeno.dto.request.ReqInsuranceReqPriceDto;
import ir.normeno.dto.request.base.ReqDto;
import ir.normeno.fragment.FragmentCarInfo;
import ir.normeno.fragment.adapter.AdapterCarFeaturesRecycler;
import ir.normeno.fragment.adapter.AdapterInsuranceThirdPartyRecycler;
import ir.normeno.fragment.dialog.DialogShowEditCar;
import ir.normeno.util.CHD_Listener;
import ir.normeno.util.HelperContext;
import ir.normeno.util.HelperDialog;
import ir.normeno.util.NotificationMgr;
import ir.normeno.util.SettingMgr;
import ir.normeno.util.StringUtil;
import ir.normeno.web_service.ApiIntermediate;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The views of all three panes are held in fields so that the listeners and callbacks created in
 * onActivityCreated can show, hide and read them later.
 */
public class CardFragmentInsuranceThirdParty extends BaseCardFragment {
    /**
     * Option pickers whose selected item uids make up the price request; initSpinner fills them
     * when the user starts the inquiry.
     */
    SpinnerView exempt_third_party_percent, old_company_id, exempt_driver_percent,
            cover, use_type, third_financial_damage_id, third_life_damage_id, damage_driver_life_damage_id, old_duration;
    /**
     * Start date of the previous policy; checkData requires a selected date before any request is
     * sent.
     */
    SelectDate old_date;
    RippleButton follow, estelam, back, estelam_third_party;
    /**
     * When checked, the damage-type pickers are shown; when unchecked, the previous-duration
     * picker is shown.
     */
    Switch switch_event;
    HelpButton exempt_third_party_percent_help, exempt_driver_percent_help;
    TextView start_description, during;
    TextView cover_death, cover_driver, cover_financial, use_type_txt, model, name_car;
    AdapterInsuranceThirdPartyRecycler adapter_recycler;
    RecyclerView recycler_view;
    TextView model_car, year_car, user_car;
    LinearLayout lay_data_insurance, lay_duration, lay_list_insurance, lay_estelam, lay_damage_type;
    ImageView edit;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without attaching it, because the fragment framework attaches the
        // returned view to container.
        return inflater.inflate(R.layout.card_fragment_insurance_third_party, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Views are looked up here because getView() then returns the layout built in
        // onCreateView.
        super.onActivityCreated(savedInstanceState);

        lay_estelam = (LinearLayout) getView().findViewById(R.id.card_fragment_insurance_lay_estelam);
        estelam_third_party = (RippleButton) getView().findViewById(R.id.card_fragment_insurance_estelam_third_party);
        start_description = (TextView) getView().findViewById(R.id.card_fragment_insurance_start_description);

        exempt_third_party_percent_help = (HelpButton) getView().findViewById(R.id.cardf_insurance_exempt_third_party_percent);
        exempt_driver_percent_help = (HelpButton) getView().findViewById(R.id.cardf_insurance_exempt_driver_percent);
        old_date = (SelectDate) getView().findViewById(R.id.card_fragment_insurance_old_date);
        old_company_id = (SpinnerView) getView().findViewById(R.id.card_fragment_insurance_old_company_id);
        exempt_third_party_percent = (SpinnerView) getView().findViewById(R.id.card_fragment_insurance_exempt_third_party_percent);
        exempt_driver_percent = (SpinnerView) getView().findViewById(R.id.card_fragment_insurance_exempt_driver_percent);
        cover = (SpinnerView) getView().findViewById(R.id.card_fragment_insurance_cover);
        use_type = (SpinnerView) getView().findViewById(R.id.card_fragment_insurance_use_type);
        switch_event = (Switch) getView().findViewById(R.id.card_fragment_insurance_switch);
        third_financial_damage_id = (SpinnerView) getView().findViewById(R.id.cardf_insurance_third_financial_damage_id);
        third_life_damage_id = (SpinnerView) getView().findViewById(R.id.card_fragment_insurance_third_life_damage_id);
        damage_driver_life_damage_id = (SpinnerView) getView().findViewById(R.id.card_fragment_insurance_damage_driver_life_damage_id);
        old_duration = (SpinnerView) getView().findViewById(R.id.card_fragment_insurance_old_duration);
        switch_event = (Switch) getView().findViewById(R.id.card_fragment_insurance_switch);
        edit = (ImageView) getView().findViewById(R.id.card_f_insurance_edit);
        back = (RippleButton) getView().findViewById(R.id.card_fragment_insurance_back);
        follow = (RippleButton) getView().findViewById(R.id.card_fragment_insurance_follow);
        cover_financial = (TextView) getView().findViewById(R.id.card_fragment_insurance_cover_financial);
        name_car = (TextView) getView().findViewById(R.id.card_fragment_insurance_name_car);

        cover_death = (TextView) getView().findViewById(R.id.card_fragment_insurance_cover_death);
        cover_driver = (TextView) getView().findViewById(R.id.card_fragment_insurance_cover_driver);
        during = (TextView) getView().findViewById(R.id.card_fragment_insurance_during);

        use_type_txt = (TextView) getView().findViewById(R.id.card_fragment_insurance_use_type_txt);
        model = (TextView) getView().findViewById(R.id.card_fragment_insurance_model);
        estelam = (RippleButton) getView().findViewById(R.id.card_fragment_insurance_estelam);
        lay_data_insurance = (LinearLayout) getView().findViewById(R.id.card_fragment_insurance_lay_data_insurance);
        // Initial pane state: the form and results are hidden, and the duration row is visible to
        // match the switch's unchecked start, while the damage types stay hidden.
        lay_data_insurance.setVisibility(View.GONE);
        lay_duration = (LinearLayout) getView().findViewById(R.id.card_fragment_insurance_lay_duration);
        lay_duration.setVisibility(View.VISIBLE);
        lay_list_insurance = (LinearLayout) getView().findViewById(R.id.card_fragment_insurance_lay_list_insurance);
        lay_list_insurance.setVisibility(View.GONE);
        lay_damage_type = (LinearLayout) getView().findViewById(R.id.card_fragment_insurance_lay_damage_type);
        lay_damage_type.setVisibility(View.GONE);

        recycler_view = (RecyclerView) getView().findViewById(R.id.recycler_insurance_list);

        model_car = (TextView) getView().findViewById(R.id.card_f_insurance_car_model);
        year_car = (TextView) getView().findViewById(R.id.card_f_insurance_year);
        user_car = (TextView) getView().findViewById(R.id.card_f_insurance_user_car);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recycler_view.setLayoutManager(mLayoutManager);

        adapter_recycler = new AdapterInsuranceThirdPartyRecycler();
        recycler_view.setAdapter(adapter_recycler);

        // The intro text comes from the current item of the card adapter, reached through a static
        // field of AdapterCarFeaturesRecycler.
        start_description.setText(AdapterCarFeaturesRecycler.static_fragmentBase.getCardAdapter().getCur_item().getStartDescription());

        // The screen opens on the inquiry prompt rather than on the form.
        lay_estelam.setVisibility(View.VISIBLE);
        lay_data_insurance.setVisibility(View.GONE);

        // Spinner data is loaded only when the user starts the inquiry, not when the fragment is
        // created.
        estelam_third_party.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initSpinner();
                lay_estelam.setVisibility(View.GONE);
                lay_data_insurance.setVisibility(View.VISIBLE);
            }
        });

        // The car model and year labels are read from the current car info; the edit dialog's
        // success callback refreshes them the same way.
        model_car.setText(FragmentCarInfo.getCurCarInfo().getCtypeTitle());
        year_car.setText(StringUtil.convertToString(FragmentCarInfo.getCurCarInfo().getCreateYear()));

        switch_event.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The check reads switch_event directly, which gives the same value as the
                // isChecked argument inside this callback.
                if (switch_event.isChecked()) {
                    lay_damage_type.setVisibility(View.VISIBLE);
                    lay_duration.setVisibility(View.GONE);
                } else {
                    lay_duration.setVisibility(View.VISIBLE);
                    lay_damage_type.setVisibility(View.GONE);
                }
            }
        });

        // Goes back from the results to the form, and the spinner selections remain because
        // nothing reloads them here.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lay_data_insurance.setVisibility(View.VISIBLE);
                lay_list_insurance.setVisibility(View.GONE);
                recycler_view.setVisibility(View.GONE);
            }
        });
        estelam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the previous date is checked; when it is missing, a toast asks the user to
                // complete the form and no request is sent.
                if (checkData()) {

                    // The adapter receives the same values, in the same order and with the same
                    // fixed 12, that request() sends to the server.
                    adapter_recycler.setData(old_date.getSelectedLong(), old_duration.getSelectedItemUid(), exempt_driver_percent.getSelectedItemUid(), exempt_third_party_percent.getSelectedItemUid(),
                            12, old_company_id.getSelectedItemUid(), switch_event.isChecked(), third_life_damage_id.getSelectedItemUid(),
                            third_financial_damage_id.getSelectedItemUid(), damage_driver_life_damage_id.getSelectedItemUid(), cover.getSelectedItemUid(),
                            use_type.getSelectedItemUid(), getChildFragmentManager());
                    request();
                } else {
                    NotificationMgr.getInstance().toast(R.string.cardf_insurance_complate_info);
                }
            }
        });

        // The help keys follow the chosen previous company; for example, uid 5 gives
        // insur_exempt_third_party_percent_5 and insur_exempt_driver_percent_5.
        old_company_id.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String uid = old_company_id.getItemByPosition(position).getUid();
                exempt_third_party_percent_help.setKey("insur_exempt_thired_party_percent_" + uid);
                exempt_driver_percent_help.setKey("insur_exempt_driver_percent_" + uid);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the car edit dialog on the current car info. Only a successful edit
                // updates the labels, and a failure leaves them as they are.
                DialogShowEditCar dialogShowEditCar = new DialogShowEditCar(HelperContext.getCurContext(), DialogShowEditCar
                        .ShowEditInfoDialogBox.creator_model, FragmentCarInfo.getCurCarInfo(), new CHD_Listener() {
                    @Override
                    public void afterSuccess(Object o) {
                        // After an edit the model label shows getCtypeTitle, as the initial load
                        // and the result header do.
                        model_car.setText(FragmentCarInfo.getCurCarInfo().getCtypeTitle());
                        year_car.setText(StringUtil.convertToString(FragmentCarInfo.getCurCarInfo().getCreateYear()));
                    }

                    @Override
                    public void afterFailed(Object o) {

                    }
                });
                dialogShowEditCar.show();
            }
        });

        // This button only shows a toast.
        follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NotificationMgr.getInstance().toast(R.string.cardf_insurance_soon);
            }
        });
    }

    /**
     * Each spinner loads its options from an enum call and uses a key that starts with the current
     * car uid and an underscore. For example, car uid abc gives abc_insur_cover, so different cars
     * never share a key.
     */
    public void initSpinner() {
        String car_uid = SettingMgr.getInstance().getCurCarUid() + "_";

        old_company_id.spinnerLoadDataSaveSelected(ApiIntermediate.insuranceEnumCompanies(new ReqDto()), car_uid + "insur_old_company");
        cover.spinnerLoadDataSaveSelected(ApiIntermediate.insuranceEnumCover(new ReqDto()), car_uid + "insur_cover");
        exempt_third_party_percent.spinnerLoadDataSaveSelected(ApiIntermediate.insuranceEnumExemptThirdParty(new ReqDto()), car_uid + "insur_exempt_third_party_percent");
        exempt_driver_percent.spinnerLoadDataSaveSelected(ApiIntermediate.insuranceEnumExemptDriver(new ReqDto()), car_uid + "insur_exempt_driver_percent");
        use_type.spinnerLoadDataSaveSelected(ApiIntermediate.insuranceEnumCarTypes(new ReqDto()), car_uid + "insur_use_type");
        old_duration.spinnerLoadDataSaveSelected(ApiIntermediate.insuranceEnumOldDuration(new ReqDto()), car_uid + "insur_old_duration");
        // The three damage pickers load the same damage options but each one keeps its own key.
        third_financial_damage_id.spinnerLoadDataSaveSelected(ApiIntermediate.insuranceEnumDamages(new ReqDto()), car_uid + "insur_third_financial_damage_id");
        third_life_damage_id.spinnerLoadDataSaveSelected(ApiIntermediate.insuranceEnumDamages(new ReqDto()), car_uid + "insur_third_life_damage_id");
        damage_driver_life_damage_id.spinnerLoadDataSaveSelected(ApiIntermediate.insuranceEnumDamages(new ReqDto()), car_uid + "insur_damage_driver_life_damage_id");
    }

    /**
     * Only the previous date is required; the other pickers are sent with whatever they currently
     * hold.
     */
    private boolean checkData() {
        boolean isOK = true;
        if (!old_date.isSelected()) {
            isOK = false;
        }
        return isOK;
    }

    /**
     * Builds the price request from the current car uid and the present spinner values, then runs
     * it through HelperDialog.loadData.
     */
    private void request() {
        Call<ResInsuranceReqPriceDto> caller = ApiIntermediate.insuranceReqPrice(new ReqInsuranceReqPriceDto(SettingMgr.getInstance().getCurCarUid(),
                old_date.getSelectedLong(), old_duration.getSelectedItemUid(), exempt_driver_percent.getSelectedItemUid(), exempt_third_party_percent.getSelectedItemUid(),
                12, old_company_id.getSelectedItemUid(), switch_event.isChecked(), third_life_damage_id.getSelectedItemUid(),
                third_financial_damage_id.getSelectedItemUid(), damage_driver_life_damage_id.getSelectedItemUid(), cover.getSelectedItemUid(),
                use_type.getSelectedItemUid()));

        HelperDialog.loadData(caller, new CHD_Listener<Response<ResInsuranceReqPriceDto>>() {
            @Override
            public void afterSuccess(Response<ResInsuranceReqPriceDto> resInsuranceReqPriceDtoResponse) {
                ResInsuranceReqPriceDto r = resInsuranceReqPriceDtoResponse.body();
                // Only a non-null results object switches to the results pane; otherwise the form
                // stays on screen.
                if (r.getResults() != null) {
                    lay_data_insurance.setVisibility(View.GONE);
                    lay_list_insurance.setVisibility(View.VISIBLE);
                    recycler_view.setVisibility(View.VISIBLE);
                    // The results header shows the car title, cover amounts formatted in toman,
                    // the car year and the chosen use type title.
                    name_car.setText(FragmentCarInfo.getCurCarInfo().getCtypeTitle());
                    cover_death.setText(StringUtil.connecteToToman(r.getResults().getCoverDeath()));
                    cover_driver.setText(StringUtil.connecteToToman(r.getResults().getCoverDriver()));
                    model.setText(String.valueOf(FragmentCarInfo.getCurCarInfo().getCreateYear()));
                    use_type_txt.setText(use_type.getSelectedItemTitle());
                    cover_financial.setText(StringUtil.connecteToToman(r.getResults().getCoverFinancial()));
                    // The quote list replaces the adapter's previous items.
                    adapter_recycler.swapItems(r.getResults().getInsurances());
                    if (r.getResults().getInsurances() != null) {
                        // updateState is called once per quote with the price label and that
                        // quote's price in toman.
                        for (ResInsuranceReqPriceDto.ResultsModelItem.InsurancesModelItem modelItem : r.getResults().getInsurances()) {
                            getCardAdapter().updateState(getString(R.string.cardf_insurance_price_insur) + StringUtil.connecteToToman(modelItem.getPrice()));
                        }
                    }
                }
            }

            // A failed request leaves the form visible and unchanged.
            @Override
            public void afterFailed(Response<ResInsuranceReqPriceDto> resInsuranceReqPriceDtoResponse) {

            }
        });
    }

    @Override
    public String getState() {
        // This is the text shown before any inquiry; after quotes arrive, request() sends price
        // text through updateState instead.
        return HelperContext.getCurContext().getString(R.string.cardf_insurance_without_inquiry);
    }
}
