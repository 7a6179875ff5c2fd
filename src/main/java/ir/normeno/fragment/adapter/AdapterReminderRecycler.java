/*
 * Shows the user's reminders and opens dialogs for them. The adapter holds an edit listener and a
 * delete listener supplied at construction, and each bound row passes them on. A tap on the row
 * opens DialogReminderDisplay for the item's uid, and a tap on the edit icon opens
 * DialogReminderEdit for the item itself. update also fills the logo and the title, plus a cycle
 * label and a remaining value whose format depends on the cycle type.
 */
package ir.normeno.fragment.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.normeno.R;
import ir.normeno.dto.ResReminderInfoDto;
import ir.normeno.fragment.dialog.DialogReminderDisplay;
import ir.normeno.fragment.dialog.DialogReminderEdit;
import ir.normeno.util.DateMgr;
import ir.normeno.util.HelperContext;
import ir.normeno.util.ImageMgr;
import ir.normeno.util.StringUtil;

public class AdapterReminderRecycler extends BaseAdapter<ResReminderInfoDto.ResultsModelItem, AdapterReminderRecycler.ViewHolderReminderRecycler> {
    /**
     * These listeners are kept only to be forwarded to the dialogs the rows open; the adapter
     * never calls them itself.
     */
    DialogReminderEdit.EditListener editListener;
    DialogReminderDisplay.DeleteListener deleteListener;

    public AdapterReminderRecycler(DialogReminderEdit.EditListener editListener, DialogReminderDisplay.DeleteListener deleteListener) {
        this.editListener = editListener;
        this.deleteListener = deleteListener;
    }


    @NonNull
    @Override
    public ViewHolderReminderRecycler onCreateViewHolder(@NonNull final ViewGroup viewGroup, int i) {

        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_reminder
                , viewGroup, false);
        ViewHolderReminderRecycler viewHolder = new ViewHolderReminderRecycler(v);
        return viewHolder;
    }

    public class ViewHolderReminderRecycler extends BaseAdapter<ResReminderInfoDto.ResultsModelItem, ViewHolderReminderRecycler>.BaseViewHolder {
        LinearLayout lay;
        ImageView logo;
        TextView title;
        TextView cycle_type;
        TextView rem_value;
        ImageView edit;


        public ViewHolderReminderRecycler(View itemView) {
            super(itemView);
            lay = itemView.findViewById(R.id.item_reminder_lay);
            logo = itemView.findViewById(R.id.item_reminder_logo);
            title = itemView.findViewById(R.id.item_reminder_title);
            cycle_type = itemView.findViewById(R.id.item_reminder_cycle_type);
            rem_value = itemView.findViewById(R.id.item_reminder_rem_value);
            edit = itemView.findViewById(R.id.item_reminder_edit);
        }

        @Override
        public void update(final ResReminderInfoDto.ResultsModelItem item, int pos) {

            lay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The display dialog receives only the uid and both listeners, built on
                    // HelperContext's current context rather than the row's.
                    DialogReminderDisplay dialogReminderDisplay = new DialogReminderDisplay(HelperContext.getCurContext(), item.getUid(), deleteListener, editListener);
                    dialogReminderDisplay.show();
                }
            });

            edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // DialogReminderEdit gets the literal false, the bound item itself and only
                    // the edit listener.
                    DialogReminderEdit dialogReminderEdit = new DialogReminderEdit(HelperContext.getCurContext(), false, item, editListener);
                    dialogReminderEdit.show();
                }
            });
            ImageMgr.getInstance().loadInto(item.getLogo(), logo);
            title.setText(item.getTitle());
            // The cycle type picks the format: for "KM" the remaining value is shown through
            // StringUtil.convertToString, and for "DATE" it is passed through convertToShamsi. Any
            // other type leaves both TextViews holding whatever a previous bind set, because
            // neither branch clears them.
            if (StringUtil.isEqual(item.getCycleType(), "KM")) {
                cycle_type.setText(HelperContext.getCurContext().getString(R.string.adapter_reminder_recycler_km));
                rem_value.setText(StringUtil.convertToString(item.getRemValue()));
            } else if (StringUtil.isEqual(item.getCycleType(), "DATE")) {
                cycle_type.setText(HelperContext.getCurContext().getString(R.string.adapter_reminder_recycler_date));
                rem_value.setText(DateMgr.getInstance().convertToShamsi(item.getRemValue()));
            }
        }
    }
}
