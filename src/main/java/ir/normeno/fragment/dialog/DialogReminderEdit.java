/*
 * A dialog that adds a reminder for a car or edits an existing one, depending on which constructor
 * built it. On creation it wires the views, then asks the server for the reminder types and fills
 * the spinner with their titles. Picking a type switches between a date field and a km field and
 * may prefill it. The record button sends an add or edit request, notifies the EditListener on
 * success and closes. The selection handler and the date picker write type_str, cycle_type and
 * rem_value, which send() reads, so a type must have loaded and been selected before sending.
 */
package ir.normeno.fragment.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import ir.normeno.R;
import ir.normeno.custom_view.DialogHeader;
import ir.normeno.custom_view.RippleButton;
import ir.normeno.dto.ResReminderEnumTypesDto;
import ir.normeno.dto.ResReminderInfoDto;
import ir.normeno.dto.request.ReqReminderAddDto;
import ir.normeno.dto.request.ReqReminderEditDto;
import ir.normeno.dto.request.base.ReqDto;
import ir.normeno.fragment.FragmentCarInfo;
import ir.normeno.util.CHD_Listener;
import ir.normeno.util.DateMgr;
import ir.normeno.util.HelperContext;
import ir.normeno.util.HelperDialog;
import ir.normeno.util.StringUtil;
import ir.normeno.web_service.ApiIntermediate;
import ir.hamsaa.persiandatepicker.Listener;
import ir.hamsaa.persiandatepicker.PersianDatePickerDialog;
import ir.hamsaa.persiandatepicker.util.PersianCalendar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class DialogReminderEdit extends BaseDialog {
    Spinner type;
    TextView date;
    LinearLayout date_lay;
    EditText km;
    LinearLayout km_lay;
    RippleButton record;
    DialogHeader dialogHeader;
    private ArrayAdapter<String> spinnertypeAdapter;

    /**
     * Filled only by loadSpinner, in the same order as the adapter titles, so a spinner position
     * indexes this list directly.
     */
    List<ResReminderEnumTypesDto.ResultsModelItem> type_list;
    String type_str;
    EditListener editListener;
    /**
     * Set only by the edit constructor; in add mode it stays null and is read only behind edit
     * checks.
     */
    ResReminderInfoDto.ResultsModelItem item;
    String car_uid;
    /**
     * Assigned in both constructors, so it is never null when unboxed.
     */
    Boolean edit;
    String cycle_type;
    boolean next;
    /**
     * Holds epoch seconds for DATE types and a km reading for other types; which one depends on
     * cycle_type at send time.
     */
    Long rem_value;


    /**
     * Edit mode: requests are keyed by item's uid, so car_uid is left null.
     */
    public DialogReminderEdit(@NonNull Context context, boolean is_next,ResReminderInfoDto.ResultsModelItem item, EditListener editListener) {
        super(context);
        edit = true;
        this.item = item;
        this.editListener = editListener;
        next= is_next;
    }

    /**
     * Add mode: no stored reminder exists, so fields are prefilled only when next is true, which
     * it never is here.
     */
    public DialogReminderEdit(@NonNull Context context, String car_uid, EditListener editListener) {
        super(context);
        this.editListener = editListener;
        this.car_uid = car_uid;
        edit = false;
        next= false;
    }

    @Override
    protected void onCreateBaseDialog(Bundle savedInstanceState) {
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.dialog_reminder_edit);

        dialogHeader = findViewById(R.id.dialog_edit_reminder_header);

        setBackHeader(dialogHeader);

        type = findViewById(R.id.dialog_edit_reminder_sp_type);
        date = findViewById(R.id.dialog_edit_reminder_date);
        date_lay= findViewById(R.id.dialog_edit_reminder_date_lay);
        km = findViewById(R.id.dialog_edit_reminder_km);
        km_lay=findViewById(R.id.dialog_edit_reminder_km_lay);
        record = findViewById(R.id.dialog_edit_reminder_record);


        // The adapter starts empty, so no type can be picked until loadSpinner fills it from the
        // server response.
        List<String> tmp_list = new ArrayList<>();

        spinnertypeAdapter = new ArrayAdapter<String>(getContext(),
                android.R.layout.simple_spinner_item, tmp_list);
        spinnertypeAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        type.setAdapter(spinnertypeAdapter);


        type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // type_str and cycle_type are kept for send(), which builds the request from them.
                type_str = type_list.get(position).getType();
                cycle_type =type_list.get(position).getCycleType();
                // Any cycle type other than "DATE" falls to the km branch, not only "KM".
                if (StringUtil.isEqual(type_list.get(position).getCycleType(),"DATE")){
                    date_lay.setVisibility(View.VISIBLE);
                    km_lay.setVisibility(View.GONE);
                    // A "next" reminder is prefilled from today plus the cycle, while an edit
                    // shows the stored value. The next flag is checked first, so a dialog that is
                    // both edit and next shows the computed value.
                    // The shown date is also kept in rem_value, which send() posts.
                    if (next) {
                        // cycle value is given in days, dates are in seconds
                        rem_value = (DateMgr.getInstance().getCurDate().getTime()/1000)+(type_list.get(position).getCycleValue()* 24 * 60 * 60);
                        date.setText(DateMgr.getInstance().convertToShamsi(rem_value));
                    } else if (edit){
                        rem_value = item.getRemValue();
                        date.setText(DateMgr.getInstance().convertToShamsi(rem_value));
                    }
                } else{
                    date_lay.setVisibility(View.GONE);
                    km_lay.setVisibility(View.VISIBLE);
                    if (next){
                        // With no current km known, the field is left as it was.
                        if (FragmentCarInfo.getCurCarInfo().getCurrentKm() != null){
                            // Example: current km 12000 with a cycle value of 5000 fills the field
                            // with 17000.
                            km.setText(StringUtil.convertToString(FragmentCarInfo.getCurCarInfo().getCurrentKm()+type_list.get(position).getCycleValue()));
                        }
                    } else if (edit){
                        // In edit mode the stored km is shown as is; it reaches rem_value only
                        // when send() parses the field.
                        km.setText(item.getRemValue().toString());
                    }
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCalender();
            }
        });

        // Called last, so the selection listener is already attached when the loaded items trigger
        // a selection.
        loadSpinner();
    }
    private void loadSpinner() {

        // Type listing needs no parameters, hence the bare request.
        Call<ResReminderEnumTypesDto> caller = ApiIntermediate.reminderEnumTypes(new ReqDto());

        HelperDialog.loadData(caller, new CHD_Listener<Response<ResReminderEnumTypesDto>>() {
            @Override
            public void afterSuccess(Response<ResReminderEnumTypesDto> resReminderEnumTypesDtoResponse) {
                ResReminderEnumTypesDto res = resReminderEnumTypesDtoResponse.body();
                // With null results the spinner stays empty and type_str stays null.
                if (res.getResults() != null) {

                    type_list = resReminderEnumTypesDtoResponse.body().getResults().getItems();

                    // Clearing before adding keeps adapter positions aligned with type_list after
                    // a reload.
                    spinnertypeAdapter.clear();

                    for (ResReminderEnumTypesDto.ResultsModelItem tmp_dto : type_list) {
                        spinnertypeAdapter.add(tmp_dto.getTitle());
                    }
                    spinnertypeAdapter.notifyDataSetChanged();


                    // Selecting the stored type fires onItemSelected, which shows the matching
                    // field and prefills it from item. If no type matches, nothing is selected
                    // here.
                    if (edit) {
                        for (int i = 0; i < type_list.size(); i++) {
                            if (StringUtil.isEqual(item.getType(), type_list.get(i).getType())) {
                                type.setSelection(i);
                                break;
                            }
                        }

                    }

                }
            }

            @Override
            public void afterFailed(Response<ResReminderEnumTypesDto> resReminderEnumTypesDtoResponse) {

            }
        });

    }
    private void send(){
        Call<ResReminderInfoDto> caller = null;

        // rem_value comes from the km field only for "KM" types. For other types it keeps the date
        // shown, as prefilled or last picked.
        if (StringUtil.isEqual(cycle_type,"KM")){
            // An empty or non-numeric km field gives null, which the server refuses.
            rem_value = StringUtil.convertToLong(km, true);
        }


        // Both requests send the same trailing values; only the key differs: the reminder uid when
        // editing, the car uid when adding.
        if (edit) {
            caller = ApiIntermediate.reminderEdit(new ReqReminderEditDto(item.getUid(),type_str,rem_value,0L,false));
        } else {
            caller = ApiIntermediate.reminderAdd(new ReqReminderAddDto(car_uid,type_str,rem_value,0L,false));
        }

        HelperDialog.loadData(caller, new CHD_Listener<Response<ResReminderInfoDto>>() {
            @Override
            public void afterSuccess(Response<ResReminderInfoDto> resReminderInfoDtoResponse) {
                // The listener runs before dismiss, so the caller can refresh while the dialog is
                // still attached.
                editListener.onEditClick();
                dismiss();
            }

            @Override
            public void afterFailed(Response<ResReminderInfoDto> resReminderInfoDtoResponse) {

            }
        });

    }
    /**
     * Invoked once per successful add or edit, just before the dialog closes.
     */
    public interface EditListener {
        void onEditClick();
    }

    private void showCalender() {
        // The picker always opens at the current date, not at the date already shown.
        PersianCalendar initDate = new PersianCalendar();

        initDate.setTime(DateMgr.getInstance().getCurDate());

        PersianDatePickerDialog datePicker = new PersianDatePickerDialog(HelperContext.getCurContext())
                .setPositiveButtonString(HelperContext.getCurContext().getString(R.string.cardf_insurance_third_party_submit))
                .setNegativeButton(HelperContext.getCurContext().getString(R.string.cardf_insurance_third_party))
                .setTodayButton(HelperContext.getCurContext().getString(R.string.cardf_insurance_third_party_today))
                .setTodayButtonVisible(true)
                .setMinYear(-1)
                .setInitDate(initDate)
                .setActionTextColor(Color.GRAY)
                .setListener(new Listener() {
                    @Override
                    public void onDateSelected(PersianCalendar persianCalendar) {

                        // The label and rem_value are updated together, so send() posts the date
                        // the user sees.
                        date.setText(DateMgr.getInstance().getDateCalender(persianCalendar));
                        // The picker gives milliseconds; dividing by 1000 matches the seconds used
                        // for prefilled dates and drops the sub-second part.
                        rem_value = persianCalendar.getTimeInMillis()/1000;
                    }

                    @Override
                    public void onDismissed() {
                    }
                });

        datePicker.show();
    }
}
