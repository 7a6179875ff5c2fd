/*
 * Shows the active car companies in a grid and lets the caller react when one is tapped. The
 * caller registers an item-click listener with setOnSelectItemListener, and that listener is
 * copied onto the grid when the dialog is created. So it must be set before the dialog is shown; a
 * later call does not reach the grid. Inside the listener, getSelectedItem or getSelectedTitle
 * turns the tapped position into an entry. The list is loaded once per creation, and a successful
 * response replaces the grid's items.
 */
package ir.normeno.fragment.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import ir.normeno.R;
import ir.normeno.custom_view.DialogHeader;
import ir.normeno.dto.ResCarcompanyActivesDto;
import ir.normeno.dto.request.base.ReqDto;
import ir.normeno.fragment.adapter.AdapterCarcompanyActivesRecycler;
import ir.normeno.util.CHD_Listener;
import ir.normeno.util.HelperContext;
import ir.normeno.util.HelperDialog;
import ir.normeno.web_service.ApiIntermediate;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class DialogCarcompanyActive extends BaseDialog {

    DialogHeader dialogHeader;
    GridView gridView;
    LinearLayout lay;
    AdapterCarcompanyActivesRecycler adapter_recycler ;
    /**
     * Holds the caller's listener until the grid exists; read only once, in onCreateBaseDialog.
     */
    private AdapterView.OnItemClickListener clickListener;

    public DialogCarcompanyActive(@NonNull Context context) {
        super(context);
    }

    public DialogCarcompanyActive(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected DialogCarcompanyActive(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreateBaseDialog(Bundle savedInstanceState) {

        setContentView(R.layout.dialog_carcompany_active);

        dialogHeader = (DialogHeader) findViewById(R.id.dialog_carcompany_active_header);
        setBackHeader(dialogHeader);

        gridView = (GridView) findViewById(R.id.dialog_carcompany_active_gridView);
        lay = (LinearLayout) findViewById(R.id.item_carcompany_active_lay);

        adapter_recycler = new AdapterCarcompanyActivesRecycler();
        gridView.setAdapter(adapter_recycler);
        // Whatever listener is stored at this moment, possibly null, is what the grid keeps.
        gridView.setOnItemClickListener(clickListener);
        loadData();

    }

    /**
     * The position is the grid position passed to the click listener; lookup is delegated to the
     * adapter.
     */
    public ResCarcompanyActivesDto.ResultsModelItem getSelectedItem(int position) {
        return adapter_recycler.getSelectedItem(position);
    }

    private void loadData() {
        Call<ResCarcompanyActivesDto> caller = ApiIntermediate.carcompanyActives(new ReqDto());
        // The main activity from HelperContext is used as the context for loading, not the
        // dialog's own context.
        HelperDialog.loadData(HelperContext.getMainActivity(), caller, new CHD_Listener<Response<ResCarcompanyActivesDto>>() {
            @Override
            public void afterSuccess(Response<ResCarcompanyActivesDto> resCarcompanyActivesDtoResponse) {

                ResCarcompanyActivesDto body = resCarcompanyActivesDtoResponse.body();
                // When results are absent the grid keeps its current items.
                if (body.getResults() != null) {
                    List<ResCarcompanyActivesDto.ResultsModelItem> items = resCarcompanyActivesDtoResponse.body().getResults().getItems();
                    adapter_recycler.swapItems(items);
                }

            }

            @Override
            public void afterFailed(Response<ResCarcompanyActivesDto> resMyCarListDtoResponse) {

            }
        });
    }

    /**
     * Same position rule as getSelectedItem, reading only the entry's title.
     */
    public String getSelectedTitle(int position) {
        return adapter_recycler.getSelectedItem(position).getTitle();
    }
    public void setOnSelectItemListener(AdapterView.OnItemClickListener onSelectItemListener) {
        clickListener = onSelectItemListener;
    }
}
