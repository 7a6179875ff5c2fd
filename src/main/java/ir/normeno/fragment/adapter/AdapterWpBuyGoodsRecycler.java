/*
 * Shows goods as rows in which the user picks a quantity, and keeps the chosen quantities in a map
 * keyed by the good. When a row's counter changes, the handler updates that map, the row's
 * background and its price display, then tells the owner's OnChangeListener. The owner reads the
 * totals back through getSumItemsFactor and getSumPaymentFactor. swapItems keeps a full copy of
 * the list, and ValueFilter narrows the shown items by title against that copy. Quantities stay in
 * the map when the filter hides a row.
 */
package ir.normeno.fragment.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.normeno.R;
import ir.normeno.custom_view.Counter;
import ir.normeno.dto.ResGoodsGaListDto;
import ir.normeno.fragment.dialog.DialogGoodInfo;
import ir.normeno.util.HelperContext;
import ir.normeno.util.ImageMgr;
import ir.normeno.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdapterWpBuyGoodsRecycler extends BaseAdapter<ResGoodsGaListDto.ResultsModelItem.GoodsModelItem,  AdapterWpBuyGoodsRecycler.ViewHolderWpBuyGoodsRecycler> implements Filterable {
    /**
     * Only quantities above zero are stored, because onChange removes the entry when the counter
     * drops to zero or below. Its entries drive both totals, and its size drives
     * getSelectedCountItem.
     */
    Map<ResGoodsGaListDto.ResultsModelItem.GoodsModelItem, Long> selectedItem = new HashMap<>();
    /**
     * Both delivery values stay null until setDeliveryPrice is called.
     */
    Long minFreeDeliveryPrice;
    Long deliveryPrice;
    OnChangeListener onChangeListener;

    public Map<ResGoodsGaListDto.ResultsModelItem.GoodsModelItem, Long> getSelectedItem() {
        return selectedItem;
    }

    public AdapterWpBuyGoodsRecycler(OnChangeListener onChangeListener) {
        this.onChangeListener=  onChangeListener;
        // The filter reads its source from mStringFilterList, which swapItems fills.
        mStringFilterList = new ArrayList<>();
    }

    @Override
    public void swapItems(List<ResGoodsGaListDto.ResultsModelItem.GoodsModelItem> new_items) {
        super.swapItems(new_items);
        // The copy is taken after super fills items, so later filtering can replace items without
        // losing the full list.
        mStringFilterList = new ArrayList<>(items);
    }

    /**
     * Call this before getSumPaymentFactor is used with a non-zero total, because that method
     * unboxes both values and a null would throw a NullPointerException.
     */
    public void setDeliveryPrice(Long minFreeDeliveryPrice, Long deliveryPrice) {
        this.minFreeDeliveryPrice = minFreeDeliveryPrice;
        this.deliveryPrice = deliveryPrice;
    }

    @NonNull
    @Override
    public ViewHolderWpBuyGoodsRecycler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wp_buy_goods, parent, false);
        ViewHolderWpBuyGoodsRecycler viewHolder = new ViewHolderWpBuyGoodsRecycler(view);
        return viewHolder;
    }

    public class ViewHolderWpBuyGoodsRecycler extends BaseAdapter<ResGoodsGaListDto.ResultsModelItem.GoodsModelItem, AdapterWpBuyGoodsRecycler.ViewHolderWpBuyGoodsRecycler>.BaseViewHolder {
        ImageView img;
        TextView title;
        TextView main_price;
        TextView sub_price;
        TextView sub_title;
        Counter counter;
        LinearLayout lay;
        View itemView;

        public ViewHolderWpBuyGoodsRecycler(View itemView) {
            super(itemView);
            this.itemView = itemView;
            img = (ImageView)itemView.findViewById(R.id.item_wp_buy_good_img);
            title = (TextView)itemView.findViewById(R.id.item_wp_buy_good_title);
            main_price = (TextView)itemView.findViewById(R.id.item_wp_buy_good_main_price);
            sub_price = (TextView)itemView.findViewById(R.id.item_wp_buy_good_sub_price);
            sub_title = (TextView)itemView.findViewById(R.id.item_wp_buy_good_sub_title);
            counter = (Counter) itemView.findViewById(R.id.item_wp_buy_good_counter);
            lay = (LinearLayout) itemView.findViewById(R.id.item_wp_buy_good_lay);
        }

        @Override
        public void update(ResGoodsGaListDto.ResultsModelItem.GoodsModelItem item, final int position) {
            ImageMgr.getInstance().loadInto(item.getImg(), img);
            title.setText(item.getTitle());
            main_price.setText(StringUtil.connecteToToman(item.getTakPrice()));
            // Goods not in the map start at 0, so a recycled row shows this good's stored quantity
            // rather than the previous row's.
            Long counter_a = 0L;
            if (selectedItem.containsKey(item)) {
                counter_a = selectedItem.get(item);
            }
            counter.setData(counter_a, item.getMaxCount(), item.getUnit(), new Counter.OnChangeListener() {
                @Override
                public void onChange(long new_counter) {
                    // A positive count tints the row and records the count. Zero or below clears
                    // the tint and drops the good from the selection.
                    if (new_counter > 0) {
                        lay.setBackgroundColor(0xffddf5ff);
                        selectedItem.put(item, new_counter);
                    } else {
                        lay.setBackgroundColor(0xffffffff);
                        selectedItem.remove(item);
                    }
                    long omde_count = item.getOmdeMinCount();
                    // Once the count reaches the good's omde minimum, the omde price becomes the
                    // main price and the tak price is shown beside it. With a minimum of 5, a
                    // count of 4 shows tak as main and a count of 5 shows omde as main.
                    if (new_counter >= omde_count){
                        main_price.setText(StringUtil.connecteToToman(item.getOmdePrice()));
                        sub_price.setText(StringUtil.connecteToToman(item.getTakPrice()));
                        sub_title.setText(R.string.tak_price);
                    } else {
                        main_price.setText(StringUtil.connecteToToman(item.getTakPrice()));
                        sub_price.setText(StringUtil.connecteToToman(item.getOmdePrice()));
                        sub_title.setText(R.string.omde_price);
                    }

                    // The owner is notified only after the map is updated, so totals it reads here
                    // already include this change.
                    onChangeListener.onChange();
                }
            });
            // The title and the image share one listener. It opens DialogGoodInfo with the good's
            // uid and the current count, and the number chosen there is written back through
            // setCounter.
            View.OnClickListener showInfoListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogGoodInfo dialogGoodInfo = new DialogGoodInfo(HelperContext.getCurContext(), item.getUid() , counter.getCounter(), new DialogGoodInfo.setOnNumberListener() {
                        @Override
                        public void onChangeNumber(long num) {
                            counter.setCounter(num);
                        }
                    });
                    dialogGoodInfo.show();
                }
            };
            title.setOnClickListener(showInfoListener);
            img.setOnClickListener(showInfoListener);
        }
    }
    /**
     * Each selected good is priced by the same threshold the row display uses. For example, a
     * count of 3 with minimum 5 and tak price 1000 adds 3000, and a count of 6 adds 6 times the
     * omde price.
     */
    public long getSumItemsFactor() {
        long sum_price = 0;
        for (Map.Entry<ResGoodsGaListDto.ResultsModelItem.GoodsModelItem, Long> i : selectedItem.entrySet()) {
            long price;
            if (i.getValue() >= i.getKey().getOmdeMinCount())
                price = i.getKey().getOmdePrice();
            else
                price = i.getKey().getTakPrice();
            sum_price += (i.getValue() * price);
        }
        return sum_price;
    }
    /**
     * Delivery is added only to a non-empty order below the free-delivery threshold. With items
     * 50000, threshold 100000 and delivery 10000 the result is 60000, and an empty selection stays
     * 0.
     */
    public long getSumPaymentFactor() {
        long sum_price = getSumItemsFactor();
        if (sum_price != 0)
            if (sum_price < minFreeDeliveryPrice)
                sum_price += deliveryPrice;
        return sum_price;
    }

    /**
     * This counts distinct goods, not units: two goods with counts 3 and 4 give 2.
     */
    public int getSelectedCountItem() {
        return selectedItem.size();
    }

    public interface OnChangeListener {
        void onChange();
    }
    List<ResGoodsGaListDto.ResultsModelItem.GoodsModelItem> mStringFilterList;
    ValueFilter valueFilter;

    @Override
    public Filter getFilter() {
        // The filter is created on first use and reused for later calls.
        if (valueFilter == null) {
            valueFilter = new ValueFilter();
        }
        return valueFilter;
    }


    private class ValueFilter extends Filter {



        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // The constraint is upper-cased and passed through StringUtil.correctText, then
            // matched as a substring of each title with String.contains, which is case-sensitive.
            if(constraint != null && constraint.length()>0){
                List<ResGoodsGaListDto.ResultsModelItem.GoodsModelItem> filterList = new ArrayList<>();
                for (int i=0;i<mStringFilterList.size();i++){
                    if((mStringFilterList.get(i).getTitle()).contains(StringUtil.correctText(constraint.toString().toUpperCase())) ){
                        filterList.add(mStringFilterList.get(i));
                    }
                }
                results.count = filterList.size();
                results.values = filterList;
            }else{
                // A null or empty constraint restores the full list from swapItems.
                results.count = mStringFilterList.size();
                results.values = mStringFilterList;
            }
            return results;

        }


        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {
            // After an empty constraint, items and mStringFilterList are the same list object.
            items = (List<ResGoodsGaListDto.ResultsModelItem.GoodsModelItem>) results.values;
            notifyDataSetChanged();
        }

    }
}
