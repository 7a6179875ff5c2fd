/*
 * Shows one invoice (factor) with its line items, total and dates, and offers the workflow buttons
 * that fit its state and the current user's side. The constructor used decides how it starts: an
 * item is displayed as given, a uid is fetched from the server, and an add request is first posted
 * to the server and its result shown. Every server reply that has results goes through updateUI,
 * which records the factor's uid, refills the views and recomputes which buttons are visible, so a
 * state change made through changeState redraws the same dialog. A reply without results, or a
 * failed call, closes the dialog, except that a successful order hands its result to
 * OnOrderListener instead.
 */
package ir.normeno.fragment.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import ir.normeno.R;
import ir.normeno.custom_view.DialogHeader;
import ir.normeno.custom_view.RippleButton;
import ir.normeno.dto.ResFactorInfoDto;
import ir.normeno.dto.request.ReqFactorAddDto;
import ir.normeno.dto.request.ReqFactorChangeStateDto;
import ir.normeno.dto.request.base.ReqUidDto;
import ir.normeno.fragment.adapter.AdapterFactorInfoRecycler;
import ir.normeno.util.CHD_Listener;
import ir.normeno.util.DateMgr;
import ir.normeno.util.HelperContext;
import ir.normeno.util.HelperDialog;
import ir.normeno.util.NotificationMgr;
import ir.normeno.util.SettingMgr;
import ir.normeno.util.StringUtil;
import ir.normeno.web_service.ApiIntermediate;
import ir.hamsaa.persiandatepicker.Listener;
import ir.hamsaa.persiandatepicker.PersianDatePickerDialog;
import ir.hamsaa.persiandatepicker.util.PersianCalendar;

import retrofit2.Call;
import retrofit2.Response;

public class DialogFactorInfo extends BaseDialog {
    /**
     * Sent with every state change; nothing in this class reassigns description or pay_method,
     * while es_delivery_line stays 0 until a delivery date is picked in showCalender, where it is
     * stored in seconds.
     */
    private String description = "", pay_method = "";
    private Long es_delivery_line = 0L;
    RecyclerView recycler_view;
    AdapterFactorInfoRecycler adapter_recycler;

    DialogHeader dialogHeader;
    TextView buyer_workplace, indicator_code, sum, address, state_title, date_delivery, date_delivery_editable;
    /**
     * Set only by the first constructor; when present it is shown directly without a server call.
     */
    ResFactorInfoDto.ResultsModelItem resFactorInfoDtoItem;
    TextView registerline, pay_method_txt;
    Spinner pay_method_sp;

    RippleButton btn_order;
    RippleButton btn_cancel;
    RippleButton btn_accept;
    RippleButton btn_reject;
    RippleButton btn_preparation;
    RippleButton btn_delivered;
    RippleButton btn_delivering;
    RippleButton btn_finished;
    /**
     * Set only by the add constructor together with onOrderListener; its presence is what lets the
     * order button act and lets a picked delivery date be copied into the request.
     */
    ReqFactorAddDto reqFactorAddDto;
    OnOrderListener onOrderListener;
    /**
     * Uid of the factor being shown: given by the uid constructor, then overwritten by updateUI
     * with the uid of each displayed result, so changeState targets the factor last displayed.
     */
    String factor_uid;

    /**
     * Display mode: the item is rendered in onCreateBaseDialog without fetching.
     */
    public DialogFactorInfo(@NonNull Context context, ResFactorInfoDto.ResultsModelItem resFactorInfoDtoItem) {
        super(context);
        this.resFactorInfoDtoItem = resFactorInfoDtoItem;
    }

    /**
     * Create-then-order mode: the request is posted with factorAdd when the dialog is created, and
     * the order button later posts the same object with factorOrder, carrying any delivery date
     * picked in between.
     */
    public DialogFactorInfo(@NonNull Context context, ReqFactorAddDto reqFactorAddDto, OnOrderListener onOrderListener) {
        super(context);
        this.reqFactorAddDto = reqFactorAddDto;
        this.onOrderListener = onOrderListener;
    }

    /**
     * Fetch mode: the factor is loaded by uid when the dialog is created.
     */
    public DialogFactorInfo(@NonNull Context context, String factor_uid) {
        super(context);
        this.factor_uid = factor_uid;

    }

    /**
     * Sets none of the three sources, so the dialog opens with every workflow button hidden and no
     * data load.
     */
    public DialogFactorInfo(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreateBaseDialog(Bundle savedInstanceState) {
        // All views must be looked up before hideAllBtn and the listeners below, since those
        // dereference every one of these fields.
        setContentView(R.layout.dialog_factor_info);
        sum = (TextView) findViewById(R.id.dialog_factor_info_sum);
        indicator_code = (TextView) findViewById(R.id.dialog_factor_info_indicator_code);
        buyer_workplace = (TextView) findViewById(R.id.dialog_factor_info_buyer_workplace_title);
        registerline = (TextView) findViewById(R.id.dialog_factor_info_registerline);
        address = (TextView) findViewById(R.id.dialog_factor_info_address);
        pay_method_sp = (Spinner) findViewById(R.id.dialog_factor_info_pay_method_sp);
        pay_method_txt = (TextView) findViewById(R.id.dialog_factor_info_pay_method_txt);
        state_title = (TextView) findViewById(R.id.dialog_factor_info_state_title);
        date_delivery = (TextView) findViewById(R.id.dialog_factor_info_date_delivery);
        date_delivery_editable = (TextView) findViewById(R.id.dialog_factor_info_date_delivery_editable);
        btn_order = (RippleButton) findViewById(R.id.dialog_factor_info_btn_order);
        btn_order.setVisibility(View.GONE);
        btn_cancel = (RippleButton) findViewById(R.id.dialog_factor_info_btn_cancel);
        btn_cancel.setVisibility(View.GONE);
        btn_accept = (RippleButton) findViewById(R.id.dialog_factor_info_btn_accept);
        btn_accept.setVisibility(View.GONE);
        btn_reject = (RippleButton) findViewById(R.id.dialog_factor_info_btn_reject);
        btn_reject.setVisibility(View.GONE);
        btn_preparation = (RippleButton) findViewById(R.id.dialog_factor_info_btn_preparation);
        btn_preparation.setVisibility(View.GONE);
        btn_delivered = (RippleButton) findViewById(R.id.dialog_factor_info_btn_delivered);
        btn_delivered.setVisibility(View.GONE);
        btn_delivering = (RippleButton) findViewById(R.id.dialog_factor_info_btn_delivering);
        btn_delivering.setVisibility(View.GONE);
        btn_finished = (RippleButton) findViewById(R.id.dialog_factor_info_btn_finished);
        btn_finished.setVisibility(View.GONE);


        dialogHeader = (DialogHeader) findViewById(R.id.dialog_factor_info_header);
        recycler_view = (RecyclerView) findViewById(R.id.recycler_factor_info_list);
        adapter_recycler = new AdapterFactorInfoRecycler();
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recycler_view.setLayoutManager(mLayoutManager);
        recycler_view.setAdapter(adapter_recycler);
        // Also resets the pay-method and delivery-date views to their read-only variants, not only
        // the buttons.
        hideAllBtn();

        setBackHeader(dialogHeader);


        // The order button becomes visible only through updateUI, for the buyer of an INIT factor;
        // in fetch or display mode reqFactorAddDto is null and the click does nothing.
        btn_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (reqFactorAddDto != null) orderFactor(reqFactorAddDto);
            }
        });
        date_delivery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Each state button sends its own state name to the server; the reply redraws the dialog
        // with the buttons of the resulting state.
        btn_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeState("ACCEPT");
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeState("CANCEL");
            }
        });
        btn_reject.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeState("REJECT");
            }
        });
        btn_preparation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeState("PREPARATION");
            }
        });
        btn_delivered.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeState("DELIVERED");
            }
        });
        btn_delivering.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeState("DELIVERING");
            }
        });
        btn_finished.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeState("FINISHED");
            }
        });

        // Each constructor sets at most one of these three sources, so at most one branch runs; a
        // fetch or add fills the views only when its reply arrives.
        if (!StringUtil.isEmpty(factor_uid)) loadData(factor_uid);
        if (reqFactorAddDto != null) addFactor(reqFactorAddDto);
        if (resFactorInfoDtoItem != null) updateUI(resFactorInfoDtoItem);
    }

    /**
     * Sends the new state together with the current description, pay method and es_delivery_line.
     * factor_uid is set by the uid constructor and by updateUI to the factor shown. A response
     * without results, or a failed call, closes the dialog.
     */
    private void changeState(String state) {
        Call<ResFactorInfoDto> caller = ApiIntermediate.factorChangeState(new ReqFactorChangeStateDto(factor_uid, state, description, pay_method, es_delivery_line));
        HelperDialog.loadData(caller, new CHD_Listener<Response<ResFactorInfoDto>>() {
            @Override
            public void afterSuccess(Response<ResFactorInfoDto> resFactorInfoDtoResponse) {
                ResFactorInfoDto body = resFactorInfoDtoResponse.body();
                // The returned factor replaces the whole display, so the buttons shown next follow
                // the state the server reports rather than the state that was requested.
                if (body.getResults() != null) {
                    ResFactorInfoDto.ResultsModelItem item = body.getResults();
                    updateUI(item);
                } else {
                    dismiss();
                }


            }

            @Override
            public void afterFailed(Response<ResFactorInfoDto> resFactorInfoDtoResponse) {
                dismiss();
            }
        });
    }

    /**
     * Posts the new factor when the dialog opens; its result is shown through updateUI, which
     * takes the uid from the result so later state changes address the created factor.
     */
    private void addFactor(ReqFactorAddDto req) {
        Call<ResFactorInfoDto> caller = ApiIntermediate.factorAdd(req);
        HelperDialog.loadData(caller, new CHD_Listener<Response<ResFactorInfoDto>>() {
            @Override
            public void afterSuccess(Response<ResFactorInfoDto> resFactorInfoDtoResponse) {
                ResFactorInfoDto body = resFactorInfoDtoResponse.body();
                if (body.getResults() != null) {
                    ResFactorInfoDto.ResultsModelItem item = body.getResults();
                    updateUI(item);
                } else {
                    dismiss();
                }


            }

            @Override
            public void afterFailed(Response<ResFactorInfoDto> resFactorInfoDtoResponse) {
                dismiss();
            }
        });
    }

    /**
     * Posts the add request again through factorOrder; on results the item goes to onOrderListener
     * and the dialog is neither redrawn nor dismissed here. The listener comes from the same
     * constructor as reqFactorAddDto, which the order button checks before calling this.
     */
    private void orderFactor(ReqFactorAddDto req) {
        Call<ResFactorInfoDto> caller = ApiIntermediate.factorOrder(req);
        HelperDialog.loadData(caller, new CHD_Listener<Response<ResFactorInfoDto>>() {
            @Override
            public void afterSuccess(Response<ResFactorInfoDto> resFactorInfoDtoResponse) {
                ResFactorInfoDto body = resFactorInfoDtoResponse.body();
                if (body.getResults() != null) {
                    ResFactorInfoDto.ResultsModelItem item = body.getResults();
                    onOrderListener.onOrderClick(item);

                } else {
                    dismiss();
                }


            }

            @Override
            public void afterFailed(Response<ResFactorInfoDto> resFactorInfoDtoResponse) {
                dismiss();
            }
        });
    }


    /**
     * Fetches the factor by uid; results are shown through updateUI, while a reply without results
     * or a failed call closes the dialog.
     */
    private void loadData(String uid) {
        Call<ResFactorInfoDto> caller = ApiIntermediate.factotInfo(new ReqUidDto(uid));
        HelperDialog.loadData(caller, new CHD_Listener<Response<ResFactorInfoDto>>() {
            @Override
            public void afterSuccess(Response<ResFactorInfoDto> resFactorInfoDtoResponse) {
                ResFactorInfoDto body = resFactorInfoDtoResponse.body();
                if (body.getResults() != null) {
                    ResFactorInfoDto.ResultsModelItem item = body.getResults();
                    updateUI(item);

                } else {
                    dismiss();
                }

            }

            @Override
            public void afterFailed(Response<ResFactorInfoDto> resFactorInfoDtoResponse) {
                dismiss();
            }
        });
    }

    /**
     * Puts the dialog into its read-only baseline: no workflow buttons, pay method as text rather
     * than spinner, and the delivery date as plain text rather than the clickable copy; updateUI
     * calls it before enabling what the current state allows.
     */
    private void hideAllBtn() {
        btn_order.setVisibility(View.GONE);
        btn_cancel.setVisibility(View.GONE);
        btn_accept.setVisibility(View.GONE);
        btn_reject.setVisibility(View.GONE);
        btn_preparation.setVisibility(View.GONE);
        btn_delivered.setVisibility(View.GONE);
        btn_delivering.setVisibility(View.GONE);
        btn_finished.setVisibility(View.GONE);
        pay_method_txt.setVisibility(View.VISIBLE);
        pay_method_sp.setVisibility(View.GONE);
        date_delivery.setVisibility(View.VISIBLE);
        date_delivery_editable.setVisibility(View.GONE);
    }

    private void updateUI(final ResFactorInfoDto.ResultsModelItem item) {
        // Kept so that later state changes address this factor.
        factor_uid = item.getUid();
        indicator_code.setText(item.getIndicatorCode());
        registerline.setText(DateMgr.getInstance().convertToShamsiTime(item.getRegisterline()));
        date_delivery.setText(DateMgr.getInstance().convertToShamsi(item.getEsDeliverline()));
        // Both delivery-date views get the same text; hideAllBtn and the switches below decide
        // which one is visible.
        date_delivery_editable.setText(DateMgr.getInstance().convertToShamsi(item.getEsDeliverline()));
        buyer_workplace.setText(item.getBuyerWorkplace().getTitle());
        address.setText(item.getAddress());
        pay_method_txt.setText(item.getPayMethodTitle());
        state_title.setText(item.getStateTitle());
        sum.setText(StringUtil.connecteToToman(item.getSumPrice()));
        adapter_recycler.swapItems(item.getFactorItems());
        // Runs after the texts are set and before the switches, so buttons from a previous state
        // never stay visible after a redraw.
        hideAllBtn();

        // The listener is replaced on every redraw and captures this item's estimated delivery
        // time as the lower bound for the picker.
        date_delivery_editable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCalender(item.getEsDeliverline());
            }
        });


        // Buyer side: only an INIT factor can be ordered, and only then is the delivery date
        // editable.
        if (StringUtil.isEqual(item.getBuyerWorkplace().getUid(), SettingMgr.getInstance().getCurWorkplaceUid())) {
            switch (item.getState()) {
                case "INIT":
                    btn_order.setVisibility(View.VISIBLE);
                    date_delivery.setVisibility(View.GONE);
                    date_delivery_editable.setVisibility(View.VISIBLE);
                    break;
            }
        }
        // Seller side: each state exposes the button for the next step, e.g. a factor in
        // PREPARATION shows only the delivering button, whose click sends DELIVERING; ORDER also
        // offers reject and makes the delivery date editable. Other states show no buttons. If the
        // current workplace is both buyer and seller, both checks apply.
        if (StringUtil.isEqual(item.getSellerWorkplace().getUid(), SettingMgr.getInstance().getCurWorkplaceUid())) {
            switch (item.getState()) {
                case "ORDER":
                    btn_accept.setVisibility(View.VISIBLE);
                    btn_reject.setVisibility(View.VISIBLE);
                    date_delivery.setVisibility(View.GONE);
                    date_delivery_editable.setVisibility(View.VISIBLE);
                    break;
                case "ACCEPT":
                    btn_preparation.setVisibility(View.VISIBLE);
                    break;
                case "PREPARATION":
                    btn_delivering.setVisibility(View.VISIBLE);
                    break;
                case "DELIVERING":
                    btn_delivered.setVisibility(View.VISIBLE);
                    break;
                case "DELIVERED":
                    btn_finished.setVisibility(View.VISIBLE);
                    break;
            }
        }

    }

    /**
     * Opens a Persian date picker starting at the given estimated delivery time, which is in
     * seconds: a value of 100 becomes 100000 ms for the calendar. Selectable years run from 1390
     * up to nine years after the start date's Persian year.
     */
    private void showCalender(final Long min_es_deliver_date) {
        PersianCalendar initDate = new PersianCalendar();
        initDate.setTimeInMillis(min_es_deliver_date * 1000);
        PersianDatePickerDialog register = new PersianDatePickerDialog(HelperContext.getCurContext())
                .setTodayButtonVisible(false)
                .setMinYear(1390)
                .setMaxYear(initDate.getPersianYear() + 9)
                .setPositiveButtonString(HelperContext.getCurContext().getString(R.string.dialog_factor_info_submit))
                .setInitDate(initDate)
                .setActionTextColor(Color.GRAY)
                .setListener(new Listener() {
                    @Override
                    public void onDateSelected(PersianCalendar persianCalendar) {
                        // the chosen date must be later than the estimated delivery date (stored in seconds)
                        if (min_es_deliver_date * 1000 < persianCalendar.getTime().getTime()) {
                            date_delivery_editable.setText(DateMgr.getInstance().getDateCalender(persianCalendar));
                            // Milliseconds are turned back into seconds by integer division, so
                            // 123456 ms is stored as 123; the value goes with later state changes
                            // and, in add mode, into the request the order button posts.
                            es_delivery_line = persianCalendar.getTime().getTime() / 1000;
                            if (reqFactorAddDto != null)
                                reqFactorAddDto.setEs_deliver_date(es_delivery_line);
                        } else {
                            // An earlier or equal pick is rejected with a message naming the
                            // minimum date, and es_delivery_line keeps its previous value.
                            String es_str = DateMgr.getInstance().convertToShamsi(min_es_deliver_date);
                            NotificationMgr.getInstance().dialog("INFO", HelperContext.getCurContext().getString(R.string.please_select_after_date, es_str));
                        }
                    }

                    @Override
                    public void onDismissed() {

                    }
                });


        register.show();
    }

    /**
     * Implemented by the caller of the add constructor to receive the factor returned by a
     * successful order.
     */
    public interface OnOrderListener {
        void onOrderClick(ResFactorInfoDto.ResultsModelItem resultsModelItem);
    }
}
