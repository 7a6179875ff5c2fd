/*
 * Shows a list of presentation cars, each row with an image, a title and its years, and turns a
 * tap on a row into navigation. onCreateViewHolder inflates item_presentation_list and the view
 * holder caches its views. update binds one item and installs a click listener that sends the
 * item's uid to the main activity's PRESENTATION footer screen.
 */
package ir.normeno.fragment.adapter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.normeno.R;
import ir.normeno.custom_view.Footer;
import ir.normeno.dto.ResPresentationCarListDto;
import ir.normeno.util.HelperContext;
import ir.normeno.util.ImageMgr;

public class AdapterPresentationCarListRecycler extends BaseAdapter<ResPresentationCarListDto.ResultsModelItem, AdapterPresentationCarListRecycler.ViewHolderPresentationCarListRecycler> {

    @NonNull
    @Override
    public ViewHolderPresentationCarListRecycler onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_presentation_list, viewGroup, false);
        ViewHolderPresentationCarListRecycler viewHolder = new ViewHolderPresentationCarListRecycler(v);
        return viewHolder;
    }

    public class ViewHolderPresentationCarListRecycler extends BaseAdapter<ResPresentationCarListDto.ResultsModelItem, ViewHolderPresentationCarListRecycler>.BaseViewHolder {
        ImageView img;
        TextView title;
        TextView subtitle;
        LinearLayout lay;

        public ViewHolderPresentationCarListRecycler(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.item_presentation_img);
            title = itemView.findViewById(R.id.item_presentation_title);
            subtitle = itemView.findViewById(R.id.item_presentation_subtitle);
            lay = itemView.findViewById(R.id.item_presentation_List_lay);
        }

        @Override
        public void update(final ResPresentationCarListDto.ResultsModelItem item, int pos) {
            // ImageMgr loads the item's image URL into the ImageView; because RecyclerView reuses
            // holders, each bind must set the image again so a recycled row does not keep the
            // previous car's picture.
            ImageMgr.getInstance().loadInto(item.getImgUrl(), img);
            title.setText(item.getTitle());
            subtitle.setText(item.getYears());
            // A new listener is set on every bind so that it captures the current item; the final
            // parameter is what lets the anonymous class read it.
            lay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle b = new Bundle();
                    b.putString("p_uid", item.getUid());
                    HelperContext.getMainActivity().changeSelectedItem(Footer.Menu.PRESENTATION,b);
                }
            });
        }
    }
}
