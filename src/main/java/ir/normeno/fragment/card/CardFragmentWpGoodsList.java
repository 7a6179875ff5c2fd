/*
 * Shows a workplace's goods as a vertical list. Once the activity exists, it builds the adapter,
 * attaches it to the recycler view with a linear layout manager, and fetches the list. Fetching
 * sends a workplace-uid request through ApiIntermediate and HelperDialog, and on success the goods
 * items replace the adapter's contents. The adapter is given an update listener that runs the same
 * fetch again, so each time the adapter fires it the whole list is reloaded from the server.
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
import ir.normeno.dto.ResGoodsWpEditDto;
import ir.normeno.dto.ResGoodsWpListDto;
import ir.normeno.dto.request.base.ReqWorkplaceUidDto;
import ir.normeno.fragment.adapter.AdapterWpGoodsListRecycler;
import ir.normeno.fragment.dialog.DialogWpEditGoods;
import ir.normeno.util.CHD_Listener;
import ir.normeno.util.HelperDialog;
import ir.normeno.web_service.ApiIntermediate;

import retrofit2.Call;
import retrofit2.Response;

public class CardFragmentWpGoodsList extends BaseCardFragment {

    RecyclerView recyclerView;
    AdapterWpGoodsListRecycler adapter_recycler;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.card_fragment_wp_goods_list,container,false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The listener ignores the updated item it receives and reloads the full list instead of
        // patching one row.
        adapter_recycler = new AdapterWpGoodsListRecycler(new DialogWpEditGoods.setOnUpdateListener() {
            @Override
            public void update(ResGoodsWpEditDto.ResultsModelItem result) {
                loadData();
            }
        });

        // getView() returns the layout inflated in onCreateView, which has already run by the time
        // onActivityCreated is called.
        recyclerView = (RecyclerView)getView().findViewById(R.id.recycler_wp_goods_list);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter_recycler);

        loadData();
    }

    private void loadData(){
        Call<ResGoodsWpListDto>caller = ApiIntermediate.goodsWplist(new ReqWorkplaceUidDto());
        HelperDialog.loadData(getActivity(),caller, new CHD_Listener<Response<ResGoodsWpListDto>>() {
            @Override
            public void afterSuccess(Response<ResGoodsWpListDto> resGoodsWpListDtoResponse) {
                ResGoodsWpListDto body = resGoodsWpListDtoResponse.body();
                // Items reach the adapter only when both results and goods are present; otherwise
                // the list keeps whatever it showed before.
                if(body.getResults()!= null) {
                    if(body.getResults().getGoods() != null){
                        ResGoodsWpListDto.ResultsModelItem results = body.getResults();
                        if(results.getGoods() != null){
                            adapter_recycler.swapItems(results.getGoods().getItems());
                        }
                    }
                }
            }
            // A failed load leaves the current list untouched.
            @Override
            public void afterFailed(Response<ResGoodsWpListDto> resGoodsWpListDtoResponse) {

            }
        });
    }

    /**
     * Returns null because this card keeps no state string.
     */
    @Override
    public String getState() {
        return null;
    }
}
