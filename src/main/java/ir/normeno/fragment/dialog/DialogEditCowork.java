/*
 * Shows the cooperation settings of the workplace given by uid. When created, it finds its views,
 * wires the save button, and calls init. init fetches the workplace's info and fills in the logo,
 * the title and six numeric fields, each written as text into an editable field. The save button
 * calls save(), which closes the dialog.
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
import ir.normeno.dto.ResWorkplaceCoworkInfoDto;
import ir.normeno.dto.request.base.ReqUidDto;
import ir.normeno.util.CHD_Listener;
import ir.normeno.util.HelperDialog;
import ir.normeno.util.ImageMgr;
import ir.normeno.web_service.ApiIntermediate;

import retrofit2.Call;
import retrofit2.Response;

public class DialogEditCowork extends BaseDialog {
    DialogHeader dialogHeader;
    ImageView img;
    TextView title;
    EditText max_pay_by_next;
    EditText max_pay_by_check;
    EditText min_factor_price;
    EditText delivery_price;
    EditText min_free_delivery_price;
    EditText  delivery_during;
    RippleButton save_btn;
    /**
     * Workplace identifier taken from the constructor and sent in the info request.
     */
    String uid;

    public DialogEditCowork(@NonNull Context context,String workspaceUid) {
        super(context);
        uid = workspaceUid;
    }

    @Override
    protected void onCreateBaseDialog(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_edit_cowork);

        img = (ImageView) findViewById(R.id.dialog_edit_cowork_img);
        title = (TextView) findViewById(R.id.dialog_edit_cowork_title);
        max_pay_by_next = (EditText) findViewById(R.id.dialog_edit_cowork_max_pay_by_next);
        max_pay_by_check = (EditText) findViewById(R.id.dialog_edit_cowork_max_pay_by_check);
        min_factor_price = (EditText) findViewById(R.id.dialog_edit_cowork_min_factor_price);
        delivery_price = (EditText) findViewById(R.id.dialog_edit_cowork_delivery_price);
        min_free_delivery_price = (EditText) findViewById(R.id.dialog_edit_cowork_min_free_delivery_price);
        delivery_during = (EditText) findViewById(R.id.dialog_edit_cowork_delivery_during);
        save_btn = (RippleButton) findViewById(R.id.dialog_edit_cowork_save);

        dialogHeader = (DialogHeader) findViewById(R.id.dialog_edit_cowork_header);
        setBackHeader(dialogHeader);

        save_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });

        // init runs after every view is looked up, because its success callback writes straight
        // into those views.
        init();
    }

    private void save() {

        dismiss();
    }

    private void init(){
        Call<ResWorkplaceCoworkInfoDto>caller = ApiIntermediate.coworkInfo(new ReqUidDto(uid));
        HelperDialog.loadData(caller, new CHD_Listener<Response<ResWorkplaceCoworkInfoDto>>() {
            @Override
            public void afterSuccess(Response<ResWorkplaceCoworkInfoDto> resWorkplaceCoworkInfoDtoResponse) {
                ResWorkplaceCoworkInfoDto body;
                // Both a null body and missing results leave every field blank.
                if (resWorkplaceCoworkInfoDtoResponse.body() != null) {
                    body = resWorkplaceCoworkInfoDtoResponse.body();
                    if(body.getResults() != null) {
                        ResWorkplaceCoworkInfoDto.ResultsModelItem item = body.getResults();
                        // ImageMgr loads the workplace logo into the image view.
                        ImageMgr.getInstance().loadInto(item.getWorkplaceLogo(),img);
                        title.setText(item.getTitle());
                        // Each number is written as its decimal text, e.g. a value of 50000
                        // appears as "50000" in the editable field.
                        max_pay_by_next.setText(String.valueOf(item.getMaxPayByNext()));
                        max_pay_by_check.setText(String.valueOf(item.getMaxPayByCheck()));
                        min_factor_price.setText(String.valueOf(item.getMinFactorPrice()));
                        delivery_price.setText(String.valueOf(item.getDeliveryPrice()));
                        min_free_delivery_price.setText(String.valueOf(item.getMinFreeDeliveryPrice()));
                        delivery_during.setText(String.valueOf(item.getDeliveryDuring()));
                    }
                }
            }

            // A failed load leaves the fields empty, but the dialog can still be saved and closed.
            @Override
            public void afterFailed(Response<ResWorkplaceCoworkInfoDto> resWorkplaceCoworkInfoDtoResponse) {

            }
        });
    }
}
