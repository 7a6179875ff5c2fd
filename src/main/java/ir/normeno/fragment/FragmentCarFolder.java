/*
 * Shows the current car's folder groups in a list, or an empty-state text when the server returns
 * none. onActivityCreated first sets up the shared list layout and the adapter. It then calls
 * HelperDialog.loadData, which shows a waiting dialog and runs the carFolder call with the car uid
 * from the settings. The answer reaches the listener on the main thread.
 */
package ir.normeno.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.normeno.R;
import ir.normeno.dto.ResCarFolderDto;
import ir.normeno.dto.request.base.ReqUidDto;
import ir.normeno.fragment.adapter.AdapterCarFolderRecycler;
import ir.normeno.util.CHD_Listener;
import ir.normeno.util.HelperDialog;
import ir.normeno.util.SettingMgr;
import ir.normeno.web_service.ApiIntermediate;

import retrofit2.Response;

/**
 * The current car's folder: its groups of key/value rows.
 */
public class FragmentCarFolder extends FragmentBase {
    AdapterCarFolderRecycler adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((TextView) getView().findViewById(R.id.list_title)).setText(R.string.f_car_folder_title);
        final TextView emptyText = (TextView) getView().findViewById(R.id.list_empty);
        RecyclerView recyclerView = (RecyclerView) getView().findViewById(R.id.list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AdapterCarFolderRecycler();
        recyclerView.setAdapter(adapter);

        // The car uid is the request's identify key, so each car gets its own cache key: token "t"
        // and car "c7" give "t_c7".
        HelperDialog.loadData(getActivity(), ApiIntermediate.carFolder(new ReqUidDto(SettingMgr.getInstance().getCurCarUid())), new CHD_Listener<Response<ResCarFolderDto>>() {
            @Override
            public void afterSuccess(Response<ResCarFolderDto> response) {
                // HelperDialog calls afterSuccess only when the body is not null.
                ResCarFolderDto.ResultsModelItem results = response.body().getResults();
                if (results != null && results.getFeatures() != null && !results.getFeatures().isEmpty()) {
                    adapter.swapItems(results.getFeatures());
                } else {
                    // Reached when results or its feature list is missing or empty. A failed call
                    // leaves this text hidden.
                    emptyText.setVisibility(View.VISIBLE);
                }
            }

            // HelperDialog has already closed the waiting dialog and, on a network error, shown
            // the disconnect view.
            @Override
            public void afterFailed(Response<ResCarFolderDto> response) {
            }
        });
    }
}
