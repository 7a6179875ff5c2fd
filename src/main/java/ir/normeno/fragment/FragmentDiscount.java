/*
 * Lists the user's discounts from the discountMylist call, or shows the empty text when there are
 * none. The layout and adapter are set up before HelperDialog.loadData starts the call, so the
 * callback fills an adapter that already exists.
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
import ir.normeno.dto.ResDiscountMylistDto;
import ir.normeno.dto.request.base.ReqDto;
import ir.normeno.fragment.adapter.AdapterDiscountRecycler;
import ir.normeno.util.CHD_Listener;
import ir.normeno.util.HelperDialog;
import ir.normeno.web_service.ApiIntermediate;

import retrofit2.Response;

/**
 * The user's discounts.
 */
public class FragmentDiscount extends FragmentBase {
    AdapterDiscountRecycler adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_list, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((TextView) getView().findViewById(R.id.list_title)).setText(R.string.f_discount_title);
        final TextView emptyText = (TextView) getView().findViewById(R.id.list_empty);
        RecyclerView recyclerView = (RecyclerView) getView().findViewById(R.id.list_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AdapterDiscountRecycler();
        recyclerView.setAdapter(adapter);

        // ReqDto fills its base fields from the settings and has a non-null identify key, so
        // isCashable is true for this request.
        HelperDialog.loadData(getActivity(), ApiIntermediate.discountMylist(new ReqDto()), new CHD_Listener<Response<ResDiscountMylistDto>>() {
            @Override
            public void afterSuccess(Response<ResDiscountMylistDto> response) {
                // The body is not null here, because HelperDialog sends null-body responses to
                // afterFailed. The three checks cover missing results, missing items and an empty
                // list.
                if (response.body().getResults() != null && response.body().getResults().getItems() != null
                        && !response.body().getResults().getItems().isEmpty()) {
                    adapter.swapItems(response.body().getResults().getItems());
                } else {
                    emptyText.setVisibility(View.VISIBLE);
                }
            }

            // On failure the list stays empty and the empty text stays hidden.
            @Override
            public void afterFailed(Response<ResDiscountMylistDto> response) {
            }
        });
    }
}
