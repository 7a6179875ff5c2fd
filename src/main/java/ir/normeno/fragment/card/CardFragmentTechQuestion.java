/*
 * A card for asking a technical question about the current car, which also lists earlier questions
 * with a count of their answers. onActivityCreated binds the views and wires the
 * mobile-verification and car-edit dialogs. It then calls updateUI to pick which panel is visible,
 * and requestListData to fill the list and the card's state line. Both dialogs rerun updateUI on
 * success, so the question area appears only once a mobile number and the car's year and type
 * exist. The checks read SettingMgr and FragmentCarInfo.getCurCarInfo() afresh on each call.
 */
package ir.normeno.fragment.card;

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
import android.widget.RatingBar;
import android.widget.TextView;

import com.stfalcon.chatkit.messages.MessagesListAdapter;

import ir.normeno.R;
import ir.normeno.custom_view.RippleButton;
import ir.normeno.dto.ResAddTechQuestionDto;
import ir.normeno.dto.ResListTechQuestionDto;
import ir.normeno.dto.ResUserInfoDto;
import ir.normeno.dto.base.ResListDto;
import ir.normeno.dto.request.ReqAddTechQuestionDto;
import ir.normeno.dto.request.ReqCarUidDto;
import ir.normeno.fragment.FragmentCarInfo;
import ir.normeno.fragment.adapter.AdapterCarFeaturesRecycler;
import ir.normeno.fragment.adapter.AdapterTechQuestionRecycler;
import ir.normeno.fragment.dialog.DialogShowEditCar;
import ir.normeno.fragment.dialog.DialogVerifyMobile;
import ir.normeno.util.CHD_Listener;
import ir.normeno.util.HelperContext;
import ir.normeno.util.HelperDialog;
import ir.normeno.util.SettingMgr;
import ir.normeno.util.StringUtil;
import ir.normeno.web_service.ApiIntermediate;

import retrofit2.Call;
import retrofit2.Response;

public class CardFragmentTechQuestion extends BaseCardFragment implements MessagesListAdapter.SelectionListener, MessagesListAdapter.OnLoadMoreListener {

    /**
     * Created in onActivityCreated and filled only by requestListData through swapItems.
     */
    AdapterTechQuestionRecycler adapter_recycler;
    TextInputEditText text_queston;
    RippleButton send_question_btn;
    /**
     * lay is the question area, while mobile_lay and editcar_lay are the two prompts; after
     * updateUI exactly one of these three is visible.
     */
    LinearLayout tech_question_lay,mobile_lay,editcar_lay,lay;
    RecyclerView recycler_view;
    RippleButton mobile_btn;
    RippleButton editcar_btn;
    TextView start_description;
    RatingBar score;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.card_fragment_tech_question, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Lookups happen here rather than in onCreateView, so getView() returns the layout
        // inflated there.
        text_queston = (TextInputEditText) getView().findViewById(R.id.tech_question_text_question);
        send_question_btn = (RippleButton) getView().findViewById(R.id.tech_question_send_btn);
        tech_question_lay = (LinearLayout) getView().findViewById(R.id.tech_question_lay);

        lay = (LinearLayout)getView().findViewById(R.id.Cardf_tech_question_lay);
        adapter_recycler = new AdapterTechQuestionRecycler();
        recycler_view = (RecyclerView) getView().findViewById(R.id.recycler_techquestion_list);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recycler_view.setLayoutManager(mLayoutManager);
        recycler_view.setAdapter(adapter_recycler);


        mobile_btn = (RippleButton) getView().findViewById(R.id.cardf_tech_question_mobile_btn);
        mobile_lay = (LinearLayout) getView().findViewById(R.id.cardf_tech_question_mobile_lay);

        editcar_btn = (RippleButton) getView().findViewById(R.id.cardf_tech_question_editcar_btn);
        editcar_lay = (LinearLayout) getView().findViewById(R.id.cardf_tech_question_editcar_lay);

        start_description = (TextView) getView().findViewById(R.id.card_f_tech_question_start_description);
        // Reads the item currently held by the shared static fragment base's card adapter, so that
        // item must be set before this card is created.
        start_description.setText(AdapterCarFeaturesRecycler.static_fragmentBase.getCardAdapter().getCur_item().getStartDescription());

        mobile_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Success reruns updateUI, which rereads the stored mobile number; failure does
                // nothing and leaves the mobile prompt showing.
                DialogVerifyMobile dialogVerifyMobile = new DialogVerifyMobile(HelperContext.getCurContext(), new CHD_Listener<Response<ResUserInfoDto>>() {
                    @Override
                    public void afterSuccess(Response<ResUserInfoDto> resUserInfoDtoResponse) {
                       updateUI();
                    }

                    @Override
                    public void afterFailed(Response<ResUserInfoDto> resUserInfoDtoResponse) {

                    }
                });

                dialogVerifyMobile.show();
            }
        });

        editcar_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the car editor in creator_model mode on the current car; success reruns
                // updateUI to check year and type again.
                DialogShowEditCar dialogShowEditCar = new DialogShowEditCar(HelperContext.getCurContext(), DialogShowEditCar.ShowEditInfoDialogBox.creator_model, FragmentCarInfo.getCurCarInfo(), new CHD_Listener() {
                    @Override
                    public void afterSuccess(Object o) {
                        updateUI();
                    }

                    @Override
                    public void afterFailed(Object o) {

                    }
                });

                dialogShowEditCar.show();
            }
        });

        send_question_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blank text sends nothing; the text is read again for the request itself.
                if (!StringUtil.isEmpty(text_queston.getText().toString())) {
                    requestAddData(text_queston.getText().toString());
                }

            }
        });

        // The list is requested whichever panel updateUI chose, so earlier questions load even
        // while a prompt is shown.
        updateUI();
        requestListData();


    }

    // Questions need a verified mobile number and the car's year and type
    private void updateUI(){
        // Example: no stored mobile gives only mobile_lay; a mobile but an empty car type gives
        // only editcar_lay; both present gives only lay.
        if (StringUtil.isEmpty(SettingMgr.getInstance().getCurUserMobile())) {
            lay.setVisibility(View.GONE);
            mobile_lay.setVisibility(View.VISIBLE);
            editcar_lay.setVisibility(View.GONE);
        } else {
            mobile_lay.setVisibility(View.GONE);
            // The year goes through StringUtil.convertToString before the emptiness test, so the
            // year and the type are checked the same way.
            if (TextUtils.isEmpty(StringUtil.convertToString(FragmentCarInfo.getCurCarInfo().getCreateYear())) || TextUtils.isEmpty(FragmentCarInfo.getCurCarInfo().getCtype())) {
                lay.setVisibility(View.GONE);
                editcar_lay.setVisibility(View.VISIBLE);

            } else {
                lay.setVisibility(View.VISIBLE);
                editcar_lay.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onLoadMore(int page, int totalItemsCount) {

    }

    @Override
    public void onSelectionChanged(int count) {

    }

    private void requestAddData(String question) {
        // Uses the car uid from SettingMgr and the question after StringUtil.correctText.
        Call<ResAddTechQuestionDto> caller = ApiIntermediate.carAddTechQuestion(new ReqAddTechQuestionDto(SettingMgr.getInstance().getCurCarUid(), StringUtil.correctText(question)));
        HelperDialog.loadData(caller, new CHD_Listener<Response<ResAddTechQuestionDto>>() {
            @Override
            public void afterSuccess(Response<ResAddTechQuestionDto> response) {
                // On success only tech_question_lay is hidden; the list is not requested again
                // here.
                tech_question_lay.setVisibility(View.GONE);
            }

            @Override
            public void afterFailed(Response<ResAddTechQuestionDto> resCarTechQuestionDtoResponse) {

            }
        });
    }

    private void requestListData() {
        Call<ResListTechQuestionDto> caller = ApiIntermediate.carListTechQuestion(new ReqCarUidDto(true));
        HelperDialog.loadData(caller, new CHD_Listener<Response<ResListTechQuestionDto>>() {
            @Override
            public void afterSuccess(Response<ResListTechQuestionDto> resListTechQuestionDtoResponse) {
                ResListTechQuestionDto body = resListTechQuestionDtoResponse.body();

                // With null results, the adapter and the card state keep their previous contents.
                if (body.getResults() != null) {
                    ResListDto<ResListTechQuestionDto.ResultsModelItem> list_of_question = body.getResults();

                    adapter_recycler.swapItems(list_of_question.getItems());

                    // The card's date is updated before the state text is rebuilt below.
                    getCardAdapter().updateDate();
                    int totalanswer = 0;

                    // The loop runs over the returned items, which may be a page smaller than the
                    // total size reported by the server.
                    for (int i = 0; i < list_of_question.getItems().size();i++){
                        // Each step adds one question's answer total and narrows the sum to int;
                        // for example, answer totals of 3 and 0 on two items give 3.
                        totalanswer = (int) (totalanswer + list_of_question.getItems().get(i).getAnswer().getTotalsize());
                    }
                    // The question count is the list's totalsize, while the answer count comes
                    // only from this page, e.g. "<number> 5 <and> 3 <answer>".
                    getCardAdapter().updateState(getString(R.string.cardf_techquestion_number)+" "+list_of_question.getTotalsize()
                            +" "+getString(R.string.cardf_techquestion_question_and)+" "+totalanswer +" "+getString(R.string.cardf_techquestion_answer));
                }
            }

            @Override
            public void afterFailed(Response<ResListTechQuestionDto> resListTechQuestionDtoResponse) {

            }
        });
    }


    @Override
    public String getState() {
        // A fixed resource string; the computed text from requestListData reaches the card through
        // getCardAdapter().updateState instead.
        return HelperContext.getCurContext().getString(R.string.cardf_techquestion_without_question);
    }
}
