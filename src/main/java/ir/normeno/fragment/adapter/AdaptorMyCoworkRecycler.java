/*
 * Lists the user's coworks, showing for each one a workplace logo, title, city title and tell
 * value. Tapping a row opens DialogEditCowork for that entry's uid. Item storage, binding and
 * animation come from BaseAdapter.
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
import ir.normeno.dto.ResWorkplaceMycoworkDto;
import ir.normeno.fragment.dialog.DialogEditCowork;
import ir.normeno.util.HelperContext;
import ir.normeno.util.ImageMgr;

public class AdaptorMyCoworkRecycler extends BaseAdapter<ResWorkplaceMycoworkDto.ResultsModelItem, AdaptorMyCoworkRecycler.ViewHolderMyCoworkRecycler> {

    @NonNull
    @Override
    public ViewHolderMyCoworkRecycler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mycowork, parent, false);
        ViewHolderMyCoworkRecycler viewHolder = new ViewHolderMyCoworkRecycler(view);
        return viewHolder;
    }

    public class ViewHolderMyCoworkRecycler extends BaseAdapter<ResWorkplaceMycoworkDto.ResultsModelItem, AdaptorMyCoworkRecycler.ViewHolderMyCoworkRecycler>.BaseViewHolder {
        ImageView img;
        TextView title;
        TextView city_title;
        TextView tell;
        LinearLayout lay;

        public ViewHolderMyCoworkRecycler(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.item_mycowork_img);
            title = (TextView) itemView.findViewById(R.id.item_mycowork_title);
            city_title = (TextView) itemView.findViewById(R.id.item_mycowork_city_title);
            tell = (TextView) itemView.findViewById(R.id.item_mycowork_tell);
            lay = (LinearLayout) itemView.findViewById(R.id.item_mycowork_lay);
        }

        @Override
        public void update(final ResWorkplaceMycoworkDto.ResultsModelItem item, int position) {
            // The image comes from the workplace logo field, not from a separate item image.
            ImageMgr.getInstance().loadInto(item.getWorkplaceLogo(), img);
            title.setText(item.getTitle());
            city_title.setText(item.getCityTitle());
            tell.setText(item.getTell());
            // A new dialog is built on every tap. It receives only the uid, so any details the
            // dialog shows come from the dialog itself.
            lay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogEditCowork cowork = new DialogEditCowork(HelperContext.getCurContext(), item.getUid());
                    cowork.show();
                }
            });
        }
    }
}
