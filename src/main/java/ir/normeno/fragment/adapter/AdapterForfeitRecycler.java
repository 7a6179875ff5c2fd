/*
 * Binds forfeit items into rows, and lets the user either pick several payable items or pay one
 * through its link, depending on the mode passed to swapItems. Each bind reads getPayable() and
 * picks one of three looks: payable, paid with optional payment details, or neither. In
 * multi-select mode, a tap on a payable row or on its button adds or removes the item in
 * selected_bill, repaints the row and reports the change to the PayButtonListener given at
 * construction. The selection list is shared by all holders and is read back through
 * getSelected_bill().
 */
package ir.normeno.fragment.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.normeno.R;
import ir.normeno.custom_view.RippleButton;
import ir.normeno.dto.ResForfeitDto.ResultsModelItem.Forfeit_infoModelItem.ResultModelItem.KhalafiModelItem;
import ir.normeno.util.DateMgr;
import ir.normeno.util.HelperContext;
import ir.normeno.util.StringUtil;

import java.util.LinkedList;
import java.util.List;

/**
 * Holds one mode flag and one selection list for the whole adapter, so every row reads and changes
 * the same state.
 */
public class AdapterForfeitRecycler extends BaseAdapter<KhalafiModelItem, AdapterForfeitRecycler.ViewHolderForfeitRecycler> {

    /**
     * Items picked in multi-select mode. contains and remove depend on the item's equals. This
     * class never clears the list, so picks survive swapItems and scrolling.
     */
    private List<KhalafiModelItem> selected_bill = new LinkedList<>();
    /**
     * Read when a row is bound and again when it is tapped; it stays true until swapItems sets it.
     */
    Boolean is_multi_select = true;
    PayButtonListener payButtonListener;

    /**
     * The row handler calls this listener on every selection change without a null check, so it
     * must not be null.
     */
    public AdapterForfeitRecycler(PayButtonListener payButtonListener) {
        this.payButtonListener = payButtonListener;
    }

    /**
     * Sets the mode before handing the list to the base adapter, so rows bound after the swap use
     * the new mode. A null flag throws when a payable row is bound, because the if unboxes it.
     */
    public void swapItems(List<KhalafiModelItem> new_items, Boolean is_multi_select) {
        this.is_multi_select = is_multi_select;
        super.swapItems(new_items);
    }

    @Override public @NonNull ViewHolderForfeitRecycler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_forfeit, parent, false);
        ViewHolderForfeitRecycler viewHolder = new ViewHolderForfeitRecycler(view);

        return viewHolder;
    }

    /**
     * Returns the adapter's own list, not a copy, so a caller that changes it also changes which
     * rows show as selected on their next bind.
     */
    public List<KhalafiModelItem> getSelected_bill() {
        return selected_bill;
    }

    public class ViewHolderForfeitRecycler extends BaseAdapter<KhalafiModelItem, AdapterForfeitRecycler.ViewHolderForfeitRecycler>.BaseViewHolder {

        private TextView type, time, desc, location, price;
        private RippleButton pay;
        private LinearLayout forfeit;
        TextView paied_track, paied_reference, paied_bank, paied_dateline;
        LinearLayout propertice_pay_lay;
        Long dateline;

        public ViewHolderForfeitRecycler(View itemView) {
            super(itemView);

            type = itemView.findViewById(R.id.forfeit_type);
            time = itemView.findViewById(R.id.forfeittime);
            desc = itemView.findViewById(R.id.forfeit_describe);
            location = itemView.findViewById(R.id.forfeit_location);
            price = itemView.findViewById(R.id.forfeit_price_item);

            pay = itemView.findViewById(R.id.iforfeit_pay);
            forfeit = itemView.findViewById(R.id.iforfeit_layout);

            paied_track = itemView.findViewById(R.id.forfeit_paied_track);
            paied_reference = itemView.findViewById(R.id.forfeit_paied_reference);
            paied_bank = itemView.findViewById(R.id.forfeit_paied_bank);
            paied_dateline = itemView.findViewById(R.id.forfeit_paied_dateline);

            propertice_pay_lay = itemView.findViewById(R.id.forfeit_lay_propertis_pay);
        }

        /**
         * The text views are filled for every item. The payment views are set only when
         * getPayable() is non-null, and then in one of three branches matched case-insensitively,
         * so "ok", "OK" and "Ok" all take the payable branch.
         */
        @Override public void update(KhalafiModelItem item, int position) {
            type.setText(HelperContext.getCurContext().getString(R.string.adap_forfeit_forfeit_type) + " " + item.getKhalafType());
            time.setText(HelperContext.getCurContext().getString(R.string.adap_forfeit_time) + " " + item.getKhalafDate());
            desc.setText(HelperContext.getCurContext().getString(R.string.adap_forfeit_describtion) + ": " + item.getKhalafDesc());
            location.setText(HelperContext.getCurContext().getString(R.string.adap_forfeit_position) + " " + item.getKhalafCity() + " - " + item.getKhalafLocation());
            price.setText(HelperContext.getCurContext().getString(R.string.adap_forfeit_forfeit_price) + " " + StringUtil.connecteToToman(item.getKhalafPrice()));

            if (item.getPayable() != null) {

                if (item.getPayable().equalsIgnoreCase("ok")) {

                    // Payment details belong only to paid rows, so they are hidden here in case
                    // this holder showed a paid item before.
                    propertice_pay_lay.setVisibility(View.GONE);

                    if (is_multi_select) {

                        // The colour and button label follow the shared list, so a recycled holder
                        // shows the true state of the item it now binds.
                        if (selected_bill.contains(item)) {
                            forfeit.setBackgroundColor(0XFFDDF5FF);
                            pay.setText(HelperContext.getCurContext().getString(R.string.adap_forfeit_delete));

                        } else {
                            forfeit.setBackgroundColor(0XFFFFFFFF);
                            pay.setText(HelperContext.getCurContext().getString(R.string.item_forfeit_selected));
                        }
                        // The button, labelled for selection, toggles the row like a tap on it.
                        pay.setOnClickListener(new View.OnClickListener() {
                            @Override public void onClick(View view) {
                                // performClick runs the row handler set further down in this same
                                // bind, so the button and the row act as one.
                                forfeit.performClick();
                            }
                        });

                    } else {
                        forfeit.setBackgroundColor(0XFFFFFFFF);
                        pay.setText(HelperContext.getCurContext().getString(R.string.item_forfeit_pay));

                        // The pay listener opens this item's link only in single-select mode.
                        pay.setOnClickListener(new View.OnClickListener() {
                            @Override public void onClick(View view) {
                                // The URL comes from the item captured by this bind, so the button
                                // opens the link of the row it belongs to.
                                HelperContext.openLink(item.getPayUrl());
                            }
                        });
                    }

                    // In multi-select mode a tap toggles the item's selection
                    forfeit.setOnClickListener(new View.OnClickListener() {
                        // The mode is checked when the row is tapped, not when it is bound, so in
                        // single-select mode this handler does nothing.
                        @Override public void onClick(View view) {
                            if (is_multi_select) {
                                if (selected_bill.contains(item)) {
                                    forfeit.setBackgroundColor(0XFFFFFFFF);
                                    pay.setText(HelperContext.getCurContext().getString(R.string.item_forfeit_selected));
                                    // The list is changed before the listener is called, so the
                                    // listener sees the updated selection through
                                    // getSelected_bill(); the add branch below keeps the same
                                    // order.
                                    selected_bill.remove(item);
                                    payButtonListener.onDelete(item);

                                } else {
                                    forfeit.setBackgroundColor(0XFFDDF5FF);
                                    pay.setText(HelperContext.getCurContext().getString(R.string.adap_forfeit_delete));
                                    selected_bill.add(item);
                                    payButtonListener.onSelected(item);
                                }
                            }
                        }
                    });

                } else if (item.getPayable().equalsIgnoreCase("PAIED")) {

                    // The payment detail fields are only filled and shown when getPaiedInfo() is
                    // non-null, so a row without it shows no details of an earlier item.
                    propertice_pay_lay.setVisibility(item.getPaiedInfo() != null ? View.VISIBLE : View.GONE);
                    if (item.getPaiedInfo() != null) {
                        paied_track.setText(item.getPaiedInfo().getPaiedTrack());
                        // The paid timestamp is kept in the holder and handed to DateMgr for its
                        // display text.
                        dateline = item.getPaiedInfo().getPaiedDateline();
                        paied_dateline.setText(DateMgr.getInstance().convertToShamsi(dateline));
                        paied_bank.setText(item.getPaiedInfo().getPaiedBank());
                        paied_reference.setText(item.getPaiedInfo().getPaiedReference());
                    }

                    pay.setText(HelperContext.getCurContext().getString(R.string.adap_forfeit_paied));
                    pay.setOnClickListener(null);
                    forfeit.setBackgroundColor(0XFFD6F8D8);
                    // This empty handler and the cleared pay listener replace any left over from a
                    // payable item bound earlier, so taps on paid rows do nothing.
                    forfeit.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View view) {

                        }
                    });

                } else {

                    // Any other non-null payable value lands here: payment details stay hidden and
                    // the button only shows a status label.
                    propertice_pay_lay.setVisibility(View.GONE);
                    pay.setText(HelperContext.getCurContext().getString(R.string.adap_forfeit_not_paied));
                    pay.setOnClickListener(null);
                    forfeit.setBackgroundColor(0XFFEECDB0);
                    // This does the same for rows that are not payable and not paid.
                    forfeit.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View view) {

                        }
                    });
                }


            }
        }
    }

    /**
     * Receives each selection change. onSelected fires after an item is added to the list, and
     * onDelete after it is removed.
     */
    public interface PayButtonListener {
        void onSelected(KhalafiModelItem item);

        void onDelete(KhalafiModelItem item);
    }
}
