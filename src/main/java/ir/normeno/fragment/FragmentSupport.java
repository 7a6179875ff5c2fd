/*
 * Shows a two-tab screen: one tab lists the user's support entries and lets them submit a new one,
 * the other lists their messages. onActivityCreated binds the views, hooks both headers to
 * updateUI and opens the tab named by the launching intent's "tab" extra, falling back to
 * "support". updateUI swaps header backgrounds and layout visibility, then support() or message()
 * builds a fresh adapter and requests its data through ApiIntermediate and HelperDialog.loadData,
 * filling the adapter in afterSuccess. A submitted entry goes through sendData, whose success
 * calls loadData to refresh the support list. The view fields must be bound before updateUI runs.
 */
package ir.normeno.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import ir.normeno.R;
import ir.normeno.dto.ResMessageMylistDto;
import ir.normeno.dto.ResSupportAddDto;
import ir.normeno.dto.ResSupportListDto;
import ir.normeno.dto.base.ResListDto;
import ir.normeno.dto.request.ReqSupportAddDto;
import ir.normeno.dto.request.base.ReqDto;
import ir.normeno.fragment.adapter.AdapterMessagesRecycler;
import ir.normeno.fragment.adapter.AdapterSupportRecycler;
import ir.normeno.util.CHD_Listener;
import ir.normeno.util.HelperDialog;
import ir.normeno.util.StringUtil;
import ir.normeno.web_service.ApiIntermediate;

import retrofit2.Call;
import retrofit2.Response;

public class FragmentSupport extends FragmentBase {

    /**
     * The header labels act as tab buttons; the selected one gets bg_white and the other bg_grey.
     */
    TextView header_support;
    TextView header_message;
    LinearLayout support_lay;
    LinearLayout message_lay;
    /**
     * new_reg is the button that reveals the entry form new_reg_lay; the form starts hidden and
     * sendData hides it again after a successful send.
     */
    TextView new_reg;
    LinearLayout new_reg_lay;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_support, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        header_support = (TextView) getView().findViewById(R.id.fragment_support_header_support);
        header_message = (TextView) getView().findViewById(R.id.fragment_support_header_message);
        support_lay = (LinearLayout) getView().findViewById(R.id.fragment_support_support_lay);
        message_lay = (LinearLayout) getView().findViewById(R.id.fragment_support_message_lay);
        new_reg = (TextView) getView().findViewById(R.id.fragment_support_new_reg);
        new_reg_lay = (LinearLayout) getView().findViewById(R.id.fragment_support_new_reg_lay);
        new_reg_lay.setVisibility(View.GONE);

        header_support.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateUI("support");
            }
        });

        header_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message tab is keyed by the string "massage" here and in updateUI; both must
                // match for the tab to open.
                updateUI("massage");
            }
        });

        // A caller picks the opening tab with a "tab" extra of "support" or "massage"; missing
        // extras or an empty value fall back to support. Any other value matches neither branch of
        // updateUI, so no layout switches and nothing loads.
        if (getActivity().getIntent().getExtras() != null && !StringUtil.isEmpty(getActivity().getIntent().getExtras().getString("tab"))) {
            updateUI(getActivity().getIntent().getExtras().getString("tab"));
        } else
            updateUI("support");
    }

    /**
     * Each call reloads the chosen tab from the server, because support() and message() build new
     * adapters and start a new request every time a header is tapped.
     */
    private void updateUI(String tab) {
        if (tab.equals("support")) {
            header_support.setBackgroundResource(R.drawable.bg_white);
            header_message.setBackgroundResource(R.drawable.bg_grey);
            message_lay.setVisibility(View.GONE);
            support_lay.setVisibility(View.VISIBLE);
            support();
        } else if (tab.equals("massage")) {
            header_support.setBackgroundResource(R.drawable.bg_grey);
            header_message.setBackgroundResource(R.drawable.bg_white);
            message_lay.setVisibility(View.VISIBLE);
            support_lay.setVisibility(View.GONE);
            message();
        }
    }

    /**
     * resultListDto holds the latest support-list request started by loadData; mAdapterRecycler is
     * the adapter that request fills, replaced on each support() call.
     */
    private Call<ResSupportListDto> resultListDto;
    private AdapterSupportRecycler mAdapterRecycler;
    AdapterMessagesRecycler adapterMessagesRecycler;

    private void message() {
        RecyclerView message_recycler = (RecyclerView) getView().findViewById(R.id.fragment_support_message_list);
        adapterMessagesRecycler = new AdapterMessagesRecycler();
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        message_recycler.setLayoutManager(mLayoutManager);
        message_recycler.setAdapter(adapterMessagesRecycler);

        Call<ResMessageMylistDto> caller = ApiIntermediate.messageMylist(new ReqDto());
        HelperDialog.loadData(caller, new CHD_Listener<Response<ResMessageMylistDto>>() {
            @Override
            public void afterSuccess(Response<ResMessageMylistDto> resMessageMylistDtoResponse) {
                ResMessageMylistDto body = resMessageMylistDtoResponse.body();
                // Results and items are each checked for null; if either is missing the fresh
                // adapter stays empty. afterFailed is empty, so a failed request also leaves the
                // list empty.
                if (body.getResults() != null) {
                    ResListDto<ResMessageMylistDto.ResultsModelItem> result = body.getResults();
                    if (result.getItems() != null) {
                        adapterMessagesRecycler.swapItems(result.getItems());
                    }
                }
            }

            @Override
            public void afterFailed(Response<ResMessageMylistDto> resMessageMylistDtoResponse) {

            }
        });

    }

    private void support() {
        RecyclerView recyclerView = (RecyclerView) getView().findViewById(R.id.recycler_support_list);
        mAdapterRecycler = new AdapterSupportRecycler();
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(mAdapterRecycler);
        // loadData runs after the adapter is set, because its success callback writes into
        // mAdapterRecycler and skips the swap when it is null.
        loadData();

        // Tapping the button swaps it for the form and only then attaches the submit listener.
        new_reg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new_reg.setVisibility(View.GONE);
                new_reg_lay.setVisibility(View.VISIBLE);
                getView().findViewById(R.id.txt_reg_support).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String context = ((TextInputEditText) getView().findViewById(R.id.edit_support_context)).getText().toString();
                        // Empty text is not sent; a toast asks for content instead. The field is
                        // cleared in both cases, so sent text is gone even if the request later
                        // fails.
                        if(!TextUtils.isEmpty(context)){
                            sendData(context);
                        }else
                            Toast.makeText(getActivity(),getString(R.string.f_support_add_complite_content),Toast.LENGTH_SHORT).show();
                        ((TextInputEditText) getView().findViewById(R.id.edit_support_context)).setText("");
                    }
                });
            }
        });
    }

    /**
     * The text passes through StringUtil.correctText before it is sent. On success the list is
     * reloaded so the new entry appears, the form is hidden and the "new" button shown again.
     */
    private void sendData(String context) {
        Call<ResSupportAddDto> caller = ApiIntermediate.addSupport(new ReqSupportAddDto(StringUtil.correctText(context)));
        HelperDialog.loadData(caller, new CHD_Listener<Response<ResSupportAddDto>>() {
            @Override
            public void afterSuccess(Response<ResSupportAddDto> resSupportAddDtoResponse) {
                ResSupportAddDto dto = resSupportAddDtoResponse.body();
                /*** Required : update UI after send data **/
                loadData();
                // The layout toggling runs only in afterSuccess; on failure the form stays open
                // for another try.
                new_reg_lay.setVisibility(View.GONE);
                new_reg.setVisibility(View.VISIBLE);

            }

            @Override
            public void afterFailed(Response<ResSupportAddDto> resSupportAddDtoResponse) {
            }
        });
    }

    private void loadData() {
        resultListDto = ApiIntermediate.supportList(new ReqDto());
        HelperDialog.loadData(resultListDto, new CHD_Listener<Response<ResSupportListDto>>() {
            @Override
            public void afterSuccess(Response<ResSupportListDto> response) {
                ResSupportListDto body = response.body();
                // mAdapterRecycler is read when the response arrives, not when the request starts,
                // so it is checked here.
                if (body.getSupports() != null && mAdapterRecycler != null &&  body.getSupports().getItems() != null) {
                    mAdapterRecycler.swapItems(body.getSupports().getItems());
                }

            }

            @Override
            public void afterFailed(Response<ResSupportListDto> resSupportListDtoResponse) {

            }
        });
    }
}
