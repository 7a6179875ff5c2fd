/*
 * Shows a non-cancelable form for a workplace's title, address and phone, and sends the edits to
 * the server when the record button is pressed. When a menu item is given, the fields start from
 * it. The request goes through HelperDialog.loadData, and its outcome is forwarded to the caller's
 * CHD_Listener. Only a success closes the dialog.
 */
package ir.normeno.fragment.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;

import ir.normeno.R;
import ir.normeno.custom_view.DialogHeader;
import ir.normeno.custom_view.RippleButton;
import ir.normeno.dto.ResWorkplaceInfoDto;
import ir.normeno.dto.ResWorkplaceMenuDto;
import ir.normeno.dto.request.ReqWorkplaceEditDto;
import ir.normeno.util.CHD_Listener;
import ir.normeno.util.HelperContext;
import ir.normeno.util.HelperDialog;
import ir.normeno.util.SettingMgr;
import ir.normeno.web_service.ApiIntermediate;

import retrofit2.Call;
import retrofit2.Response;

public class DialogWorkplaceEdit extends BaseDialog {

    EditText address;
    EditText tell;
    EditText title;
    DialogHeader dialogHeader;
    RippleButton record;
    CHD_Listener listener;
    /**
     * Source of the prefilled text and of the uid sent on save.
     */
    ResWorkplaceMenuDto.ResultsModelItem data;

    /**
     * modelItem may be null, as before the workplace has loaded; saving then names the current
     * workplace.
     */
    public DialogWorkplaceEdit(@NonNull Context context, ResWorkplaceMenuDto.ResultsModelItem modelItem, CHD_Listener onEditListener) {
        super(context);
        listener = onEditListener;
        data = modelItem;
    }

    @Override
    protected void onCreateBaseDialog(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_workplace_edit);
        // Back presses and outside touches cannot close the dialog; within this class it closes
        // only after a successful save.
        setCancelable(false);

        title = (EditText) findViewById(R.id.dialog_workplace_edit_title);
        address = (EditText) findViewById(R.id.dialog_workplace_edit_address);
        tell = (EditText) findViewById(R.id.dialog_workplace_edit_tell);
        dialogHeader = (DialogHeader) findViewById(R.id.dialog_workplace_edit_header);
        record = (RippleButton) findViewById(R.id.dialog_workplace_edit_record);

        setBackHeader(dialogHeader);
        record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveData();
            }
        });

        // Without a menu item, the fields start empty.
        if (data != null) {
            title.setText(data.getTitle());
            address.setText(data.getAddress());
            tell.setText(data.getTell());
            tell.setText(data.getTell());

        }
    }

    private void saveData() {
        // When data is null, the uid falls back to SettingMgr's current workplace, so a dialog
        // opened without an item edits whichever workplace is current. String.valueOf turns each
        // Editable into its text, giving "" for an empty field. Two other request fields are
        // always sent as empty strings.
        Call<ResWorkplaceInfoDto> caller = ApiIntermediate.workplaceEdit(new ReqWorkplaceEditDto(data == null ? SettingMgr.getInstance().getCurWorkplaceUid() : data.getUid(), String.valueOf(title.getText())
                , "", "", String.valueOf(address.getText()), String.valueOf(tell.getText())));

        HelperDialog.loadData(HelperContext.getMainActivity(), caller, new CHD_Listener<Response<ResWorkplaceInfoDto>>() {
            @Override
            public void afterSuccess(Response<ResWorkplaceInfoDto> resWorkplaceInfoDtoResponse) {
                // The caller's listener runs before dismiss, while the dialog is still showing.
                listener.afterSuccess(resWorkplaceInfoDtoResponse);
                DialogWorkplaceEdit.this.dismiss();
            }

            @Override
            public void afterFailed(Response<ResWorkplaceInfoDto> resWorkplaceInfoDtoResponse) {
                // A failure is forwarded, but the dialog stays open with the typed values, so
                // record can be pressed again.
                listener.afterFailed(resWorkplaceInfoDtoResponse);
            }
        });
    }
}
