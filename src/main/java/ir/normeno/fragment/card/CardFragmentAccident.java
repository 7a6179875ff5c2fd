/*
 * Runs an accident-record inquiry for the current car and shows the result inside a card. The
 * inquiry button first makes sure the car has a VIN, opening an edit dialog when it does not, and
 * then calls requestData. The server reply goes to updateUI and takes one of two forms. One asks
 * for a captcha: its image is shown and its extra header is kept, so the captcha button can send
 * the answer. The other carries the accident list: it fills the recycler, toggles the empty-list
 * and message panels, and updates the card's state text through the card view holder. extra_header
 * is the state that ties a captcha request to the answer sent for it.
 */
package ir.normeno.fragment.card;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.normeno.R;
import ir.normeno.custom_view.RippleButton;
import ir.normeno.dto.ResCarAccidentDto;
import ir.normeno.dto.request.ReqCarAccidentDto;
import ir.normeno.fragment.FragmentCarInfo;
import ir.normeno.fragment.adapter.AdapterAccidentRecycler;
import ir.normeno.fragment.adapter.AdapterCarFeaturesRecycler;
import ir.normeno.fragment.dialog.DialogShowEditCar;
import ir.normeno.util.CHD_Listener;
import ir.normeno.util.HelperContext;
import ir.normeno.util.HelperDialog;
import ir.normeno.util.ImageMgr;
import ir.normeno.util.StringUtil;
import ir.normeno.web_service.ApiIntermediate;

import retrofit2.Call;
import retrofit2.Response;

public class CardFragmentAccident extends BaseCardFragment {

    LinearLayout captcha_lay;
    LinearLayout estelam_lay;
    LinearLayout no_list_lay;
    LinearLayout server_massage_lay;
    TextView server_massage_txt;
    TextView start_description;
    RippleButton estelam_btn;
    RippleButton captcha_btn;
    ImageView captcha_img;
    EditText captcha_code_et;
    RecyclerView list_accident;
    /**
     * Header value the server sends with a captcha reply; requestData sends it back with the typed
     * answer, and it is cleared before each fresh inquiry.
     */
    String extra_header = "";
    AdapterAccidentRecycler adapter_recycler;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.card_fragment_accident, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        estelam_lay = (LinearLayout) getView().findViewById(R.id.card_fragment_accident_estelam_ley);
        captcha_lay = (LinearLayout) getView().findViewById(R.id.card_fragment_accident_captcha_lay);
        // The captcha, empty-list and server-message panels start hidden; updateUI shows only the
        // panels a reply calls for.
        captcha_lay.setVisibility(View.GONE);
        no_list_lay = (LinearLayout) getView().findViewById(R.id.card_fragment_accident_no_item_in_list_lay);
        no_list_lay.setVisibility(View.GONE);
        server_massage_lay = (LinearLayout) getView().findViewById(R.id.card_fragment_accident_server_massage_lay);
        server_massage_lay.setVisibility(View.GONE);
        server_massage_txt = (TextView) getView().findViewById(R.id.card_fragment_accident_server_massage_txt);
        start_description = (TextView) getView().findViewById(R.id.card_f_accident_start_description);
        estelam_btn = (RippleButton) getView().findViewById(R.id.card_fragment_accident_estelam_btn);
        captcha_btn = (RippleButton) getView().findViewById(R.id.card_fragment_accident_estelam_captcha_btn);
        captcha_img = (ImageView) getView().findViewById(R.id.cardf_accident_captcha_url_img);
        captcha_code_et = (EditText) getView().findViewById(R.id.card_fragment_captcha_url_edit_txt);
        list_accident = (RecyclerView) getView().findViewById(R.id.recycler_accident_list);
        adapter_recycler = new AdapterAccidentRecycler();
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        list_accident.setLayoutManager(mLayoutManager);
        list_accident.setAdapter(adapter_recycler);
        // The start text is read from the current item of the card adapter held by
        // AdapterCarFeaturesRecycler's static fragment, not from this fragment's own cardAdapter
        // field.
        start_description.setText(AdapterCarFeaturesRecycler.static_fragmentBase.getCardAdapter().getCur_item().getStartDescription());
        estelam_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset so a new inquiry does not send a header left over from an earlier captcha
                // reply.
                extra_header = "";
                // Without a VIN no request is sent; the dialog asks for one, and only its
                // afterSuccess goes on to request data, while afterFailed does nothing.
                if (TextUtils.isEmpty(FragmentCarInfo.getCurCarInfo().getVin())) {
                    DialogShowEditCar dialogShowEditCar = new DialogShowEditCar(HelperContext.getCurContext(), DialogShowEditCar.ShowEditInfoDialogBox.vin, FragmentCarInfo.getCurCarInfo(), new CHD_Listener() {
                        @Override
                        public void afterSuccess(Object response) {
                            requestData("");
                        }

                        @Override
                        public void afterFailed(Object response) {

                        }
                    });
                    dialogShowEditCar.show();
                } else {
                    requestData("");
                }
            }
        });
        captcha_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the typed captcha together with the extra_header kept from the reply that
                // asked for it.
                requestData(captcha_code_et.getText().toString());
            }
        });
    }

    /**
     * Builds the request from the current car's uid, the captcha text (empty on a first try) and
     * extra_header; a successful reply goes to updateUI, and a failed one changes nothing on
     * screen.
     */
    private void requestData(String captcha) {
        Call<ResCarAccidentDto> caller = ApiIntermediate.carAccident(new ReqCarAccidentDto(FragmentCarInfo.getCurCarInfo().getUid(),
                captcha, extra_header));
        HelperDialog.loadData(
                caller, new CHD_Listener<Response<ResCarAccidentDto>>() {
                    @Override
                    public void afterSuccess(Response<ResCarAccidentDto> response) {
                        ResCarAccidentDto body = response.body();
                        updateUI(body);
                    }

                    @Override
                    public void afterFailed(Response<ResCarAccidentDto> response) {
                    }
                });
    }

    /**
     * Does nothing when results are null. A non-empty captcha URL takes priority over any accident
     * data in the same reply; accident data is used only when both accidentInfo and its result are
     * present.
     */
    private void updateUI(ResCarAccidentDto carAccidentDto) {
        if (carAccidentDto.getResults() != null) {
            ResCarAccidentDto.ResultsModelItem item = carAccidentDto.getResults();
            // The inquiry button panel is hidden once any result arrives, so further tries can
            // only go through the captcha button.
            estelam_lay.setVisibility(View.GONE);
            if (!StringUtil.isEmpty(item.getCaptchaUrl())) {
                // The server wants a captcha; its extra header is sent back with the answer
                ImageMgr.getInstance().loadInto(item.getCaptchaUrl(), captcha_img);
                extra_header = item.getExtraHeader();
                captcha_lay.setVisibility(View.VISIBLE);
            } else {
                if (item.getAccidentInfo() != null && item.getAccidentInfo().getResult() != null) {
                    captcha_lay.setVisibility(View.GONE);
                    // Only a real accident result refreshes the card's date; a captcha reply
                    // leaves it unchanged.
                    getCardAdapter().updateDate();
                    // For example, a totalsize of 3 fills the list and sets the state to the
                    // number string, a space, 3, a space and the record string; a totalsize of 0
                    // shows the empty-list panel and the no-record state instead.
                    if (item.getAccidentInfo().getResult().getTotalsize() != 0) {
                        list_accident.setVisibility(View.VISIBLE);
                        adapter_recycler.swapItems(item.getAccidentInfo().getResult().getItems());
                        no_list_lay.setVisibility(View.GONE);
                        getCardAdapter().updateState(HelperContext.getCurContext().getString(R.string.cardf_accident_number) + " " +
                                item.getAccidentInfo().getResult().getTotalsize() + " " +
                                HelperContext.getCurContext().getString(R.string.cardf_accident_record_accident));
                    } else {
                        no_list_lay.setVisibility(View.VISIBLE);
                        getCardAdapter().updateState(HelperContext.getCurContext().getString(R.string.cardf_accident_no_accident_record));
                    }
                    // The message panel is shown only when the server sent a non-empty message
                    // alongside the result.
                    if (!StringUtil.isEmpty(item.getAccidentInfo().getMessage())) {
                        server_massage_lay.setVisibility(View.VISIBLE);
                        server_massage_txt.setText(item.getAccidentInfo().getMessage());
                    }
                }
            }
        }
    }

    @Override
    public String getState() {
        // State text shown before any inquiry has run, read from the current context's string
        // resources.
        return HelperContext.getCurContext().getString(R.string.cardf_accident_no_estelam);
    }
}
