/*
 * Shows one reminder fetched by uid: its logo, its title, and the remaining value formatted by
 * cycle type. loadData fills the shared results field. next_cycle passes that object to a
 * DialogReminderEdit, and delete sends an edit request and then notifies the caller's
 * DeleteListener. Both listeners exist before the data arrives, which is why next_cycle checks
 * results first.
 */
package ir.normeno.fragment.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ir.normeno.R;
import ir.normeno.custom_view.DialogHeader;
import ir.normeno.custom_view.RippleButton;
import ir.normeno.dto.ResReminderInfoDto;
import ir.normeno.dto.request.ReqReminderEditDto;
import ir.normeno.dto.request.base.ReqUidDto;
import ir.normeno.util.CHD_Listener;
import ir.normeno.util.DateMgr;
import ir.normeno.util.HelperContext;
import ir.normeno.util.HelperDialog;
import ir.normeno.util.ImageMgr;
import ir.normeno.util.StringUtil;
import ir.normeno.web_service.ApiIntermediate;

import retrofit2.Call;
import retrofit2.Response;

public class DialogReminderDisplay extends BaseDialog {

    DialogHeader dialogHeader;
    ImageView logo;
    TextView title, cycle_value, rem_value;
    /**
     * Null until loadData succeeds. It is read by the next_cycle listener.
     */
    ResReminderInfoDto.ResultsModelItem results;
    RippleButton next_two_day, next_cycle, delete;
    Long new_date = null;
    String uid;
    /**
     * Supplied by the caller. The delete listener is notified after a successful delete, and the
     * edit listener is handed on to DialogReminderEdit.
     */
    DeleteListener delete_listener;
    DialogReminderEdit.EditListener editListener;

    public DialogReminderDisplay(@NonNull Context context, String uid_, DeleteListener delete_listener_, DialogReminderEdit.EditListener editListener_) {
        super(context);
        uid = uid_;
        delete_listener = delete_listener_;
        editListener = editListener_;
    }

    @Override
    protected void onCreateBaseDialog(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_reminder_display);
        dialogHeader = (DialogHeader) findViewById(R.id.dialog_display_reminder_header);
        logo = (ImageView) findViewById(R.id.dialog_diaplay_reminder_logo);
        title = (TextView) findViewById(R.id.dialog_diaplay_reminder_title);
        cycle_value = (TextView) findViewById(R.id.dialog_diaplay_reminder_cycle_value);
        rem_value = (TextView) findViewById(R.id.dialog_diaplay_reminder_rem_value);
        next_two_day = (RippleButton) findViewById(R.id.dialog_diaplay_reminder_reminde_next_two_day);
        next_cycle = (RippleButton) findViewById(R.id.dialog_diaplay_reminder_next_cycle);
        delete = (RippleButton) findViewById(R.id.dialog_diaplay_reminder_delete_reminder);

        setBackHeader(dialogHeader);

        next_cycle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // results is null until loadData succeeds, so pressing this earlier does nothing.
                // The edit dialog is created before this one closes, using the current context.
                if (results == null) return;
                DialogReminderEdit dialogReminderEdit = new DialogReminderEdit(HelperContext.getCurContext(), true, results, editListener);
                DialogReminderDisplay.this.dismiss();
                dialogReminderEdit.show();
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete();
            }
        });

        loadData();
    }


    private void loadData() {
        Call<ResReminderInfoDto> caller = ApiIntermediate.reminderInfo(new ReqUidDto(uid));
        HelperDialog.loadData(caller, new CHD_Listener<Response<ResReminderInfoDto>>() {
            @Override
            public void afterSuccess(Response<ResReminderInfoDto> responseReminderinfo) {
                ResReminderInfoDto responseReminderInfoDto = responseReminderinfo.body();
                if (responseReminderInfoDto.getResults() != null) {
                    results = responseReminderInfoDto.getResults();
                    ImageMgr.getInstance().loadInto(results.getLogo(), logo);
                    title.setText(results.getTitle());
                    // For "KM" the remaining value is shown as a plain number. For "DATE" it is
                    // turned into a Shamsi date string by DateMgr. Any other cycle type leaves
                    // both rem_value and cycle_value as laid out.
                    if (StringUtil.isEqual(results.getCycleType(), "KM")) {
                        rem_value.setText(results.getRemValue().toString());
                        cycle_value.setText(HelperContext.getCurContext().getString(R.string.dialog_reminder_display_km));
                    } else if (StringUtil.isEqual(results.getCycleType(), "DATE")) {
                        rem_value.setText(DateMgr.getInstance().convertToShamsi(results.getRemValue()));
                        cycle_value.setText(HelperContext.getCurContext().getString(R.string.dialog_reminder_display_date));
                    }
                }
            }

            @Override
            public void afterFailed(Response<ResReminderInfoDto> objects) {

            }
        });

    }

    private void delete() {
        // Sends reminderEdit with the uid, three nulls and true, and treats a successful response
        // as the reminder being deleted.
        Call<ResReminderInfoDto> caller = ApiIntermediate.reminderEdit(
                new ReqReminderEditDto(uid, null, null, null, true));
        HelperDialog.loadData(caller, new CHD_Listener<Response<ResReminderInfoDto>>() {
            @Override
            public void afterSuccess(Response<ResReminderInfoDto> resReminderInfoDtoResponse) {
                // The caller is notified before the dialog closes. A failed call does neither, so
                // the dialog stays open.
                delete_listener.onDeleteClick();
                DialogReminderDisplay.this.dismiss();
            }

            @Override
            public void afterFailed(Response<ResReminderInfoDto> resReminderInfoDtoResponse) {

            }
        });
    }

    /**
     * Implemented by the code that opens this dialog, so it can react once the reminder is deleted
     * on the server.
     */
    public interface DeleteListener {
        void onDeleteClick();
    }
}
