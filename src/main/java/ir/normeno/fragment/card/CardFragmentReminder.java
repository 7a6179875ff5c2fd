/*
 * Shows a reminder card for the current car: its current and monthly kilometre figures and a list
 * of reminders fetched from the server. Views are bound in onActivityCreated, and their click
 * handlers open dialogs. The kilometre dialog writes to the shared car object from
 * FragmentCarInfo, and the labels are then re-read from that object. Creating, editing or deleting
 * a reminder each ends in loadList, which refetches the whole list, swaps it into the recycler
 * adapter, and refreshes the card's date and status through getCardAdapter.
 */
package ir.normeno.fragment.card;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.normeno.R;
import ir.normeno.custom_view.RippleButton;
import ir.normeno.dto.ResReminderInfoDto;
import ir.normeno.dto.ResReminderMylistDto;
import ir.normeno.dto.base.ResListDto;
import ir.normeno.dto.request.ReqCarUidDto;
import ir.normeno.fragment.FragmentCarInfo;
import ir.normeno.fragment.adapter.AdapterReminderRecycler;
import ir.normeno.fragment.dialog.DialogReminderDisplay;
import ir.normeno.fragment.dialog.DialogReminderEdit;
import ir.normeno.fragment.dialog.DialogShowEditCar;
import ir.normeno.util.CHD_Listener;
import ir.normeno.util.HelperContext;
import ir.normeno.util.HelperDialog;
import ir.normeno.util.SettingMgr;
import ir.normeno.util.StringUtil;
import ir.normeno.web_service.ApiIntermediate;

import retrofit2.Call;
import retrofit2.Response;

public class CardFragmentReminder extends BaseCardFragment {

    /**
     * These view fields stay null until onActivityCreated binds them, so nothing may touch them
     * earlier.
     */
    LinearLayout edit_kilometer_lay;
    TextView current_km;
    TextView monthly_km;
    RecyclerView recyclerView;
    RippleButton new_reminder;

    /**
     * The adapter receives the same reload callback for edit and for delete, so any change made
     * from a row's dialog redraws the entire list from the server.
     */
    AdapterReminderRecycler adapterReminderRecycler;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.card_fragment_reminder, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getView() is non-null here because onCreateView has already returned the inflated card
        // layout that holds these ids.
        edit_kilometer_lay=(LinearLayout)getView().findViewById(R.id.card_f_reminder_kilometer_edit_lay);
        current_km=(TextView) getView().findViewById(R.id.card_f_reminder_current_kilometer);
        monthly_km=(TextView) getView().findViewById(R.id.card_f_reminder_monthly_kilometer);
        recyclerView=(RecyclerView)getView().findViewById(R.id.recycler_reminder_list);
        new_reminder=(RippleButton)getView().findViewById(R.id.card_f_reminder_record);

        edit_kilometer_lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogShowEditCar dialogShowEditCar=new DialogShowEditCar(HelperContext.getCurContext(), DialogShowEditCar.ShowEditInfoDialogBox.km, FragmentCarInfo.getCurCarInfo(), new CHD_Listener() {
                    @Override
                    public void afterSuccess(Object success) {
                        // The labels are read back from FragmentCarInfo's current car, not from
                        // the callback argument, so they show whatever the dialog stored on that
                        // shared object.
                        current_km.setText(StringUtil.convertToString(FragmentCarInfo.getCurCarInfo().getCurrentKm()));
                        monthly_km.setText(StringUtil.convertToString(FragmentCarInfo.getCurCarInfo().getMonthlyKm()));
                    }

                    @Override
                    public void afterFailed(Object failed) {

                    }
                });
                dialogShowEditCar.show();
            }
        });
        new_reminder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new reminder is tied to the current car uid held by SettingMgr, and saving it
                // triggers a full reload.
                DialogReminderEdit dialogReminderEdit=new DialogReminderEdit(HelperContext.getCurContext(), SettingMgr.getInstance().getCurCarUid(), new DialogReminderEdit.EditListener() {
                    @Override
                    public void onEditClick() {
                        loadList();
                    }
                });
                dialogReminderEdit.show();
            }
        });


        adapterReminderRecycler=new AdapterReminderRecycler(new DialogReminderEdit.EditListener() {
            @Override
            public void onEditClick() {
                loadList();
            }
        }, new DialogReminderDisplay.DeleteListener() {
            @Override
            public void onDeleteClick() {
                loadList();
            }
        });
        // The adapter must be attached before loadList runs, because the success callback calls
        // swapItems on it.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapterReminderRecycler);

        loadList();

        current_km.setText(StringUtil.convertToString(FragmentCarInfo.getCurCarInfo().getCurrentKm()));
        monthly_km.setText(StringUtil.convertToString(FragmentCarInfo.getCurCarInfo().getMonthlyKm()));
    }

    private void loadList(){
        Call<ResReminderMylistDto> caller= ApiIntermediate.reminderMylist(new ReqCarUidDto(true));
        HelperDialog.loadData(caller, new CHD_Listener<Response<ResReminderMylistDto>>() {
            @Override
            public void afterSuccess(Response<ResReminderMylistDto> successData) {
                ResReminderMylistDto resReminderMylistDto = successData.body();
                // The card date is refreshed on every successful response. The status and items
                // change only when results is non-null, so a null result leaves the previous list
                // on screen.
                getCardAdapter().updateDate();
                if(resReminderMylistDto.getResults()!=null) {
                    ResListDto<ResReminderInfoDto.ResultsModelItem> remindersList = resReminderMylistDto.getResults();
                    // The counter shown comes from getTotalsize as the server reports it, not from
                    // counting the items passed to swapItems.
                    getCardAdapter().updateState(getString(R.string.cardf_reminder_counter_status,remindersList.getTotalsize()));
                    adapterReminderRecycler.swapItems(remindersList.getItems());
                }
            }

            @Override
            public void afterFailed(Response<ResReminderMylistDto> failedData) {

            }
        });
    }
    @Override
    public String getState(){
        return HelperContext.getCurContext().getString(R.string.cardf_reminder_not_found);
    }
}
