/*
 * Shows a good's details fetched by uid and lets the user set a quantity with ±1 and ±10 steps or
 * by typing, reporting each new quantity to setOnNumberListener. The upper bound max_count comes
 * from the server reply; until that reply arrives it is 0, so any step or confirm clamps the
 * number to 0. Confirm clamps and reports the typed value once more, then dismisses.
 */
package ir.normeno.fragment.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import ir.normeno.R;
import ir.normeno.custom_view.DialogHeader;
import ir.normeno.custom_view.RippleButton;
import ir.normeno.dto.ResGoodsGaInfoDto;
import ir.normeno.dto.request.base.ReqUidDto;
import ir.normeno.util.CHD_Listener;
import ir.normeno.util.DateMgr;
import ir.normeno.util.HelperDialog;
import ir.normeno.util.ImageMgr;
import ir.normeno.util.StringUtil;
import ir.normeno.web_service.ApiIntermediate;

import retrofit2.Call;
import retrofit2.Response;

public class DialogGoodInfo extends BaseDialog {
    String uid;
    /**
     * Starting quantity shown in the field as given, without clamping; the first step or confirm
     * applies the bounds.
     */
    long input_num = 0;
    TextView title, description, omde_price, tak_price, update_date;
    EditText number;
    ImageView img, add, minus, add10, minus10;
    RippleButton confirm;
    setOnNumberListener listener;
    DialogHeader dialogHeader;
    /**
     * Filled from the server's maximum count on a successful load; stays 0 if the load fails or
     * returns no results.
     */
    long max_count = 0;

    public DialogGoodInfo(@NonNull Context context, String uid, long input_num, setOnNumberListener listener) {
        super(context);
        this.uid = uid;
        this.input_num = input_num;
        this.listener = listener;
    }

    @Override
    protected void onCreateBaseDialog(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_good_info);
        title = (TextView) findViewById(R.id.dialog_good_info_title);
        description = (TextView) findViewById(R.id.dialog_good_info_description);
        omde_price = (TextView) findViewById(R.id.dialog_good_info_omde_price);
        tak_price = (TextView) findViewById(R.id.dialog_good_info_tak_price);
        update_date = (TextView) findViewById(R.id.dialog_good_info_update_date);
        img = (ImageView) findViewById(R.id.dialog_good_info_img);
        add = (ImageView) findViewById(R.id.dialog_good_info_add);
        minus = (ImageView) findViewById(R.id.dialog_good_info_minus);
        add10 = (ImageView) findViewById(R.id.dialog_good_info_add10);
        minus10 = (ImageView) findViewById(R.id.dialog_good_info_minus10);
        number = (EditText) findViewById(R.id.dialog_good_info_number_et);
        number.setText("" + input_num);

        dialogHeader = (DialogHeader) findViewById(R.id.dialog_good_info_header);


        confirm = (RippleButton) findViewById(R.id.dialog_good_info_confirm_btn);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A step of 0 only clamps and reports the typed value, so a number typed beyond
                // the limit is corrected before the dialog closes.
                add_minus(0);
                dismiss();
            }
        });
        setBackHeader(dialogHeader);

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add_minus(1);
            }
        });
        minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add_minus(-1);
            }
        });
        add10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add_minus(10);
            }
        });
        minus10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add_minus(-10);
            }
        });

        loadData();

    }

    /**
     * Receives the clamped quantity after each step and on confirm.
     */
    public interface setOnNumberListener {
        void onChangeNumber(long number);
    }

    // adds count to the entered number, clamped to 0..max_count, and reports the result
    private void add_minus(int count) {
        // Empty text counts as 0, so a cleared field followed by the +10 button gives 10 when
        // max_count allows it.
        long num = 0;
        if (number.getText() != null && number.getText().length() > 0) num = Long.parseLong(number.getText().toString());
        num += count;
        if (num < 0) num = 0;
        // The upper clamp runs after the lower one; with max_count 25, a field holding 20 and a
        // +10 step yield 30, then 25. With max_count 0 every result is 0.
        if (num > max_count) num = max_count;
        number.setText("" + num);
        // The listener hears every step, not only the final confirm.
        listener.onChangeNumber(num);

    }

    /**
     * Fills the texts, image and max_count from the reply; a failed call or an empty result leaves
     * the layout's defaults and max_count unchanged.
     */
    private void loadData() {
        Call<ResGoodsGaInfoDto> caller = ApiIntermediate.goodsGaInfo(new ReqUidDto(uid));
        HelperDialog.loadData(caller, new CHD_Listener<Response<ResGoodsGaInfoDto>>() {
            @Override
            public void afterSuccess(Response<ResGoodsGaInfoDto> resGoodsGaInfoDtoResponse) {
                ResGoodsGaInfoDto body = resGoodsGaInfoDtoResponse.body();
                if (body.getResults() != null) {
                    ResGoodsGaInfoDto.ResultsModelItem item = body.getResults();
                    title.setText(item.getTitle());
                    description.setText(item.getDescription());
                    omde_price.setText(StringUtil.connecteToToman(item.getOmdePrice()));
                    tak_price.setText(StringUtil.connecteToToman(item.getTakPrice()));
                    update_date.setText(DateMgr.getInstance().convertToShamsi(item.getLastChangePriceDate()));
                    ImageMgr.getInstance().loadInto(item.getImg(), img);
                    max_count = item.getMaxCount();

                }
            }

            @Override
            public void afterFailed(Response<ResGoodsGaInfoDto> resGoodsGaInfoDtoResponse) {

            }
        });
    }
}
