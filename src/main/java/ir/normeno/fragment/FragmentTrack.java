/*
 * Shows a two-tab screen listing the user's bill records and payment transactions.
 * onActivityCreated binds the header, layout and empty-message views, makes each header call
 * updateUI with "bill" or "pay", and opens the bill tab first. updateUI swaps header backgrounds
 * and layout visibility, then bill() or pay() attaches a new adapter to its RecyclerView and
 * requests the list through ApiIntermediate and HelperDialog.loadData. In afterSuccess a non-empty
 * list goes into the adapter and hides the tab's empty message, while an empty list shows that
 * message instead.
 */
package ir.normeno.fragment;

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
import ir.normeno.dto.ResBillTracksDto;
import ir.normeno.dto.ResPayTracksDto;
import ir.normeno.dto.request.base.ReqDto;
import ir.normeno.fragment.adapter.AdapterBillRecycler;
import ir.normeno.fragment.adapter.AdapterPayRecycler;
import ir.normeno.util.CHD_Listener;
import ir.normeno.util.HelperDialog;
import ir.normeno.web_service.ApiIntermediate;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class FragmentTrack extends FragmentBase{
    /**
     * header_bill and header_transaction act as tab buttons; the active one gets bg_white and the
     * other bg_grey.
     */
    TextView header_bill;
    TextView header_transaction;
    LinearLayout bill_lay;
    LinearLayout transaction_lay;
    /**
     * Texts shown when a tab's list comes back empty; they keep their layout visibility until a
     * response arrives.
     */
    TextView without_transaction;
    TextView without_bill;
    /**
     * Adapters and RecyclerViews are reassigned on every tab switch, so these hold the ones for
     * the most recently opened tab of each kind.
     */
    AdapterPayRecycler adapterPayRecycler;
    AdapterBillRecycler adapterBillRecycler;
    RecyclerView transaction_list;
    RecyclerView bill_list;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_track, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        header_bill = (TextView) getView().findViewById(R.id.fragment_support_header_bill);
        header_transaction = (TextView) getView().findViewById(R.id.fragment_suppport_header_transaction);
        bill_lay = (LinearLayout) getView().findViewById(R.id.fragment_support_bill_lay);
        transaction_lay = (LinearLayout) getView().findViewById(R.id.fragment_support_transaction_lay);
        without_transaction = (TextView) getView().findViewById(R.id.fragment_support_without_transaction);
        without_bill = (TextView) getView().findViewById(R.id.fragment_support_without_bill);

        header_transaction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateUI("pay");
            }
        });
        header_bill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateUI("bill");
            }
        });

        // The bill tab always opens first; no intent extra is read to choose the tab.
        updateUI("bill");
    }

    /**
     * Tabs are keyed by "pay" and "bill"; any other string does nothing. Every call starts a new
     * request, so switching back to a tab reloads it.
     */
    private void updateUI(String tab) {
        if(tab.equals("pay")){
            header_bill.setBackgroundResource(R.drawable.bg_grey);
            header_transaction.setBackgroundResource(R.drawable.bg_white);
            bill_lay.setVisibility(View.GONE);
            transaction_lay.setVisibility(View.VISIBLE);
            pay();
        }else if(tab.equals("bill")){
            header_bill.setBackgroundResource(R.drawable.bg_white);
            header_transaction.setBackgroundResource(R.drawable.bg_grey);
            bill_lay.setVisibility(View.VISIBLE);
            transaction_lay.setVisibility(View.GONE);
            bill();
        }
    }

    private void pay() {
        transaction_list = (RecyclerView) getView().findViewById(R.id.fragment_support_transaction_list);
        adapterPayRecycler = new AdapterPayRecycler();
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        transaction_list.setLayoutManager(mLayoutManager);
        transaction_list.setAdapter(adapterPayRecycler);
        Call<ResPayTracksDto> caller = ApiIntermediate.payTracks(new ReqDto());
        HelperDialog.loadData(caller, new CHD_Listener<Response<ResPayTracksDto>>() {
            @Override
            public void afterSuccess(Response<ResPayTracksDto> resPayTracksDtoResponse) {
                ResPayTracksDto body = resPayTracksDtoResponse.body();
                // If results or items are null, neither branch runs, so the empty message keeps
                // whatever visibility it had.
                if(body.getResults() != null && body.getResults().getItems() != null){
                    List<ResPayTracksDto.ResultsModelItem> items = body.getResults().getItems();
                    // Example: zero items shows without_transaction and leaves the new adapter
                    // empty; three items hide it and pass all three to swapItems.
                    if(items.size() == 0)
                        without_transaction.setVisibility(View.VISIBLE);
                    else {
                        without_transaction.setVisibility(View.GONE);
                        adapterPayRecycler.swapItems(items);
                    }
                }
            }

            // afterFailed is empty: a failed request leaves the new adapter empty and the empty
            // message unchanged.
            @Override
            public void afterFailed(Response<ResPayTracksDto> resPayTracksDtoResponse) {

            }
        });
    }

    private void bill() {
        bill_list = (RecyclerView) getView().findViewById(R.id.fragment_support_bill_list);
        adapterBillRecycler = new AdapterBillRecycler();
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        bill_list.setLayoutManager(mLayoutManager);
        bill_list.setAdapter(adapterBillRecycler);

        Call<ResBillTracksDto> caller = ApiIntermediate.billTracks(new ReqDto());
        HelperDialog.loadData(caller, new CHD_Listener<Response<ResBillTracksDto>>() {
            @Override
            public void afterSuccess(Response<ResBillTracksDto> resBillTracksDtoResponse) {
                ResBillTracksDto body = resBillTracksDtoResponse.body();
                // Results and items must both be non-null, as in pay().
                if(body.getResults() != null && body.getResults().getItems() != null){
                    List<ResBillTracksDto.ResultsModelItem> item = body.getResults().getItems();
                    // Same rule as pay(): an empty list shows without_bill instead of filling the
                    // adapter, a non-empty one hides it and fills the adapter.
                    if(item.size() == 0)
                        without_bill.setVisibility(View.VISIBLE);
                    else {
                        without_bill.setVisibility(View.GONE);
                        adapterBillRecycler.swapItems(item);
                    }
                }
            }

            @Override
            public void afterFailed(Response<ResBillTracksDto> resBillTracksDtoResponse) {

            }
        });
    }
}
