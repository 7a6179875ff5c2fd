/*
 * Lists technical questions, each row showing its date, the question text and a nested list of its
 * answers. Each holder builds its own AdapterTechQuestionAnswerRecycler and vertical
 * LinearLayoutManager once, in its constructor. update only sets the two texts and swaps the
 * question's answers into that inner adapter, so a recycled row reuses its nested list instead of
 * rebuilding it.
 */
package ir.normeno.fragment.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.normeno.R;
import ir.normeno.dto.ResListTechQuestionDto;
import ir.normeno.util.DateMgr;
import ir.normeno.util.HelperContext;

public class AdapterTechQuestionRecycler extends BaseAdapter<ResListTechQuestionDto.ResultsModelItem, AdapterTechQuestionRecycler.ViewHolderTechQuestionRecycler> {

    @NonNull
    @Override
    public ViewHolderTechQuestionRecycler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_techquestion_question, parent, false);
        ViewHolderTechQuestionRecycler viewHolder = new ViewHolderTechQuestionRecycler(view);
        return viewHolder;
    }

    public class ViewHolderTechQuestionRecycler extends BaseAdapter<ResListTechQuestionDto.ResultsModelItem, AdapterTechQuestionRecycler.ViewHolderTechQuestionRecycler>.BaseViewHolder {
        AdapterTechQuestionAnswerRecycler adapter_recycler;
        RecyclerView recycler_view;
        private TextView txt_question, date;

        public ViewHolderTechQuestionRecycler(View itemView) {
            super(itemView);
            txt_question = itemView.findViewById(R.id.item_techquestion_question_txt_question);
            date = itemView.findViewById(R.id.item_techquestion_question_date);

            // One answer adapter per holder, created once, so binding a new question only replaces
            // its items.
            adapter_recycler = new AdapterTechQuestionAnswerRecycler();

            recycler_view = itemView.findViewById(R.id.recycler_techquestion_list_answer);
            // The nested list is laid out vertically, using HelperContext's current context rather
            // than the row's own context.
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(HelperContext.getCurContext());
            recycler_view.setLayoutManager(mLayoutManager);
            recycler_view.setAdapter(adapter_recycler);
            recycler_view.setItemAnimator(new DefaultItemAnimator());
        }

        @Override
        public void update(ResListTechQuestionDto.ResultsModelItem item, int pos) {
            date.setText(DateMgr.getInstance().convertToShamsi(item.getDateline()));
            txt_question.setText(item.getQuestion());
            // getAnswer() is read without a check, so each question must carry an answer object
            // whose items list feeds the nested adapter.
            adapter_recycler.swapItems(item.getAnswer().getItems());
        }
    }
}
