/*
 * Fetches the state of one payment by its uid and shows its status, bank title and bank reference
 * id. send is called from onCreateBaseDialog right after the views are bound, and its callback
 * fills those text views when the response arrives. The confirm button and the header only close
 * the dialog. A failed call leaves the layout's default texts.
 */
package ir.normeno.fragment.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import ir.normeno.R;
import ir.normeno.custom_view.DialogHeader;
import ir.normeno.custom_view.RippleButton;
import ir.normeno.dto.ResPayItemDto;
import ir.normeno.dto.request.ReqPayItemDto;
import ir.normeno.util.CHD_Listener;
import ir.normeno.util.HelperDialog;
import ir.normeno.web_service.ApiIntermediate;

import retrofit2.Call;
import retrofit2.Response;

public class DialogPay extends BaseDialog {

    DialogHeader dialogHeader;
    TextView state, bank_title, bankrefid;
    RippleButton confirm;
    /**
     * Payment uid from the constructor. It is sent once, in ReqPayItemDto, by send.
     */
    String uid2;

    public DialogPay(@NonNull Context context, String uid) {
        super(context);
        uid2 = uid;
    }

    @Override
    protected void onCreateBaseDialog(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_pay);
        dialogHeader = (DialogHeader) findViewById(R.id.dialog_pay_header);
        state = (TextView) findViewById(R.id.dialog_pay_state);
        bank_title = (TextView) findViewById(R.id.dialog_pay_bank_title);
        bankrefid = (TextView) findViewById(R.id.dialog_pay_bankrefid);
        confirm = (RippleButton) findViewById(R.id.dialog_pay_confirm_btn);
        // Called after every findViewById so the asynchronous callback can write to state,
        // bank_title and bankrefid.
        send();
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogPay.this.dismiss();
            }
        });
        setBackHeader(dialogHeader);
    }

    void send() {
        Call<ResPayItemDto> caller = ApiIntermediate.payItem(new ReqPayItemDto(uid2));
        HelperDialog.loadData(caller, new CHD_Listener<Response<ResPayItemDto>>() {

            @Override
            public void afterSuccess(Response<ResPayItemDto> obj) {
                ResPayItemDto responsePayItemDto = obj.body();
                if (responsePayItemDto.getResults() != null) {
                    ResPayItemDto.ResultsModelItem item = responsePayItemDto.getResults();
                    // The state is compared against exact literals with the constant on the left,
                    // so a null state matches none of them. "PAIED" keeps the layout's text
                    // colour, "INIT" turns black, and "FAILED" turns red. Any other value leaves
                    // the status text as laid out.
                    if ("PAIED".equals(item.getState())) {
                        state.setText(R.string.dialog_pay_successfull_pay);
                    } else if ("INIT".equals(item.getState())) {
                        state.setText(R.string.dialog_pay_init);
                        state.setTextColor(getContext().getResources().getColor(R.color.black));
                    } else if ("FAILED".equals(item.getState())) {
                        state.setText(R.string.dialog_pay_unsuccessfull_pay);
                        state.setTextColor(getContext().getResources().getColor(R.color.red));
                    }
                    // The bank title and reference id are set whatever the state is, including
                    // unknown states.
                    bank_title.setText(item.getBankTitle());
                    bankrefid.setText(item.getBankrefid());

                }

            }

            @Override
            public void afterFailed(Response<ResPayItemDto> obj) {

            }
        });

    }

}
