/*
 * Lists factors, each row showing indicator code, registration date in the Shamsi calendar through
 * DateMgr, summed price, payment method, state title and, for the SELL type only, the buyer's
 * workplace title. Tapping a row opens a DialogFactorInfo for that factor's uid. state and
 * factorType are fixed when the adapter is built and apply to every row.
 */
package ir.normeno.fragment.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.normeno.R;
import ir.normeno.dto.ResFactorInfoDto;
import ir.normeno.fragment.card.CardFragmentFactors;
import ir.normeno.fragment.dialog.DialogFactorInfo;
import ir.normeno.util.DateMgr;
import ir.normeno.util.HelperContext;
import ir.normeno.util.StringUtil;

public class AdapterFactorsRecycler extends BaseAdapter<ResFactorInfoDto.ResultsModelItem, AdapterFactorsRecycler.ViewHolderFactorsRecycler> {


    String state;
    /**
     * Chooses, for all rows alike, whether the buyer column is filled.
     */
    CardFragmentFactors.FactorType factorType;

    public AdapterFactorsRecycler(String state, CardFragmentFactors.FactorType factorType) {
        this.state = state;
        this.factorType = factorType;
    }

    @Override
    @NonNull
    public ViewHolderFactorsRecycler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_factors, parent, false);
        ViewHolderFactorsRecycler viewHolder = new ViewHolderFactorsRecycler(view);
        return viewHolder;
    }

    public class ViewHolderFactorsRecycler extends BaseAdapter<ResFactorInfoDto.ResultsModelItem, AdapterFactorsRecycler.ViewHolderFactorsRecycler>.BaseViewHolder {

        public ViewHolderFactorsRecycler(View itemView) {
            super(itemView);
            indicator_code = (TextView) itemView.findViewById(R.id.item_factors_indicator_code);
            registerline = (TextView) itemView.findViewById(R.id.item_factors_registerline);
            sum_price = (TextView) itemView.findViewById(R.id.item_factors_sum_price);
            pay_method = (TextView) itemView.findViewById(R.id.item_factors_pay_method);
            lay = (LinearLayout) itemView.findViewById(R.id.item_factors_lay);
            tv_state = (TextView) itemView.findViewById(R.id.item_factors_state);
            buyer = (TextView) itemView.findViewById(R.id.item_factors_buyer);

        }

        TextView indicator_code;
        TextView registerline;
        TextView sum_price;
        TextView pay_method;
        LinearLayout lay;
        TextView tv_state;
        TextView buyer;

        @Override
        public void update(final ResFactorInfoDto.ResultsModelItem item, int position) {

            indicator_code.setText(item.getIndicatorCode());
            registerline.setText(DateMgr.getInstance().convertToShamsi(item.getRegisterline()));
            sum_price.setText(StringUtil.connecteToToman(item.getSumPrice()));
            pay_method.setText(item.getPayMethodTitle());
            tv_state.setText(item.getStateTitle());

            // Starting from an empty string blanks the buyer for non-SELL factors, including in a
            // holder that last showed a SELL row.
            String buyer_text = "";
            // Only the SELL type calls getBuyerWorkplace, so other types never read it.
            if (factorType == CardFragmentFactors.FactorType.SELL)
                buyer_text = item.getBuyerWorkplace().getTitle();

            buyer.setText(buyer_text);

            // The listener is replaced on every bind and captures the final item, so a tap opens
            // the factor currently shown.
            lay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A new dialog is built on each tap from the current context and the item's
                    // uid; the dialog receives only the uid, not the bound item.
                    DialogFactorInfo dialogFactorInfo = new DialogFactorInfo(HelperContext.getCurContext(), item.getUid());
                    dialogFactorInfo.show();
                }
            });


        }
    }
}
