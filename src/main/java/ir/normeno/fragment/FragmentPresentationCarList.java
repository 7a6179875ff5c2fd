/*
 * Lists the cars that have a presentation, using the presentationCarList call and
 * AdapterPresentationCarListRecycler. The list layout and adapter are set up first.
 * HelperDialog.loadData then shows a waiting dialog while the call runs and passes the answer to
 * the callback on the main thread.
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
import ir.normeno.dto.ResPresentationCarListDto;
import ir.normeno.dto.request.base.ReqDto;
import ir.normeno.fragment.adapter.AdapterPresentationCarListRecycler;
import ir.normeno.util.CHD_Listener;
import ir.normeno.util.HelperDialog;
import ir.normeno.web_service.ApiIntermediate;

import retrofit2.Response;

/**
 * The cars that have a presentation; a row opens its presentation.
 */
public class FragmentPresentationCarList extends FragmentBase {
    AdapterPresentationCarListRecycler adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((TextView) getView().findViewById(R.id.list_title)).setText(R.string.f_presentation_list_title);
        RecyclerView recyclerView = (RecyclerView) getView().findViewById(R.id.list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AdapterPresentationCarListRecycler();
        recyclerView.setAdapter(adapter);

        // ReqDto fills the session token, app version and market from the settings, and its
        // non-null identify key makes this request cacheable.
        HelperDialog.loadData(getActivity(), ApiIntermediate.presentationCarList(new ReqDto()), new CHD_Listener<Response<ResPresentationCarListDto>>() {
            @Override
            public void afterSuccess(Response<ResPresentationCarListDto> response) {
                // Only a missing results object is checked here. When it is missing, the list
                // keeps what it showed before and no empty text appears.
                if (response.body().getResults() != null) {
                    adapter.swapItems(response.body().getResults().getItems());
                }
            }

            // Failure is not handled here beyond what HelperDialog already does.
            @Override
            public void afterFailed(Response<ResPresentationCarListDto> response) {
            }
        });
    }
}
