/*
 * Lists messages by title and date, and opens a DialogMessage for the bound item when its display
 * button is tapped. The date text comes from DateMgr applied to the item's dateline.
 */
package ir.normeno.fragment.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.normeno.R;
import ir.normeno.custom_view.RippleButton;
import ir.normeno.dto.ResMessageMylistDto.ResultsModelItem;
import ir.normeno.fragment.dialog.DialogMessage;
import ir.normeno.util.DateMgr;
import ir.normeno.util.HelperContext;

public class AdapterMessagesRecycler extends BaseAdapter<ResultsModelItem, AdapterMessagesRecycler.ViewHolderMessageRecycler> {

    @Override public @NonNull ViewHolderMessageRecycler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message, parent, false);
        ViewHolderMessageRecycler viewHolder = new ViewHolderMessageRecycler(view);

        return viewHolder;
    }

    public class ViewHolderMessageRecycler extends BaseAdapter<ResultsModelItem, AdapterMessagesRecycler.ViewHolderMessageRecycler>.BaseViewHolder {

        TextView date;
        RippleButton display;
        TextView title;

        public ViewHolderMessageRecycler(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.item_message_title);
            date = itemView.findViewById(R.id.item_message_date);
            display = itemView.findViewById(R.id.item_message_display);

        }

        /**
         * Nothing is cached on the holder; each bind sets both texts and a new click handler for
         * the item it now shows.
         */
        @Override public void update(ResultsModelItem item, int position) {
            title.setText(item.getTitle());

            date.setText(DateMgr.getInstance().convertToShamsi(item.getDateline()));

            display.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // A new dialog is built on every tap from the item captured at bind time,
                    // using the current context from HelperContext.
                    DialogMessage dialogMessage = new DialogMessage(HelperContext.getCurContext(), item);
                    dialogMessage.show();
                }
            });
        }
    }
}
