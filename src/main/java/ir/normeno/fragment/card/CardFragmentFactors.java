/*
 * Lists the user's factors, either sales or purchases, in a card with three tabs: new, doing and
 * finished. The factor type comes from the constructor and is stored in the fragment arguments.
 * onActivityCreated restores it, sets up a single recycler and selects the NEW tab. Each tab click
 * goes through updateUI, which recolours the headers and calls LoadData, and the server's reply
 * replaces the recycler's items.
 */
package ir.normeno.fragment.card;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.normeno.R;
import ir.normeno.dto.ResFactorMylistDto;
import ir.normeno.dto.request.ReqFactorMylistDto;
import ir.normeno.fragment.adapter.AdapterFactorsRecycler;
import ir.normeno.util.CHD_Listener;
import ir.normeno.util.HelperDialog;
import ir.normeno.web_service.ApiIntermediate;

import retrofit2.Call;
import retrofit2.Response;

/**
 * The constructor with an argument is needed to pick the factor type; it is kept in the arguments,
 * so a fragment the system rebuilds through the empty constructor keeps it.
 */
@SuppressLint("ValidFragment")
public class CardFragmentFactors extends BaseCardFragment{
    /**
     * Tab headers; updateUI gives the selected colour to at most one of them.
     */
    TextView
            new_factors,
            doing_factors,
            finished_factors;

    RecyclerView recycler_view;
    AdapterFactorsRecycler adapter_recycler;

    /**
     * Null when the fragment is built through the empty constructor with no arguments; LoadData
     * then treats it as BUY.
     */
    FactorType factorType;

    public enum FactorType{SELL, BUY}


    public CardFragmentFactors() {
    }

    public CardFragmentFactors(FactorType factorType) {
        this.factorType = factorType;
        Bundle args = new Bundle();
        args.putSerializable("factorType", factorType);
        setArguments(args);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.card_fragment_factors, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Reads the type back from the arguments, so a fragment rebuilt through the empty
        // constructor still knows whether it lists sales or purchases.
        if (getArguments() != null) factorType = (FactorType) getArguments().getSerializable("factorType");
        recycler_view = (RecyclerView) getView().findViewById(R.id.recycler_factors_new_list);
        // Created once with state NEW; later tab switches only swap its items and do not build a
        // new adapter.
        adapter_recycler = new AdapterFactorsRecycler("NEW", factorType);
        RecyclerView.LayoutManager mLayoutManagerNew = new LinearLayoutManager(getContext());
        recycler_view.setLayoutManager(mLayoutManagerNew);
        recycler_view.setAdapter(adapter_recycler);

        new_factors = (TextView) getView().findViewById(R.id.card_fragment_factors_header_new);
        doing_factors = (TextView) getView().findViewById(R.id.card_fragment_factors_header_doing);
        finished_factors = (TextView) getView().findViewById(R.id.card_fragment_factors_header_finished);
        // Selects the NEW tab and loads its list as soon as the views exist.
        updateUI("NEW");
        new_factors.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateUI("NEW");
            }
        });
        doing_factors.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateUI("DOING");
            }
        });
        finished_factors.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateUI("FINISHED");
            }
        });

    }

    /**
     * Resets all three headers to the deselected colour, then marks the header for the given
     * state. For example, "DOING" turns doing_factors gray and the other two dgray. An unknown
     * state leaves every header deselected but still loads data.
     */
    private void updateUI(String state){
        int selected_color = getResources().getColor(R.color.gray);
        int deselect_color = getResources().getColor(R.color.dgray);

        new_factors.setBackgroundColor(deselect_color);
        doing_factors.setBackgroundColor(deselect_color);
        finished_factors.setBackgroundColor(deselect_color);

        if (state.equals("NEW")){
            new_factors.setBackgroundColor(selected_color);
        }else if (state.equals("DOING")){
            doing_factors.setBackgroundColor(selected_color);
        }else if (state.equals("FINISHED")){
            finished_factors.setBackgroundColor(selected_color);
        }
        LoadData(state);
    }

    private void LoadData(String state){
        Call<ResFactorMylistDto> caller;
        // SELL requests the user's sales; any other value, null included, requests purchases.
        if (factorType == FactorType.SELL) {
            caller = ApiIntermediate.factorMysells(new ReqFactorMylistDto(state));
        } else {
            caller = ApiIntermediate.factorMybuies(new ReqFactorMylistDto(state));
        }

        // A reply whose results are null, or a failed call, leaves the current items as they are,
        // so the previous tab's list stays on screen.
        HelperDialog.loadData(getActivity(), caller, new CHD_Listener<Response<ResFactorMylistDto>>() {
            @Override
            public void afterSuccess(Response<ResFactorMylistDto> response) {
                ResFactorMylistDto body = response.body();
                if (body.getResults() != null) {
                    adapter_recycler.swapItems(body.getResults().getItems());
                }
            }

            @Override
            public void afterFailed(Response<ResFactorMylistDto> response) {

            }
        });
    }

    @Override
    public String getState() {
        // Returns null, so this card supplies no default state text.
        return null;
    }
}
