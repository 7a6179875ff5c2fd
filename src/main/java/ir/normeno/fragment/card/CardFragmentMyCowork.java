/*
 * Fetches a workplace list from the mycowork endpoint and shows its items in a vertical
 * RecyclerView on a card. onActivityCreated sets up the list with a linear layout manager and an
 * empty adapter, then calls loadData once. loadData sends the request through HelperDialog and
 * swaps the returned items into the adapter.
 */
package ir.normeno.fragment.card;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ir.normeno.R;
import ir.normeno.dto.ResWorkplaceMycoworkDto;
import ir.normeno.dto.request.base.ReqWorkplaceUidDto;
import ir.normeno.fragment.adapter.AdaptorMyCoworkRecycler;
import ir.normeno.util.CHD_Listener;
import ir.normeno.util.HelperDialog;
import ir.normeno.web_service.ApiIntermediate;

import retrofit2.Call;
import retrofit2.Response;

public class CardFragmentMyCowork extends BaseCardFragment {

    RecyclerView recyclerView;
    AdaptorMyCoworkRecycler mAdaptorRecycler;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.card_fragment_my_cowork, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        recyclerView = (RecyclerView) getView().findViewById(R.id.recycler_my_cowork_list);
        mAdaptorRecycler = new AdaptorMyCoworkRecycler();
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());

        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdaptorRecycler);

        loadData();
    }

    /**
     * Sends a new ReqWorkplaceUidDto. The adapter is updated only when both the body and its
     * results are non-null; otherwise the list keeps its current items.
     */
    public void loadData() {
        Call<ResWorkplaceMycoworkDto> caller = ApiIntermediate.mycowork(new ReqWorkplaceUidDto());
        HelperDialog.loadData(caller, new CHD_Listener<Response<ResWorkplaceMycoworkDto>>() {
            @Override
            public void afterSuccess(Response<ResWorkplaceMycoworkDto> resWorkplaceMycoworkDtoResponse) {
                if (resWorkplaceMycoworkDtoResponse.body() != null) {
                    ResWorkplaceMycoworkDto dto = resWorkplaceMycoworkDtoResponse.body();
                    if (dto.getResults() != null)
                        mAdaptorRecycler.swapItems(dto.getResults().getItems());
                }
            }

            // A failed request leaves the list as it was.
            @Override
            public void afterFailed(Response<ResWorkplaceMycoworkDto> resWorkplaceMycoworkDtoResponse) {
            }
        });

    }

    @Override
    public String getState() {
        // Returns null, so this card gives no state text.
        return null;
    }
}
