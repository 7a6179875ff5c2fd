/*
 * Lists extra features and routes a tap by each item's action string. Actions found in the static
 * actionMap open the mapped fragment in the main activity, and any other action opens
 * WebViewActivity with the item's URL. Each holder listens for its own clicks and looks up the
 * tapped item by layout position before calling runAction.
 */
package ir.normeno.fragment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ir.normeno.R;
import ir.normeno.WebViewActivity;
import ir.normeno.dto.ResExtraListDto;
import ir.normeno.fragment.extra.ExtraFragmentCarpriceList;
import ir.normeno.fragment.extra.ExtraFragmentCertificateWarning;
import ir.normeno.fragment.extra.ExtraFragmentEmergencyTell;
import ir.normeno.fragment.extra.ExtraFragmentTableCertificateWarning;
import ir.normeno.fragment.extra.ExtraFragmentTableForfeit;
import ir.normeno.fragment.extra.FragmentExtraSoon;
import ir.normeno.util.HelperContext;
import ir.normeno.util.ImageMgr;

import java.util.HashMap;
import java.util.Map;

public class AdapterExtraRecycler extends BaseAdapter<ResExtraListDto.ModelItem, AdapterExtraRecycler.ViewHolder> {

    /**
     * The map is static and shared by every instance, keyed by lowercase action names. It is
     * filled in the constructor, so it stays empty until an adapter is built; building another one
     * re-puts the same keys with the same classes.
     */
    public static final Map<String, Class<?>> actionMap = new HashMap<>();

    public AdapterExtraRecycler() {
        actionMap.put("soon", FragmentExtraSoon.class);
        actionMap.put("carprice", ExtraFragmentCarpriceList.class);
        actionMap.put("certificate_warning", ExtraFragmentCertificateWarning.class);
        actionMap.put("certificate_warning_table", ExtraFragmentTableCertificateWarning.class);
        actionMap.put("forfeit_table", ExtraFragmentTableForfeit.class);
        actionMap.put("emergency_tell", ExtraFragmentEmergencyTell.class);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_extra, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    public void runAction(ResExtraListDto.ModelItem item) {

        // Matching lowercases the action first, so "CarPrice" becomes "carprice" and opens
        // ExtraFragmentCarpriceList; getAction must be non-null.
        if (actionMap.containsKey(item.getAction().toLowerCase())) {
            HelperContext.getMainActivity().openMyFragment(
                    actionMap.get(item.getAction().toLowerCase()), false, true, null);
        } else
            HelperContext.startActivity(WebViewActivity.class, new String[]{"url", item.getUrl()});
    }

    public class ViewHolder extends BaseAdapter<ResExtraListDto.ModelItem, AdapterExtraRecycler.ViewHolder>.BaseViewHolder implements View.OnClickListener {

        public ViewHolder(View itemView) {

            super(itemView);
            title = (TextView) itemView.findViewById(R.id.item_extra_title);
            descripton = (TextView) itemView.findViewById(R.id.item_extra_description);
            logo = (ImageView) itemView.findViewById(R.id.item_extra_img_logo);
            // The holder itself is the listener and is set once at construction, so binding never
            // replaces it.
            itemView.setOnClickListener(this);
        }

        private TextView title;
        private TextView descripton;

        private ImageView logo;

        @Override
        public void update(ResExtraListDto.ModelItem item, int pos) {

            title.setText(item.getTitle());
            descripton.setText(item.getDescription());
            ImageMgr.getInstance().loadInto(item.getImg(), logo);
        }

        @Override
        public void onClick(View v) {

            // The position is read at click time rather than captured at bind time, so the lookup
            // follows the row's current place in the items list.
            int itemPosition = getLayoutPosition();
            ResExtraListDto.ModelItem item = items.get(itemPosition);
            runAction(item);
        }
    }
}
