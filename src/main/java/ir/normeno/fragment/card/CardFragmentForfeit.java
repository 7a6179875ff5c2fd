/*
 * Runs the fine inquiry card for the current car and pays selected items. onActivityCreated binds
 * the views, shows either the first-request panel or the request-again panel depending on whether
 * a cached response exists, and wires the buttons. Each inquiry goes through requestData, or
 * requestCashData for the cached copy, and then into updateUI. updateUI either shows a captcha,
 * storing extra_header for the next request, or fills the summary and the item list. The adapter
 * callbacks keep a running price over the selected items, and requestPay turns that selection into
 * one bill request whose returned link is opened.
 */
package ir.normeno.fragment.card;

import android.content.Intent;
import android.net.Uri;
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

import com.stfalcon.chatkit.messages.MessagesListAdapter;

import ir.normeno.R;
import ir.normeno.custom_view.RippleButton;
import ir.normeno.database.RestResponseCache;
import ir.normeno.database.RestResponseCacheMgr;
import ir.normeno.dto.ResBillRequestPayDto;
import ir.normeno.dto.ResForfeitDto;
import ir.normeno.dto.request.ReqBillRequestPayDto;
import ir.normeno.dto.request.ReqForfeitDto;
import ir.normeno.fragment.FragmentCarInfo;
import ir.normeno.fragment.adapter.AdapterCarFeaturesRecycler;
import ir.normeno.fragment.adapter.AdapterForfeitRecycler;
import ir.normeno.fragment.dialog.DialogShowEditCar;
import ir.normeno.util.CHD_Listener;
import ir.normeno.util.HelperContext;
import ir.normeno.util.HelperDialog;
import ir.normeno.util.ImageMgr;
import ir.normeno.util.NotificationMgr;
import ir.normeno.util.SettingMgr;
import ir.normeno.util.StringUtil;
import ir.normeno.web_service.ApiIntermediate;

import java.util.LinkedList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Card fragment whose views all come from card_fragment_forfeit and are looked up in
 * onActivityCreated, so no click handler or updateUI call can run before that method has finished.
 */
public class CardFragmentForfeit extends BaseCardFragment implements MessagesListAdapter.SelectionListener,MessagesListAdapter.OnLoadMoreListener {


    /**
     * Panel holding the first inquiry button, shown at start only when no cached response is
     * found.
     */
    LinearLayout estelam_request_lay;
    RippleButton estelam_btn;

    /**
     * Captcha panel, hidden at start and made visible by updateUI when the answer carries a
     * captcha URL; its edit text supplies the captcha for estelam_captcha_btn.
     */
    LinearLayout captcha_lay;
    ImageView captcha_img;
    EditText captcha_edittext;
    RippleButton estelam_captcha_btn;
    ImageView refresh;
    RippleButton again_estelam;
    RippleButton display_estelam;
    RippleButton sms_estelam;
    RippleButton pay;

    /**
     * Result views filled by updateUI from the sum and plate fields of the response.
     */
    ImageView pelak_img;
    TextView forfeit_price;
    TextView forfeit_total;
    TextView without_forfeit;
    LinearLayout forfeit_list_lay;
   RecyclerView recycler_view;
    LinearLayout pay_lay;
    TextView txt_price_pay;
    LinearLayout request_again_lay;
    /**
     * List adapter that owns the selection; its callbacks keep price in step and requestPay reads
     * its selected items.
     */
    AdapterForfeitRecycler adapter_recycler;
    /**
     * Running total of getKhalafPrice over selected items, reset to 0 at each onActivityCreated
     * and changed only by the adapter callbacks.
     */
    Long price;
    TextView start_description;
    /**
     * Value taken from the last captcha response and sent with every following ReqForfeitDto, so a
     * typed captcha travels with the header it belongs to; empty until a captcha arrives.
     */
    String extra_header="";


    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // Inflates without attaching; the framework adds the returned view itself.
        return inflater.inflate(R.layout.card_fragment_forfeit, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starts the selection total from zero each time the view is rebuilt.
        price=0L;
        refresh=(ImageView)this.getView().findViewById(R.id.forfeit_captcha_refresh);

        display_estelam=(RippleButton)this.getView().findViewById(R.id.forfeit_display_previous);
        again_estelam=(RippleButton)this.getView().findViewById(R.id.forfeit_again_estelam);
        sms_estelam=(RippleButton)this.getView().findViewById(R.id.forfeit_sms_estelam);
        estelam_btn=(RippleButton)this.getView().findViewById(R.id.forfeit_estelam_btn);

        captcha_img=(ImageView)this.getView().findViewById(R.id.forfeit_captcha_url_img);
        captcha_edittext=(EditText)this.getView().findViewById(R.id.forfeit_captcha_url_edit_txt);
        estelam_captcha_btn=(RippleButton) this.getView().findViewById(R.id.forfeit_captcha_url_btn);

        pelak_img=(ImageView)this.getView().findViewById(R.id.forfeit_pelak_img);
        forfeit_price=(TextView)this.getView().findViewById(R.id.forfeit_price);
        forfeit_total=(TextView)this.getView().findViewById(R.id.forfeit_total);
        without_forfeit=(TextView)this.getView().findViewById(R.id.card_fragment_forfiet_without_forfeit);
        estelam_request_lay=(LinearLayout)this.getView().findViewById(R.id.forfeit_estelam_request);
        captcha_lay=(LinearLayout)this.getView().findViewById(R.id.forfeit_captcha);
        forfeit_list_lay=(LinearLayout)this.getView().findViewById(R.id.forfeit_list);
        txt_price_pay=(TextView)this.getView().findViewById(R.id.forfeit_price_for_pay);
        start_description=(TextView)this.getView().findViewById(R.id.card_fragment_txt_estelam);
        // Prompt shown until something is selected; onDelete restores it when the total returns to
        // 0.
        txt_price_pay.setText(HelperContext.getCurContext().getString(R.string.cardf_forfeit_select_item));
        pay=(RippleButton)this.getView().findViewById(R.id.forfeit_pay);
        request_again_lay=(LinearLayout)this.getView().findViewById(R.id.forfeit_estelam_request_again_lay);
        // Pay stays hidden until the adapter reports a selection.
        pay.setVisibility(View.GONE);

        pay_lay=(LinearLayout)getView().findViewById(R.id.forfeit_pay_layout);
        captcha_lay.setVisibility(View.GONE);

        forfeit_list_lay.setVisibility(View.GONE);


        recycler_view = (RecyclerView) getView().findViewById(R.id.recycler_forfeit_list);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this.getContext());
        recycler_view.setLayoutManager(mLayoutManager);

        // The description comes from the current item of the shared static card adapter.
        start_description.setText(AdapterCarFeaturesRecycler.static_fragmentBase.getCardAdapter().getCur_item().getStartDescription());
        // A cached response for this car, barcode and current extra_header shows the request-again
        // panel, which offers the cached view or a new inquiry; otherwise the first-request panel
        // is shown.
        if (haveForfeitData()){
            request_again_lay.setVisibility(View.VISIBLE);
            estelam_request_lay.setVisibility(View.GONE);

        }else{

            request_again_lay.setVisibility(View.GONE);
            estelam_request_lay.setVisibility(View.VISIBLE);
        }
        // Refresh sends a new request with an empty captcha; if the answer carries a captcha URL,
        // updateUI reloads the image.
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                requestData("");
            }
        });
        // Callbacks from the adapter when an item is selected or removed; both adjust price from
        // the item's getKhalafPrice.
        adapter_recycler=new AdapterForfeitRecycler(new AdapterForfeitRecycler.PayButtonListener() {
            @Override
            public void onSelected(ResForfeitDto.ResultsModelItem.Forfeit_infoModelItem.ResultModelItem.KhalafiModelItem item) {
                // The total grows only when the adapter's selection is non-empty; for example
                // selecting items of 50000 and 20000 gives price 70000 and the pay button visible.
                if(adapter_recycler.getSelected_bill().isEmpty()){
                    pay.setVisibility(View.GONE);

                }else {
                    pay.setVisibility(View.VISIBLE);

                    price = price + item.getKhalafPrice();
                    txt_price_pay.setText(HelperContext.getCurContext().getString(R.string.cardf_forfeit_price_for_pay)+" " +StringUtil.connecteToToman(price));
                }
            }

            @Override
            public void onDelete(ResForfeitDto.ResultsModelItem.Forfeit_infoModelItem.ResultModelItem.KhalafiModelItem item) {
                // Removing the 20000 item from a 70000 total leaves 50000 and keeps pay visible;
                // removing the last one brings the total to 0, which restores the prompt and hides
                // pay.
                price=price-item.getKhalafPrice();
                if(price==0){
                    txt_price_pay.setText(HelperContext.getCurContext().getString(R.string.cardf_forfeit_select_item));
                    pay.setVisibility(View.GONE);

                }else{
                    txt_price_pay.setText(HelperContext.getCurContext().getString(R.string.cardf_forfeit_price_for_pay)+StringUtil.connecteToToman(price));

                }
            }
        });
        recycler_view.setAdapter(adapter_recycler);




        // An inquiry needs a barcode; without one the edit dialog opens, and its success callback
        // starts the inquiry instead.
        estelam_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(FragmentCarInfo.getCurCarInfo().getBarcode())) {
                    showEditInfoDialog(DialogShowEditCar.ShowEditInfoDialogBox.barcode);
                } else {
                    requestData("");
                }
            }
        });

        // Sends the typed captcha; requestData passes it through StringUtil.correctText.
        estelam_captcha_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(FragmentCarInfo.getCurCarInfo().getBarcode())) {
                    showEditInfoDialog(DialogShowEditCar.ShowEditInfoDialogBox.barcode);
                } else {

                    requestData(captcha_edittext.getText().toString());
                }
            }
        });

        pay_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPay();

            }
        });

        again_estelam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(FragmentCarInfo.getCurCarInfo().getBarcode())) {
                    showEditInfoDialog(DialogShowEditCar.ShowEditInfoDialogBox.barcode);
                } else {
                    requestData("");
                }

            }
        });
        // Shows the last cached response without a network call.
        display_estelam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                requestCashData();
            }
        });
        // Only shows an info dialog; no request is made.
        sms_estelam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NotificationMgr.getInstance().dialog("INFO", HelperContext.getCurContext().getString(R.string.cardf_forfeit_soon));

            }
        });
    }

    /**
     * Builds the same request as requestData with an empty captcha, but never executes the Call;
     * its URL path and the request's cache key only locate the last cached response. When nothing
     * is cached the screen is left as it is.
     */
    private void requestCashData() {


        ReqForfeitDto req=new ReqForfeitDto(SettingMgr.getInstance().getCurCarUid(), StringUtil.correctText(FragmentCarInfo.getCurCarInfo().getBarcode()),"",extra_header);
        Call<ResForfeitDto> caller = ApiIntermediate.carForfeitRequest(req);

        RestResponseCache cc= RestResponseCacheMgr.getInstance().getLastAvailable(caller.request().url().encodedPath(),req.getCacheKey(), ResForfeitDto.class);
        if(cc!=null) {

            ResForfeitDto body = cc.getResponseBody(ResForfeitDto.class);

            updateUI(body);
        }


    }

    /**
     * Same cache lookup as requestCashData, reduced to whether an entry exists; at
     * onActivityCreated extra_header is still empty, so the key uses an empty header.
     */
    private boolean haveForfeitData() {
        ReqForfeitDto req=new ReqForfeitDto(SettingMgr.getInstance().getCurCarUid(), StringUtil.correctText(FragmentCarInfo.getCurCarInfo().getBarcode()),"",extra_header);
        Call<ResForfeitDto> caller = ApiIntermediate.carForfeitRequest(req);

        RestResponseCache cc= RestResponseCacheMgr.getInstance().getLastAvailable(caller.request().url().encodedPath(),req.getCacheKey(), ResForfeitDto.class);
        if(cc!=null)

            return true;

        else
            return false;
    }

    /**
     * Sends a live inquiry with the current car uid, corrected barcode, corrected captcha and the
     * stored extra_header.
     */
    private void requestData(String captcha) {
        ReqForfeitDto req=new ReqForfeitDto(SettingMgr.getInstance().getCurCarUid(), StringUtil.correctText(FragmentCarInfo.getCurCarInfo().getBarcode()),StringUtil.correctText(captcha),extra_header);
        Call<ResForfeitDto> caller = ApiIntermediate.carForfeitRequest(req);

        // HelperDialog.loadData runs the call; a success hands the body to updateUI, and a failure
        // changes nothing here.
        HelperDialog.loadData(getActivity(), caller, new CHD_Listener<Response<ResForfeitDto>>() {
            @Override
            public void afterSuccess(Response<ResForfeitDto> resForfeitDtoResponse) {
                ResForfeitDto body = resForfeitDtoResponse.body();
                updateUI(body);
            }

            @Override
            public void afterFailed(Response<ResForfeitDto> resForfeitDtoResponse) {

            }
        });
    }

    /**
     * A body without results changes nothing. Otherwise both request panels are hidden, and the
     * answer is treated either as a captcha or as fine data, with the captcha URL checked first.
     */
    private void updateUI(ResForfeitDto body) {

        if (body.getResults() != null) {
            final ResForfeitDto.ResultsModelItem item = body.getResults();
            estelam_request_lay.setVisibility(View.GONE);
            request_again_lay.setVisibility(View.GONE);
            // Tells the card adapter a fresh answer arrived.
            getCardAdapter().updateDate();
            if (item.getCaptchaUrl() != null) {
                //is equal to url of image-captcha

                ImageMgr.getInstance().loadInto(item.getCaptchaUrl(), captcha_img);
                // Stored so the next request, including the captcha submission, carries the header
                // from this answer.
                extra_header=item.getExtraHeader();
                captcha_lay.setVisibility(View.VISIBLE);

            } else if (item.getForfeitInfo() != null) {
                //is equal to forfeit information

                captcha_lay.setVisibility(View.GONE);
                // The plate image and the zero-sum case need both a result and a plate value.
                if (item.getForfeitInfo().getResult() != null && item.getForfeitInfo().getResult().getPelak()!=null) {
                    if (item.getForfeitInfo().getResult().getSum() != null && item.getForfeitInfo().getResult().getSum().getPrice() != null) {
                        // A zero sum hides payment and the plate and shows the no-fines text
                        // instead.
                        if (item.getForfeitInfo().getResult().getSum().getPrice() == 0) {
                            pay_lay.setVisibility(View.GONE);
                            pelak_img.setVisibility(View.GONE);
                            without_forfeit.setVisibility(View.VISIBLE);


                        } else {
                            pelak_img.setVisibility(View.VISIBLE);
                            // The plate value is put into the image query with each '|' replaced
                            // by '_', so "12|345" becomes "12_345".
                            ImageMgr.getInstance().loadInto("http://tools.example/pelak/?t=p&f="+ item.getForfeitInfo().getResult().getPelak().replace("|", "_"), pelak_img);

                        }
                    }

                    // The sum and count are shown when a sum is present.
                    if (item.getForfeitInfo().getResult().getSum() != null) {
                        // Summary text is set whenever a sum exists, even when its price was null
                        // in the check above.
                        forfeit_price.setText(getString(R.string.cardf_forfeit_price_all_forfeit) + StringUtil.connecteToToman(item.getForfeitInfo().getResult().getSum().getPrice()));
                        forfeit_total.setText((item.getForfeitInfo().getResult().getSum().getCount()) + getString(R.string.cardf_forfeit_item));
                        // The same total text becomes the card's state line in the card adapter.
                        getCardAdapter().updateState(getString(R.string.cardf_forfeit_price_all_forfeit) + StringUtil.connecteToToman(item.getForfeitInfo().getResult().getSum().getPrice()));
                    }

                }

                else{
                    // Reached when there is no result or no plate value.
                    pelak_img.setVisibility(View.GONE);
                }
                // The list panel is shown for every fine-data answer, even when the result is
                // missing.
                forfeit_list_lay.setVisibility(View.VISIBLE);

                // The list is swapped in even when the plate branch was skipped (but not without a
                // result), and the group-pay flag from the server is passed to the adapter with
                // the items.
                if (item.getForfeitInfo().getResult() != null)
                    adapter_recycler.swapItems(item.getForfeitInfo().getResult().getKhalafi(), item.getForfeitInfo().getResult().getCan_group_pay());
            }
        }
    }

    /**
     * Turns each selected adapter item into a BillItem with its bill id, pay id, the constant "CB"
     * and the car's barcode, and sends them all in one request.
     */
    private void requestPay() {

        List<ReqBillRequestPayDto.BillItem> bills=new LinkedList<>();
        for (ResForfeitDto.ResultsModelItem.Forfeit_infoModelItem.ResultModelItem.KhalafiModelItem item: adapter_recycler.getSelected_bill()) {
            bills.add(new ReqBillRequestPayDto.BillItem(item.getKhalafBillid(),item.getKhalafBillpay(),"CB", FragmentCarInfo.getCurCarInfo().getBarcode()));
        }
        Call<ResBillRequestPayDto> caller = ApiIntermediate.billRequest(new ReqBillRequestPayDto(bills));
        HelperDialog.loadData(getActivity(), caller, new CHD_Listener<Response<ResBillRequestPayDto>>() {
            @Override
            public void afterSuccess(Response<ResBillRequestPayDto> resPayForfeitDtoResponse) {
                ResBillRequestPayDto body = resPayForfeitDtoResponse.body();
                if (body.getResults() != null) {
                    ResBillRequestPayDto.ResultsModelItem item = body.getResults();

                    // On success the returned pay link is opened with ACTION_VIEW from the current
                    // context; an answer without results does nothing.
                    Uri uri = Uri.parse(item.getPayLink());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    HelperContext.getCurContext().startActivity(intent);

                }
            }

            @Override
            public void afterFailed(Response<ResBillRequestPayDto> resPayForfeitDtoResponse) {

            }
        });

    }

    /**
     * Opens the car edit dialog for the given field; saving triggers a fresh inquiry with an empty
     * captcha.
     */
    public void showEditInfoDialog(DialogShowEditCar.ShowEditInfoDialogBox editcar) {
        DialogShowEditCar dialogShowEditCar = new DialogShowEditCar(HelperContext.getCurContext(), editcar, FragmentCarInfo.getCurCarInfo(), new CHD_Listener() {
            @Override
            public void afterSuccess(Object o) {
                requestData("");
            }

            @Override
            public void afterFailed(Object o) {

            }
        });
        dialogShowEditCar.show();
    }


    /**
     * Returns the fixed no-inquiry text; the text after an inquiry is pushed through updateState
     * instead.
     */
    @Override
    public String getState() {
        return HelperContext.getCurContext().getString(R.string.cardf_forfeit_without_inquiry);
    }

    /**
     * Interface callback from MessagesListAdapter; no action here.
     */
    @Override
    public void onLoadMore(int page, int totalItemsCount) {

    }

    /**
     * Interface callback from MessagesListAdapter; the selection count is not used.
     */
    @Override
    public void onSelectionChanged(int count) {

    }
}
