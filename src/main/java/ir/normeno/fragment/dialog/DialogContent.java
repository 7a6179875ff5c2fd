/*
 * Fetches the content entry for key and shows its items in a vertical list, using the response's
 * title as the dialog header. The request starts as soon as the dialog is created, and nothing in
 * this class reloads it later. On success the adapter's items are swapped and the header is
 * updated; on failure the dialog stays with an empty list and its default header.
 */
package ir.normeno.fragment.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import ir.normeno.R;
import ir.normeno.custom_view.DialogHeader;
import ir.normeno.dto.ResContentItemDto;
import ir.normeno.dto.request.ReqContentItemDto;
import ir.normeno.fragment.adapter.AdapterContentItemRecycler;
import ir.normeno.util.CHD_Listener;
import ir.normeno.util.HelperDialog;
import ir.normeno.web_service.ApiIntermediate;

import retrofit2.Call;
import retrofit2.Response;

public class DialogContent extends BaseDialog {
    /**
     * Lookup key sent in the content request; it decides which entry's items and title are shown.
     */
    String key;

    DialogHeader dialogHeader;
    RecyclerView recyclerView;
    AdapterContentItemRecycler adapterContentItemRecycler;

    public DialogContent(@NonNull Context context, String key) {
        super(context);
        this.key = key;
    }

    @Override
    protected void onCreateBaseDialog(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_content);
        dialogHeader = (DialogHeader) findViewById(R.id.dialog_content_header);
        setBackHeader(dialogHeader);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_content_list);
        adapterContentItemRecycler = new AdapterContentItemRecycler();
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapterContentItemRecycler);

        Call<ResContentItemDto> caller = ApiIntermediate.contentItem(new ReqContentItemDto(key));
        HelperDialog.loadData(caller, new CHD_Listener<Response<ResContentItemDto>>() {
            @Override
            public void afterSuccess(Response<ResContentItemDto> resContentItemDtoResponse) {
                ResContentItemDto body = resContentItemDtoResponse.body();
                if (body.getResults() != null) {
                    ResContentItemDto.ResultsModelItem result = body.getResults();
                    // Missing contents leave the list empty, but the title is still applied below
                    // whenever results exist.
                    if (result.getContents() != null) {
                        adapterContentItemRecycler.swapItems(result.getContents());
                    }
                    dialogHeader.setTitle(result.getTitle());

                }
            }

            // Nothing is shown on failure, so the dialog remains open with no items.
            @Override
            public void afterFailed(Response<ResContentItemDto> resContentItemDtoResponse) {

            }
        });
    }
}
