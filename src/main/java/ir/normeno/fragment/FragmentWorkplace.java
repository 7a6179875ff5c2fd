/*
 * Shows the details and feature grid of the current workplace and lets the user edit it. When
 * SettingMgr holds no current workplace uid, onActivityCreated switches the main activity to the
 * PROFILE footer item and skips all view setup. Otherwise it binds the views, attaches the feature
 * adapter to the GridView, wires the edit icon to DialogWorkplaceEdit and calls loadData. loadData
 * requests the workplace by uid; on success it stores the result in cur_data for the edit dialog
 * and fills the views through updateUI. A successful edit calls loadData again, so the screen
 * shows the saved values.
 */
package ir.normeno.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import ir.normeno.R;
import ir.normeno.custom_view.Footer;
import ir.normeno.dto.ResWorkplaceMenuDto;
import ir.normeno.dto.request.base.ReqUidDto;
import ir.normeno.fragment.adapter.AdapterWorkplaceFeatureRecycler;
import ir.normeno.fragment.dialog.DialogWorkplaceEdit;
import ir.normeno.util.CHD_Listener;
import ir.normeno.util.HelperContext;
import ir.normeno.util.HelperDialog;
import ir.normeno.util.ImageMgr;
import ir.normeno.util.SettingMgr;
import ir.normeno.util.StringUtil;
import ir.normeno.web_service.ApiIntermediate;

import retrofit2.Call;
import retrofit2.Response;

public class FragmentWorkplace extends FragmentBase {

    /**
     * Grid adapter for the workplace features, created once per onActivityCreated and refilled by
     * each updateUI.
     */
    private AdapterWorkplaceFeatureRecycler mAdapterRecycler;
    ImageView workplace_logo;
    ImageView edit;
    GridView gridView;
    TextView title;
    TextView city_title;
    TextView address;
    TextView tell;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_workplace, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Without a uid there is nothing to request, so the view fields stay unbound and loadData
        // is not called.
        if(StringUtil.isEmpty(SettingMgr.getInstance().getCurWorkplaceUid()))
            getMainActivity().changeSelectedItem(Footer.Menu.PROFILE);
        else{
            workplace_logo = (ImageView) getView().findViewById(R.id.fragment_workplace_workplace_logo);
            edit = (ImageView) getView().findViewById(R.id.fragment_workplace_edit);
            title = (TextView) getView().findViewById(R.id.fragment_workplace_title);
            city_title = (TextView) getView().findViewById(R.id.fragment_workplace_city_title);
            address = (TextView) getView().findViewById(R.id.fragment_workplace_address);
            tell = (TextView) getView().findViewById(R.id.fragment_workplace_tell);
            gridView = (GridView) getView().findViewById(R.id.recycler_workplace_list);

            mAdapterRecycler = new AdapterWorkplaceFeatureRecycler();
            gridView.setAdapter(mAdapterRecycler);

            edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog receives cur_data, the result stored by the most recent
                    // successful loadData.
                    DialogWorkplaceEdit dialogWorkplaceEdit = new DialogWorkplaceEdit(HelperContext.getCurContext(), cur_data, new CHD_Listener() {
                        @Override
                        public void afterSuccess(Object o) {
                            loadData();
                        }

                        @Override
                        public void afterFailed(Object o) {

                        }
                    });
                    dialogWorkplaceEdit.show();
                }
            });

            loadData();
        }
    }


    private void loadData() {
        // The uid is read from SettingMgr on each call, so a reload after an edit asks for
        // whichever workplace is current at that time.
        Call<ResWorkplaceMenuDto> caller = ApiIntermediate.workplaceMenu(new ReqUidDto(SettingMgr.getInstance().getCurWorkplaceUid()));
        HelperDialog.loadData(caller, new CHD_Listener<Response<ResWorkplaceMenuDto>>() {
            @Override
            public void afterSuccess(Response<ResWorkplaceMenuDto> response) {
                ResWorkplaceMenuDto body = response.body();
                // cur_data is set before updateUI and even when getResults() is null, so the edit
                // dialog gets the value from the latest successful response.
                cur_data = body.getResults();
                updateUI(body);
            }

            @Override
            public void afterFailed(Response<ResWorkplaceMenuDto> resWorkplaceMenuDtoResponse) {

            }
        });
    }

    /**
     * Last loaded workplace details, kept for the edit dialog.
     */
    private ResWorkplaceMenuDto.ResultsModelItem cur_data;

    private void updateUI(ResWorkplaceMenuDto dto) {
        // A null result leaves the views and the grid showing whatever they held before.
        if(dto.getResults() != null){
            ResWorkplaceMenuDto.ResultsModelItem data = dto.getResults();
            ImageMgr.getInstance().loadInto(data.getWorkplaceLogo(),workplace_logo);
            title.setText(data.getTitle());
            city_title.setText(data.getCityTitle());
            address.setText(data.getAddress());
            tell.setText(data.getTell());
            mAdapterRecycler.swapItems(data.getFeatures());
        }
    }
}
