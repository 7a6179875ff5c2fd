/*
 * Lists a workplace's goods, showing each good's image, title, date of last price change, and omde
 * and tak prices. Inactive goods show a stop label in place of the price row. Tapping a row opens
 * DialogWpEditGoods for that good, with the update listener that was given to this adapter's
 * constructor.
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
import ir.normeno.dto.ResGoodsWpListDto;
import ir.normeno.fragment.dialog.DialogWpEditGoods;
import ir.normeno.util.DateMgr;
import ir.normeno.util.HelperContext;
import ir.normeno.util.ImageMgr;
import ir.normeno.util.StringUtil;

public class AdapterWpGoodsListRecycler extends BaseAdapter<ResGoodsWpListDto.ResultsModelItem.GoodsModelItem, AdapterWpGoodsListRecycler.ViewHolderWpGoodsListRecycler> {
    /**
     * The adapter does not call this listener itself; it passes it on, unchanged, to every edit
     * dialog it opens.
     */
    DialogWpEditGoods.setOnUpdateListener setOnUpdateListener;
    public AdapterWpGoodsListRecycler(DialogWpEditGoods.setOnUpdateListener setOnUpdateListener) {
        this.setOnUpdateListener = setOnUpdateListener;
    }

    @NonNull
    @Override
    public ViewHolderWpGoodsListRecycler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wp_goods_list, parent, false);
        ViewHolderWpGoodsListRecycler viewHolder = new ViewHolderWpGoodsListRecycler(view);
        return viewHolder;
    }

    public class ViewHolderWpGoodsListRecycler extends BaseAdapter<ResGoodsWpListDto.ResultsModelItem.GoodsModelItem, AdapterWpGoodsListRecycler.ViewHolderWpGoodsListRecycler>.BaseViewHolder {
        ImageView img;
        TextView title;
        TextView date;
        TextView omde_price;
        TextView tak_price;
        LinearLayout lay;
        LinearLayout lay_price;
        TextView stop;

        public ViewHolderWpGoodsListRecycler(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.item_wp_goods_list_img);
            title = (TextView) itemView.findViewById(R.id.item_wp_goods_list_title);
            date= (TextView) itemView.findViewById(R.id.item_wp_goods_list_date);
            omde_price = (TextView) itemView.findViewById(R.id.item_wp_goods_list_omde_price);
            tak_price = (TextView) itemView.findViewById(R.id.item_wp_goods_list_tak_price);
            lay= (LinearLayout) itemView.findViewById(R.id.item_wp_goods_list_lay);
            lay_price= (LinearLayout) itemView.findViewById(R.id.item_wp_goods_list_lay_price);
            stop= (TextView) itemView.findViewById(R.id.item_wp_goods_list_stop);
        }

        @Override
        public void update(final ResGoodsWpListDto.ResultsModelItem.GoodsModelItem item, int position) {
            ImageMgr.getInstance().loadInto(item.getImg() , img);
            title.setText(item.getTitle());
            // The raw last-price-change value is shown only after DateMgr.convertToShamsi has
            // converted it.
            date.setText(DateMgr.getInstance().convertToShamsi(item.getLastChangePriceDate()));
            omde_price.setText(StringUtil.connecteToToman(item.getOmdePrice()));
            tak_price.setText(StringUtil.connecteToToman(item.getTakPrice()));
            // Exactly one of the two views is visible at a time, so each binding sets both and a
            // recycled row never keeps the previous good's state.
            if (item.getActive()) {
                stop.setVisibility(View.GONE);
                lay_price.setVisibility(View.VISIBLE);
            } else {
                stop.setVisibility(View.VISIBLE);
                lay_price.setVisibility(View.GONE);
            }
            // The dialog receives the bound item object itself, not just an id.
            lay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogWpEditGoods dialogWpEditGoods = new DialogWpEditGoods(HelperContext.getCurContext(), item, setOnUpdateListener);
                    dialogWpEditGoods.show();
                }
            });
        }
    }

}
