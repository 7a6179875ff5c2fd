/*
 * Lists the answers to one technical question and lets the user rate an answer once. update shows
 * the converted date, the author, the answer text and the stored rate, and a tap on the row opens
 * a scoring dialog only while the answer has no rate. The dialog's record button stores the picked
 * stars in the holder's rate field, then calls request_save_score. That method sends the answer
 * uid and rate through ApiIntermediate.setRate via HelperDialog.loadData. On success the item and
 * the star bar both take the rate the server returns, which stops further dialogs for that answer.
 */
package ir.normeno.fragment.adapter;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import ir.normeno.R;
import ir.normeno.custom_view.DialogHeader;
import ir.normeno.custom_view.RippleButton;
import ir.normeno.dto.ResListTechQuestionDto;
import ir.normeno.dto.ResTechQuestionSetRateDto;
import ir.normeno.dto.request.ReqTechQuestionSetRateDto;
import ir.normeno.util.CHD_Listener;
import ir.normeno.util.DateMgr;
import ir.normeno.util.HelperContext;
import ir.normeno.util.HelperDialog;
import ir.normeno.util.StringUtil;
import ir.normeno.web_service.ApiIntermediate;

import retrofit2.Call;
import retrofit2.Response;

public class AdapterTechQuestionAnswerRecycler extends BaseAdapter<ResListTechQuestionDto.ResultsModelItem.AnswerModelItem, AdapterTechQuestionAnswerRecycler.ViewHolderTechQuestionAnswerRecycler> {

    @NonNull
    @Override
    public ViewHolderTechQuestionAnswerRecycler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_techquestion_answers, parent, false);
        ViewHolderTechQuestionAnswerRecycler viewHolder = new ViewHolderTechQuestionAnswerRecycler(view);
        return viewHolder;
    }

    public class ViewHolderTechQuestionAnswerRecycler extends BaseAdapter<ResListTechQuestionDto.ResultsModelItem.AnswerModelItem, AdapterTechQuestionAnswerRecycler.ViewHolderTechQuestionAnswerRecycler>.BaseViewHolder {

        TextView date, expert, answer;
        RatingBar scoring;
        LinearLayout answer_lay;

        public ViewHolderTechQuestionAnswerRecycler(View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.item_techquestion_answer_date);
            expert = itemView.findViewById(R.id.item_techquestion_answer_expert);
            answer = itemView.findViewById(R.id.item_techquestion_answer_txtanswer);
            scoring = itemView.findViewById(R.id.item_techquestion_answer_low_score);
            answer_lay = itemView.findViewById(R.id.item_techquestion_answer_lay);
        }

        @Override
        public void update(final ResListTechQuestionDto.ResultsModelItem.AnswerModelItem item, int pos) {
            date.setText(DateMgr.getInstance().convertToShamsi(item.getDateline()));
            // The author's title gets a trailing colon so it reads as a label before the answer
            // text.
            expert.setText(item.getUserTitle() + ":");
            answer.setText(item.getAnswer());

            // A null rate shows no stars, so a recycled holder does not keep an earlier row's.
            scoring.setRating(item.getRate() != null ? item.getRate().longValue() : 0);

            // A new listener replaces the previous one on every bind, so a recycled holder's click
            // always works on the item it currently shows.
            answer_lay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked at tap time rather than at bind time, so once a save succeeds and
                    // sets the rate, later taps do nothing even before the row is rebound.
                    if (item.getRate() == null) {

                        final Dialog dialog = new Dialog(HelperContext.getCurContext());
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_scoring);
                        // Width fills the screen and height wraps the content. The transparent
                        // window background leaves only the layout's own drawing visible.
                        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.show();

                        // Views are looked up on the dialog after setContentView, since they live
                        // in dialog_scoring and not in the row.
                        DialogHeader dialogHeader = dialog.findViewById(R.id.dialog_scoring_header);
                        dialogHeader.setBackOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        // Final so the record listener below can read the stars picked at the
                        // moment of the tap.
                        final RatingBar score = dialog.findViewById(R.id.dialog_scoring_rating);
                        RippleButton record = dialog.findViewById(R.id.dialog_scoring_record);

                        record.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The cast truncates the float rating: 3.5 stars becomes 3. This
                                // field, not the float argument passed next, is what the request
                                // sends.
                                rate = (int) score.getRating();
                                request_save_score(score.getRating(), item);
                                dialog.dismiss();
                            }
                        });
                    }
                }
            });
        }

        /**
         * Holds the last value picked in the dialog. It is set by the record listener just before
         * request_save_score reads it.
         */
        int rate;
        public void request_save_score(float score, ResListTechQuestionDto.ResultsModelItem.AnswerModelItem item) {
            // The rate goes to text, through StringUtil.correctText, and back to an int. For
            // example, 4 becomes "4" and is parsed back into the request together with the answer
            // uid.
            ReqTechQuestionSetRateDto req = new ReqTechQuestionSetRateDto(item.getUid(), Integer.parseInt(StringUtil.correctText(rate + "")));
            Call<ResTechQuestionSetRateDto> caller = ApiIntermediate.setRate(req) ;
            // The request runs through HelperDialog.loadData against the main activity, and its
            // outcome comes back through the listener below.
            HelperDialog.loadData(HelperContext.getMainActivity(), caller, new CHD_Listener<Response<ResTechQuestionSetRateDto>>() {

                @Override
                public void afterSuccess(Response<ResTechQuestionSetRateDto> resPayForfeitDtoResponse) {
                    ResTechQuestionSetRateDto body = resPayForfeitDtoResponse.body();
                    // With no results, neither the item nor the bar changes, so a later tap opens
                    // the dialog again.
                    if (body.getResults() != null) {
                        // The answer keeps the rate, so a tap on it no longer opens the dialog.
                        item.setRate(body.getResults().getRate());
                        // This local shadows the answer item; from here on, item means the
                        // server's result.
                        ResTechQuestionSetRateDto.ResultsModelItem item = body.getResults();
                        // The bar shows the rate returned by the server, not the value picked
                        // locally.
                        scoring.setRating(item.getRate().longValue());
                    }
                }

                // A failed save leaves the answer unrated, so a tap still reopens the dialog for
                // another try.
                @Override
                public void afterFailed(Response<ResTechQuestionSetRateDto> resPayForfeitDtoResponse) {

                }
            }) ;
        }
    }
}
