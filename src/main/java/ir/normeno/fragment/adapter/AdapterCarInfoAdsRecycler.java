/*
 * Shows a list of ad images from the ads menu. Each row loads its image through ImageMgr. On tap
 * it acts on the ad's action type: "deep_link" goes to the main activity's deep link handler,
 * "help" opens a DialogContent, and any other type opens the destination as a link.
 */
package ir.normeno.fragment.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import ir.normeno.R;
import ir.normeno.dto.ResAdsMenuDto;
import ir.normeno.fragment.dialog.DialogContent;
import ir.normeno.util.HelperContext;
import ir.normeno.util.ImageMgr;
import ir.normeno.util.StringUtil;

public class AdapterCarInfoAdsRecycler extends BaseAdapter<ResAdsMenuDto.ResultsModelItem, AdapterCarInfoAdsRecycler.ViewHolderCarInfoAdsRecycler> {

    @NonNull
    @Override
    public ViewHolderCarInfoAdsRecycler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_info_ads, parent, false);
        ViewHolderCarInfoAdsRecycler viewHolder = new ViewHolderCarInfoAdsRecycler(view);
        return viewHolder;
    }


    public class ViewHolderCarInfoAdsRecycler extends BaseAdapter<ResAdsMenuDto.ResultsModelItem, AdapterCarInfoAdsRecycler.ViewHolderCarInfoAdsRecycler>.BaseViewHolder {
        ImageView img;

        public ViewHolderCarInfoAdsRecycler(View itemView) {
            super(itemView);
            this.img = (ImageView) itemView.findViewById(R.id.item_car_info_ads_img);
        }

        @Override
        public void update(ResAdsMenuDto.ResultsModelItem r, int position) {
            ImageMgr.getInstance().loadInto(r.getImgUrl(), img);
            // The listener is replaced on every bind, so a recycled row acts on the ad now shown
            // and not on the one it showed before.
            img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The type is matched as an exact string. An ad whose type is neither
                    // "deep_link" nor "help" falls through to openLink with the same destination.
                    if (StringUtil.isEqual(r.getActionType(), "deep_link")) {
                        HelperContext.getMainActivity().handleDeepLink(r.getActionDest());

                    } else if (StringUtil.isEqual(r.getActionType(), "help")) {
                        // For "help", the destination is passed to DialogContent instead of being
                        // opened as a link.
                        DialogContent dcd = new DialogContent(HelperContext.getCurContext(), r.getActionDest());
                        dcd.show();
                    } else {
                        HelperContext.openLink(r.getActionDest());
                    }


                }
            });

        }


    }
}
