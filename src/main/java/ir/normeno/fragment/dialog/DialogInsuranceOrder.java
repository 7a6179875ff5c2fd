/*
 * Collects the buyer's personal details and three document images for an insurance order, then
 * sends the order and opens the returned payment link. The constructor only stores the policy
 * choices it is given, and they are passed unchanged into the request. onCreateBaseDialog binds
 * the views and wires the pay button. On a click, checkAllData gates the work, the three images
 * upload one after another, and insuranceOrder posts the request. When the response carries
 * results, insuranceOrder opens the pay link in an outside viewer and closes the dialog.
 */
package ir.normeno.fragment.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.EditText;

import ir.normeno.R;
import ir.normeno.custom_view.DialogHeader;
import ir.normeno.custom_view.RippleButton;
import ir.normeno.custom_view.SelectDate;
import ir.normeno.custom_view.UploadImage;
import ir.normeno.dto.ResInsuranceOrderDto;
import ir.normeno.dto.request.ReqInsuranceOrderDto;
import ir.normeno.util.CHD_Listener;
import ir.normeno.util.HelperContext;
import ir.normeno.util.HelperDialog;
import ir.normeno.util.NotificationMgr;
import ir.normeno.util.SettingMgr;
import ir.normeno.util.StringUtil;
import ir.normeno.web_service.ApiIntermediate;

import retrofit2.Call;
import retrofit2.Response;

public class DialogInsuranceOrder extends BaseDialog {

    EditText fullname, mellicode, city, address, tell, mobile;
    SelectDate birthdate;
    RippleButton pay;
    DialogHeader dialogHeader;
    UploadImage carcard1_img_fid, carcard2_img_fid, old_insur_img_fid;
    Long old_end_date;
    /**
     * Policy options chosen before this dialog opened. Nothing here reads or changes them except
     * the request built in insuranceOrder.
     */
    String old_duration, exempt_driver_id, exempt_third_party_id, old_company_id, third_life_damage_id, third_financial_damage_id, driver_life_damage_id, cover, new_company_uid, car_use_type;
    int new_duration;
    boolean damage;
    Long price;
    FragmentManager fragmentManager;

    /**
     * Only stores the arguments and does no checking. Views do not exist yet, so nothing here
     * touches them. Null values are forwarded as they are into ReqInsuranceOrderDto.
     */
    public DialogInsuranceOrder(@NonNull Context context,
                                Long old_end_date, String old_duration, String exempt_driver_id, String exempt_third_party_id,
                                int new_duration, String old_company_id, boolean damage,
                                String third_life_damage_id, String third_financial_damage_id, String driver_life_damage_id,
                                String cover, String car_use_type, String new_company_uid,
                                Long price, FragmentManager fragmentManager) {
        super(context);
        this.old_end_date = old_end_date;
        this.old_duration = old_duration;
        this.exempt_driver_id = exempt_driver_id;
        this.exempt_third_party_id = exempt_third_party_id;
        this.new_duration = new_duration;
        this.old_company_id = old_company_id;
        this.third_life_damage_id = third_life_damage_id;
        this.third_financial_damage_id = third_financial_damage_id;
        this.driver_life_damage_id = driver_life_damage_id;
        this.cover = cover;
        this.damage = damage;
        this.new_company_uid = new_company_uid;
        this.price = price;
        this.fragmentManager = fragmentManager;
        this.car_use_type = car_use_type;
    }

    @Override
    protected void onCreateBaseDialog(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_insurance_order);
        dialogHeader = (DialogHeader) findViewById(R.id.dialog_insurance_order_header);
        fullname = (EditText) findViewById(R.id.dialog_insurance_order_fullname);
        mellicode = (EditText) findViewById(R.id.dialog_insurance_order_mellicode);
        birthdate = (SelectDate) findViewById(R.id.dialog_insurance_order_birthdate);
        city = (EditText) findViewById(R.id.dialog_insurance_order_city);
        address = (EditText) findViewById(R.id.dialog_insurance_order_address);
        tell = (EditText) findViewById(R.id.dialog_insurance_order_tell);
        mobile = (EditText) findViewById(R.id.dialog_insurance_order_mobile);
        pay = (RippleButton) findViewById(R.id.dialog_insurance_order_pay);
        carcard1_img_fid = (UploadImage) findViewById(R.id.dialog_insurance_order_carcard1_img_fid);
        carcard2_img_fid = (UploadImage) findViewById(R.id.dialog_insurance_carcard2_img_fid);
        old_insur_img_fid = (UploadImage) findViewById(R.id.dialog_insurance_old_insur_img_fid);
        // Hands each upload view the fragment manager given to the constructor. This runs before
        // the pay listener is set, so no upload can start without it.
        carcard2_img_fid.initChildFragmentManager(fragmentManager);
        carcard1_img_fid.initChildFragmentManager(fragmentManager);
        old_insur_img_fid.initChildFragmentManager(fragmentManager);

        setBackHeader(dialogHeader);
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uploads start only when every field and image passes. Otherwise a toast asks the
                // user to complete the form, and nothing is sent.
                if (checkAllData()) {
                    // upload the three images one after another, then place the order
                    carcard1_img_fid.uploadToServer(new UploadImage.onUploadListener() {
                        @Override
                        public void setOnUpload(final String carcard1_fid) {
                            // The second upload starts only inside the first upload's callback,
                            // and the third inside the second's. So all three file ids exist when
                            // insuranceOrder runs. If an upload never calls back, the later
                            // uploads and the order are never sent.
                            carcard2_img_fid.uploadToServer(new UploadImage.onUploadListener() {
                                @Override
                                public void setOnUpload(final String carcard2_fid) {
                                    old_insur_img_fid.uploadToServer(new UploadImage.onUploadListener() {
                                        @Override
                                        public void setOnUpload(final String old_insur_fid) {
                                            insuranceOrder(carcard1_fid, carcard2_fid, old_insur_fid);
                                        }
                                    });
                                }
                            });
                        }
                    });
                } else {
                    NotificationMgr.getInstance().toast(R.string.cardf_insurance_complate_info);
                }
            }
        });

    }

    /**
     * True when the field's text, as read by StringUtil.convertToString, is not empty by
     * StringUtil.isEmpty.
     */
    private boolean checkCorrect(EditText editText) {
        return !StringUtil.isEmpty(StringUtil.convertToString(editText));
    }

    private boolean checkDate() {
        return birthdate.isSelected();
    }

    /**
     * The && chain stops at the first failing check. For example, a blank fullname returns false
     * without reading any other field. All three images must be selected, not just filled text
     * fields.
     */
    private boolean checkAllData() {
        return checkCorrect(fullname) && checkCorrect(mellicode) && checkDate() && checkCorrect(city)
                && checkCorrect(address) && checkCorrect(tell) && checkCorrect(mobile) && carcard1_img_fid.isSelectFile()
                && carcard2_img_fid.isSelectFile() && old_insur_img_fid.isSelectFile();
    }

    private void insuranceOrder(String carcard1_fid, String carcard2_fid, String old_insur_fid) {
        // Arguments are positional and must follow the ReqInsuranceOrderDto constructor's order.
        // The car uid is read from SettingMgr at send time, not when the dialog was built. An
        // empty string goes in the slot between address and the old insurance file id.
        Call<ResInsuranceOrderDto> caller =
                ApiIntermediate.insuranceOrder(new ReqInsuranceOrderDto(SettingMgr.getInstance().getCurCarUid()
                                , old_end_date, old_duration, exempt_driver_id, exempt_third_party_id
                                , new_duration, old_company_id, damage, third_life_damage_id
                                , third_financial_damage_id, driver_life_damage_id, cover, car_use_type
                                , new_company_uid, StringUtil.convertToString(mobile)
                                , StringUtil.convertToString(tell), StringUtil.convertToString(fullname)
                                , StringUtil.convertToString(mellicode), birthdate.getSelectedLong(), price
                                , StringUtil.convertToString(city), StringUtil.convertToString(address)
                                , "", old_insur_fid, carcard1_fid, carcard2_fid));

        HelperDialog.loadData(caller, new CHD_Listener<Response<ResInsuranceOrderDto>>() {
            @Override
            public void afterSuccess(Response<ResInsuranceOrderDto> responseInsuranceOrder) {
                ResInsuranceOrderDto responseInsuranceOrderDto = responseInsuranceOrder.body();
                // The dialog stays open when results are null. afterFailed does nothing either, so
                // the user can press pay again, which repeats all three uploads.
                if (responseInsuranceOrderDto.getResults() != null) {
                    ResInsuranceOrderDto.ResultsModelItem results = responseInsuranceOrderDto.getResults();
                    String url = results.getPayLink();
                    // ACTION_VIEW with the pay link as data lets any app that handles that URI
                    // show it. The dialog is dismissed only after the activity has been started.
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(url));
                    HelperContext.startActivity(i);
                    DialogInsuranceOrder.this.dismiss();

                }
            }

            @Override
            public void afterFailed(Response<ResInsuranceOrderDto> responseInsuranceOrder) {

            }
        });
    }

}
