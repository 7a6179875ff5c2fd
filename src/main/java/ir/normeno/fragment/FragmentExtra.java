/*
 * Lists the extras from the extraList call. When the fragment's arguments carry an "extra" string,
 * it also runs the first extra whose action matches that string, ignoring case. The adapter is
 * created before HelperDialog.loadData starts the call. The callback fills the adapter and then
 * looks for the launch action.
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
import ir.normeno.dto.ResExtraListDto;
import ir.normeno.dto.request.base.ReqDto;
import ir.normeno.fragment.adapter.AdapterExtraRecycler;
import ir.normeno.util.CHD_Listener;
import ir.normeno.util.HelperDialog;
import ir.normeno.web_service.ApiIntermediate;

import retrofit2.Response;

/**
 * The extras tab: the list of extras; the "extra" launch extra opens the item of that action.
 */
public class FragmentExtra extends FragmentBase {
    AdapterExtraRecycler adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((TextView) getView().findViewById(R.id.list_title)).setText(R.string.f_extra_title);
        RecyclerView recyclerView = (RecyclerView) getView().findViewById(R.id.list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AdapterExtraRecycler();
        recyclerView.setAdapter(adapter);

        HelperDialog.loadData(getActivity(), ApiIntermediate.extraList(new ReqDto()), new CHD_Listener<Response<ResExtraListDto>>() {
            @Override
            public void afterSuccess(Response<ResExtraListDto> response) {
                // The answer can arrive after the fragment has left its activity. In that case
                // isAdded is false, and getArguments and getActivity are never reached.
                if (response.body().getResults() == null || !isAdded()) {
                    return;
                }
                adapter.swapItems(response.body().getResults().getItems());
                // Missing arguments are treated the same as a missing extra.
                String extra = getArguments() == null ? null : getArguments().getString("extra");
                if (extra != null) {
                    // Opened once: the launch extra is dropped so the tab shows the list next time.
                    getActivity().getIntent().removeExtra("extra");
                    // Example: extra "Map" matches an item whose action is "map". The loop stops
                    // at the first match; if nothing matches, no action runs.
                    for (ResExtraListDto.ModelItem item : response.body().getResults().getItems()) {
                        if (extra.equalsIgnoreCase(item.getAction())) {
                            adapter.runAction(item);
                            break;
                        }
                    }
                }
            }

            // A failed load leaves the list empty and runs no launch action.
            @Override
            public void afterFailed(Response<ResExtraListDto> response) {
            }
        });
    }
}
