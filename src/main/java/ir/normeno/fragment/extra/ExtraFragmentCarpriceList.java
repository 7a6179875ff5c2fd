/*
 * Lists car prices from the server in a RecyclerView and narrows them with a SearchView, passing
 * every text change to the adapter's filter. onActivityCreated wires the list and the search box,
 * then fetches the whole list once. A reply with results replaces the adapter's items through
 * swapItems. The search text is reset to empty at several lifecycle steps.
 */
package ir.normeno.fragment.extra;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.stfalcon.chatkit.messages.MessagesListAdapter;

import ir.normeno.R;
import ir.normeno.dto.ResCarpriceListDto;
import ir.normeno.dto.base.ResListDto;
import ir.normeno.dto.request.base.ReqDto;
import ir.normeno.fragment.FragmentBase;
import ir.normeno.fragment.adapter.AdapterCarpriceListRecycler;
import ir.normeno.util.CHD_Listener;
import ir.normeno.util.HelperContext;
import ir.normeno.util.HelperDialog;
import ir.normeno.web_service.ApiIntermediate;

import javax.annotation.Nullable;

import retrofit2.Call;
import retrofit2.Response;

public class ExtraFragmentCarpriceList extends FragmentBase implements MessagesListAdapter.SelectionListener,
        MessagesListAdapter.OnLoadMoreListener {

    AdapterCarpriceListRecycler adapter_recycler;
    SearchView searchView;
    RecyclerView list_car;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.extra_fragment_car_price_list, container, false);
    }

    @Override
    public void onActivityCreated(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        searchView = (SearchView) getView().findViewById(R.id.search);
        list_car = (RecyclerView) getView().findViewById(R.id.recycler_car_price_list);
        // A vertical LinearLayoutManager must be set, or the RecyclerView lays out no rows.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        list_car.setLayoutManager(mLayoutManager);
        adapter_recycler = new AdapterCarpriceListRecycler();
        list_car.setAdapter(adapter_recycler);
        list_car.setItemAnimator(new DefaultItemAnimator());


        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Submit does nothing extra, since the list is already filtered as the text
                // changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {

                // Filtering runs on each keystroke, not only on submit; returning false leaves
                // SearchView's default handling in place.
                adapter_recycler.getFilter().filter(newText);
                return false;
            }
        });

        // These calls open the search box expanded instead of as an icon, then drop its focus so
        // the keyboard does not pop up on entry, and start it with an empty query.
        searchView.setActivated(true);
        searchView.setQueryHint(HelperContext.getCurContext().getString(R.string.extraf_car_price));
        searchView.onActionViewExpanded();
        searchView.setIconified(false);
        searchView.clearFocus();
        searchView.setQuery("", false);

        // Runs after the adapter exists, because updateUI writes into adapter_recycler.
        loadData();
    }

    private void loadData() {
        Call<ResCarpriceListDto> caller = ApiIntermediate.carPriceList(new ReqDto());
        HelperDialog.loadData(getActivity(), caller, new CHD_Listener<Response<ResCarpriceListDto>>() {
            @Override
            public void afterSuccess(Response<ResCarpriceListDto> resCarpriceListDtoResponse) {
                ResCarpriceListDto body = resCarpriceListDtoResponse.body();
                updateUI(body);
            }

            @Override
            public void afterFailed(Response<ResCarpriceListDto> resTableCertificateWarningDtoResponse) {

            }
        });
    }

    private void updateUI(ResCarpriceListDto body) {
        // A reply without results leaves the current items in place.
        if (body.getResults() != null) {
            ResListDto<ResCarpriceListDto.ResultsModelItem> list_car = body.getResults();
            adapter_recycler.swapItems(list_car.getItems());
        }
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount) {

    }

    @Override
    public void onSelectionChanged(int count) {

    }

    @Override
    public void onStop() {
        super.onStop();
        // setQuery with submit false clears the text without calling onQueryTextSubmit. As a text
        // change it still reaches onQueryTextChange, so the filter receives the empty string.
        searchView.setQuery("", false);
    }

    @Override
    public void onPause() {
        super.onPause();
        searchView.setQuery("", false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming also starts from an empty query, so a filter typed before the fragment was
        // paused is not kept.
        searchView.setQuery("", false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        searchView.setQuery("", false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        searchView.setQuery("", false);
    }

}
