/*
 * Lists emergency phone numbers, each row showing an image, a title and a number label. Tapping a
 * row opens the phone app with that row's number through an ACTION_VIEW intent on a tel: URI.
 */
package ir.normeno.fragment.adapter;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.normeno.R;
import ir.normeno.dto.ResExtraEmergencyTellDto;
import ir.normeno.util.HelperContext;
import ir.normeno.util.ImageMgr;

public class AdapterEmergencyTellRecycler extends BaseAdapter<ResExtraEmergencyTellDto.ResultsModelItem, AdapterEmergencyTellRecycler.ViewHolderEmergencyTellRecycler> {

    @Override
    @NonNull
    public ViewHolderEmergencyTellRecycler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_emergency_tell, parent, false);

        ViewHolderEmergencyTellRecycler viewHolder = new ViewHolderEmergencyTellRecycler(view);
        return viewHolder;
    }


    public class ViewHolderEmergencyTellRecycler extends BaseAdapter<ResExtraEmergencyTellDto.ResultsModelItem, AdapterEmergencyTellRecycler.ViewHolderEmergencyTellRecycler>.BaseViewHolder {

        public ViewHolderEmergencyTellRecycler(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.item_emergency_img);
            title = (TextView) itemView.findViewById(R.id.item_emergency_title);
            tell_title = (TextView) itemView.findViewById(R.id.item_emergency_tell_title);
            lay = (LinearLayout) itemView.findViewById(R.id.item_emergency_lay);
        }

        ImageView img;
        TextView title;
        TextView tell_title;
        LinearLayout lay;

        @Override
        public void update(final ResExtraEmergencyTellDto.ResultsModelItem item, int position) {

            ImageMgr.getInstance().loadInto(item.getImg(), img);
            title.setText(item.getTitle());
            tell_title.setText(item.getTellTitle());
            // The click listener is set again on every bind, replacing the one left by the
            // holder's previous item.
            lay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent i = new Intent(Intent.ACTION_VIEW);
                    // The number is appended to the tel: scheme, so a tell of "123" becomes
                    // "tel:123"; ACTION_VIEW on it opens the dialer with the number filled in
                    // rather than placing the call.
                    i.setData(Uri.parse("tel:" + item.getTell()));
                    // The activity is started from HelperContext's current context, not from the
                    // clicked view's context.
                    HelperContext.getCurContext().startActivity(i);
                }
            });
        }
    }

}
