/*
 * Shows the forfeit rows returned by the server as a vertical list. onCreateView inflates the
 * layout. onActivityCreated then wires a linear layout manager and an empty adapter onto the
 * RecyclerView and requests the data through HelperDialog.loadData. A successful response replaces
 * the adapter's rows. Unlike the certificate warning screen, no item animator is set here.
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
import ir.normeno.dto.ResTableForfeitDto;
import ir.normeno.dto.base.ResListDto;
import ir.normeno.dto.request.base.ReqDto;
import ir.normeno.fragment.FragmentBase;
import ir.normeno.fragment.adapter.AdapterTableForfeitRecycler;
import ir.normeno.util.CHD_Listener;
import ir.normeno.util.HelperDialog;
import ir.normeno.web_service.ApiIntermediate;

import retrofit2.Call;
import retrofit2.Response;

public class ExtraFragmentTableForfeit extends FragmentBase implements MessagesListAdapter.SelectionListener, MessagesListAdapter.OnLoadMoreListener  {

    RecyclerView table;
    AdapterTableForfeitRecycler adapter_recycler;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.extra_fragment_table_forfeit, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Lookup happens here and not in onCreateView because the view is only returned to the
        // fragment after that method ends.
        table = (RecyclerView)getView().findViewById(R.id.recycler_table_forfeit);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        table.setLayoutManager(mLayoutManager);
        adapter_recycler = new AdapterTableForfeitRecycler();
        table.setAdapter(adapter_recycler);

        // A new ReqDto is sent with none of its fields set here.
        final Call<ResTableForfeitDto> caller = ApiIntermediate.tableForfeit(new ReqDto());
        HelperDialog.loadData(getActivity(), caller, new CHD_Listener<Response<ResTableForfeitDto>>(){
            @Override public void afterSuccess(Response<ResTableForfeitDto> resTableForfeitDtoResponse) {
                ResTableForfeitDto body = resTableForfeitDtoResponse.body();

                // Null results keep the current rows, which are empty on the first load.
                if(body.getResults() != null) {
                    // This local table shadows the RecyclerView field inside this block.
                    ResListDto<ResTableForfeitDto.ResultsModelItem> table = body.getResults();
                    adapter_recycler.swapItems(table.getItems());
                }
            }

            // A failed response leaves the list unchanged.
            @Override public void afterFailed(Response<ResTableForfeitDto> resTableForfeitDtoResponse) {

            }
        });
    }
    /**
     * Both listener methods are no-ops, so selection and load-more events have no effect.
     */
    @Override public void onSelectionChanged(int count) {

    }

    @Override public void onLoadMore(int page, int totalItemsCount) {

    }
}
