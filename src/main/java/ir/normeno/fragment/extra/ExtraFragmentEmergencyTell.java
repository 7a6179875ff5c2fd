/*
 * Shows a list of emergency phone entries, fetched once from the server when the fragment's
 * activity is created. The RecyclerView gets a LinearLayoutManager and the adapter before loadData
 * runs. A reply with results replaces the adapter's items through swapItems.
 */
package ir.normeno.fragment.extra;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.stfalcon.chatkit.messages.MessagesListAdapter;

import ir.normeno.R;
import ir.normeno.dto.ResExtraEmergencyTellDto;
import ir.normeno.dto.base.ResListDto;
import ir.normeno.dto.request.base.ReqDto;
import ir.normeno.fragment.FragmentBase;
import ir.normeno.fragment.adapter.AdapterEmergencyTellRecycler;
import ir.normeno.util.CHD_Listener;
import ir.normeno.util.HelperDialog;
import ir.normeno.web_service.ApiIntermediate;

import retrofit2.Call;
import retrofit2.Response;

public class ExtraFragmentEmergencyTell extends FragmentBase implements MessagesListAdapter.SelectionListener,
        MessagesListAdapter.OnLoadMoreListener {

    RecyclerView recyclerView;
    AdapterEmergencyTellRecycler mAdapterRecycler;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.extra_fragment_emergency_tell, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        super.onActivityCreated(savedInstanceState);
        recyclerView = (RecyclerView) getView().findViewById(R.id.recycler_emergency_list);
        mAdapterRecycler = new AdapterEmergencyTellRecycler();
        // The layout manager is required for the RecyclerView to show any rows.
        RecyclerView.LayoutManager mLayoutManagerNew = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManagerNew);
        recyclerView.setAdapter(mAdapterRecycler);

        // Loading after the adapter is attached ensures swapItems updates the list that is on
        // screen.
        loadData();

    }

    private void loadData() {
        Call<ResExtraEmergencyTellDto> caller = ApiIntermediate.extraEmergencyTell(new ReqDto());
        // Uses the loadData overload without an Activity argument, unlike the calls in the other
        // screens here.
        HelperDialog.loadData(caller, new CHD_Listener<Response<ResExtraEmergencyTellDto>>() {
            @Override
            public void afterSuccess(Response<ResExtraEmergencyTellDto> resExtraEmergencyTellDtoResponse) {
                ResExtraEmergencyTellDto body = resExtraEmergencyTellDtoResponse.body();
                // A reply without results leaves the list as it was.
                if (body.getResults() != null) {
                    ResListDto<ResExtraEmergencyTellDto.ResultsModelItem> result = body.getResults();
                    mAdapterRecycler.swapItems(result.getItems());
                }
            }

            // A failure changes nothing and is not retried, so the list stays as it was until the
            // fragment is recreated.
            @Override
            public void afterFailed(Response<ResExtraEmergencyTellDto> resExtraEmergencyTellDtoResponse) {

            }
        });
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount) {

    }

    @Override
    public void onSelectionChanged(int count) {

    }
}
