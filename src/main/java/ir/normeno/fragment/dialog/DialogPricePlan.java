/*
 * Lists price plans from the server and can show how many coins the user still needs. It also lets
 * the user activate a discount code. onCreateBaseDialog binds views, sets the coin line, wires the
 * code button, attaches an empty adapter and calls loadData, which fills the adapter when the
 * response arrives. A successful activation closes the dialog and switches the main screen's
 * footer to the discount section.
 */
package ir.normeno.fragment.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.normeno.R;
import ir.normeno.custom_view.DialogHeader;
import ir.normeno.custom_view.Footer;
import ir.normeno.dto.ResDiscountActivateDto;
import ir.normeno.dto.ResPricePlanListDto;
import ir.normeno.dto.base.ResListDto;
import ir.normeno.dto.request.ReqDiscountActivateDto;
import ir.normeno.dto.request.base.ReqDto;
import ir.normeno.fragment.adapter.AdapterPricePlanRecycle;
import ir.normeno.util.CHD_Listener;
import ir.normeno.util.HelperContext;
import ir.normeno.util.HelperDialog;
import ir.normeno.util.StringUtil;
import ir.normeno.web_service.ApiIntermediate;

import retrofit2.Call;
import retrofit2.Response;

public class DialogPricePlan extends BaseDialog {

    DialogHeader dialogHeader;
    RecyclerView recyclerView;
    AdapterPricePlanRecycle adapterPricePlanRecycle;
    LinearLayout more;
    EditText key;
    TextView need_coin_tv;
    /**
     * Coins still needed, from the caller. Null, zero or a negative value hides the coin line.
     */
    Long need_coin;


    public DialogPricePlan(@NonNull Context context, Long need_coin) {
        super(context);
        this.need_coin = need_coin;
    }

    @Override
    protected void onCreateBaseDialog(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_price_plan);

        dialogHeader = (DialogHeader) findViewById(R.id.dialog_price_plan_header);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_price_plan_list);
        more = (LinearLayout) findViewById(R.id.dialog_price_plan_more);
        key = (EditText) findViewById(R.id.dialog_price_plan_key);
        need_coin_tv = (TextView) findViewById(R.id.dialog_price_plan_need_coin);

        // The null check comes first so the unboxing in need_coin>0 cannot throw. For example, 5
        // fills the string resource with 5, while null or 0 sets the view to GONE.
        if (need_coin!=null && need_coin>0) {
            need_coin_tv.setText(HelperContext.getCurContext().getString(R.string.item_price_plan_need_coin, need_coin));
        } else {
            need_coin_tv.setVisibility(View.GONE);
        }

        setBackHeader(dialogHeader);
        more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The code is sent exactly as typed, even when empty. Whether it is valid is
                // decided only by the server's answer.
                String code = StringUtil.convertToString(key);
                Call<ResDiscountActivateDto> caller = ApiIntermediate.discountActivate(new ReqDiscountActivateDto(code));
                HelperDialog.loadData(caller, new CHD_Listener<Response<ResDiscountActivateDto>>() {
                    @Override
                    public void afterSuccess(Response<ResDiscountActivateDto> objects) {
                        // Closes this dialog first, then asks the main activity to select the
                        // DISCOUNT footer item.
                        DialogPricePlan.this.dismiss();
                        HelperContext.getMainActivity().changeSelectedItem(Footer.Menu.DISCOUNT);
                    }

                    @Override
                    public void afterFailed(Response<ResDiscountActivateDto> objects) {

                    }
                });
            }
        });

        // The adapter is attached before loadData starts, so swapItems always has a list to fill.
        // Until then the list shows no rows.
        adapterPricePlanRecycle = new AdapterPricePlanRecycle();
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapterPricePlanRecycle);
        loadData();
    }


    //Get data from server
    private void loadData() {
        Call<ResPricePlanListDto> caller = ApiIntermediate.pricePlanList(new ReqDto());
        HelperDialog.loadData(caller, new CHD_Listener<Response<ResPricePlanListDto>>() {
            @Override
            public void afterSuccess(Response<ResPricePlanListDto> resPricePlanListDtoResponse) {
                ResPricePlanListDto responsePricePlanListDto = resPricePlanListDtoResponse.body();
                if (responsePricePlanListDto.getResults() != null) {
                    ResListDto<ResPricePlanListDto.ResultsModelItem> items = responsePricePlanListDto.getResults();
                    // Replaces the adapter's items with the returned list. Nothing changes when
                    // results are null or the call fails.
                    adapterPricePlanRecycle.swapItems(items.getItems());
                }
            }

            @Override
            public void afterFailed(Response<ResPricePlanListDto> objects) {

            }
        });
    }

}
