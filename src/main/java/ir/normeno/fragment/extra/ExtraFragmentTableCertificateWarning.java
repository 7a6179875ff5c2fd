/*
 * Shows the certificate warning rows returned by the server as a vertical list. onCreateView
 * inflates the layout. onActivityCreated then finds the RecyclerView in that view, attaches a
 * linear layout manager and an empty adapter, and starts the request through
 * HelperDialog.loadData. On success, the returned items replace the adapter's rows. The adapter is
 * created before the request because the callback writes into it.
 */
package ir.normeno.fragment.extra;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.stfalcon.chatkit.messages.MessagesListAdapter;

import ir.normeno.R;
import ir.normeno.dto.ResTableCertificateWarningDto;
import ir.normeno.dto.base.ResListDto;
import ir.normeno.dto.request.base.ReqDto;
import ir.normeno.fragment.FragmentBase;
import ir.normeno.fragment.adapter.AdapterTableCertificateWarningRecycler;
import ir.normeno.util.CHD_Listener;
import ir.normeno.util.HelperDialog;
import ir.normeno.web_service.ApiIntermediate;

import javax.annotation.Nullable;

import retrofit2.Call;
import retrofit2.Response;

public class ExtraFragmentTableCertificateWarning extends FragmentBase implements MessagesListAdapter.SelectionListener, MessagesListAdapter.OnLoadMoreListener {

    RecyclerView table;
    AdapterTableCertificateWarningRecycler adapter_recycler;

    @Override
    public void onActivityCreated(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getView() is available here because onActivityCreated runs after onCreateView has
        // returned the inflated layout.
        table = (RecyclerView)getView().findViewById(R.id.recycler_table_certificate_warning);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        table.setLayoutManager(mLayoutManager);
        adapter_recycler = new AdapterTableCertificateWarningRecycler();
        table.setAdapter(adapter_recycler);
        table.setItemAnimator(new DefaultItemAnimator());

        // A new ReqDto is sent with none of its fields set here.
        final Call<ResTableCertificateWarningDto> caller = ApiIntermediate.tableCertificateWarning(new ReqDto());
        HelperDialog.loadData(getActivity(), caller, new CHD_Listener<Response<ResTableCertificateWarningDto>>(){
            @Override public void afterSuccess(Response<ResTableCertificateWarningDto> resTableCertificateWarningDtoResponse) {
                ResTableCertificateWarningDto body = resTableCertificateWarningDtoResponse.body();

                // When results are missing, the adapter keeps its current rows, which are empty on
                // first load.
                if(body.getResults() != null) {
                    // This local table shadows the RecyclerView field inside this block only.
                    ResListDto<ResTableCertificateWarningDto.ResultsModelItem> table = body.getResults();
                    adapter_recycler.swapItems(table.getItems());
                }
            }

            // A failed response leaves the list unchanged.
            @Override public void afterFailed(Response<ResTableCertificateWarningDto> resTableCertificateWarningDtoResponse) {

            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.extra_fragment_table_certificate_warning, container, false);
    }

    /**
     * Both listener methods are empty, so selection changes and paging requests do nothing.
     */
    @Override public void onSelectionChanged(int count) {

    }

    @Override public void onLoadMore(int page, int totalItemsCount) {

    }
}
