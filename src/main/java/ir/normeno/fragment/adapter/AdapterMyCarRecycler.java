/*
 * Shows the user's cars, each tinted with its folder colour, and makes a car the current one in
 * SettingMgr when its row or edit icon is tapped. A row tap also switches the main screen's footer
 * to the car menu. The edit icon opens DialogShowEditCar and passes a success result on to the
 * listener given at construction. The current car's row gets a highlighted background when the
 * list has more than one car.
 */
package ir.normeno.fragment.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.normeno.R;
import ir.normeno.custom_view.Footer;
import ir.normeno.dto.ResCarMenuDto.ResultsModelItem;
import ir.normeno.fragment.dialog.DialogShowEditCar;
import ir.normeno.util.CHD_Listener;
import ir.normeno.util.HelperContext;
import ir.normeno.util.ImageMgr;
import ir.normeno.util.SettingMgr;

public class AdapterMyCarRecycler extends BaseAdapter<ResultsModelItem, AdapterMyCarRecycler.ViewHolderMycarsRecycler> {

    /**
     * Receives only successful results from the edit dialog; failures are not passed on.
     */
    CHD_Listener listener;

    public AdapterMyCarRecycler(CHD_Listener listener) {
        this.listener = listener;
    }

    @Override public @NonNull ViewHolderMycarsRecycler onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mycars, parent, false);
        ViewHolderMycarsRecycler viewHolder = new ViewHolderMycarsRecycler(view);

        return viewHolder;
    }

    /**
     * The holder itself is the row's click listener, set once in its constructor.
     */
    public class ViewHolderMycarsRecycler extends BaseAdapter<ResultsModelItem, AdapterMyCarRecycler.ViewHolderMycarsRecycler>.BaseViewHolder implements View.OnClickListener {

        TextView title, model;
        ImageView logo, car;
        LinearLayout more;
        LinearLayout lay;
        ImageView edit;

        public ViewHolderMycarsRecycler(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.item_mycars_title);
            logo = itemView.findViewById(R.id.item_mycars_logo);
            car = itemView.findViewById(R.id.item_mycars_car);
            more = itemView.findViewById(R.id.item_mycars_more);
            model = itemView.findViewById(R.id.item_mycars_model);
            lay = itemView.findViewById(R.id.item_mycars_lay);
            edit = itemView.findViewById(R.id.item_mycars_edit);
            // The drawable is taken once per holder, made private to it so tints do not leak
            // between rows, and tinted again on every bind.
            drawable = more.getBackground().mutate();
            itemView.setOnClickListener(this);
        }

        Drawable drawable;


        @Override public void update(ResultsModelItem item, int position) {

            // The folder colour is used as a colour int for the tint, the title text and the logo
            // filter. A null colour throws on intValue().
            int color = item.getFolder_color().intValue();
            drawable.setTint(color);

            title.setTextColor(color);
            ImageMgr.getInstance().loadInto(item.getCtypeLogo(), logo);
            ImageMgr.getInstance().loadInto(item.getFolder_img(), car);
            logo.setColorFilter(color);
            // The mutated drawable tinted above is set back on the more view, so the new tint
            // shows for this item.
            more.setBackground(drawable);
            model.setText(HelperContext.getCurContext().getString(R.string.adap_mycar_car_model) + item.getCreateYear());

            // A custom title is shown when present; an empty or null one falls back to the car
            // type's title.
            if (!TextUtils.isEmpty(item.getTitle())) {
                title.setText(item.getTitle());
            } else {
                title.setText(item.getCtypeTitle());
            }

            edit.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // The car is made current before the dialog opens, so it stays current whether
                    // or not the edit succeeds.
                    SettingMgr.getInstance().setCurCarUid(item.getUid());
                    DialogShowEditCar dialogShowEditCar = new DialogShowEditCar(HelperContext.getCurContext(), DialogShowEditCar.ShowEditInfoDialogBox.all_delete, item, new CHD_Listener() {
                        @Override public void afterSuccess(Object object) {
                            listener.afterSuccess(object);
                        }

                        @Override public void afterFailed(Object object) {

                        }
                    });
                    dialogShowEditCar.show();

                }
            });

            // Highlight the current car, unless it is the only one
            if (!TextUtils.isEmpty(SettingMgr.getInstance().getCurCarUid()) && SettingMgr.getInstance().getCurCarUid().equals(item.getUid()) && items.size() != 1) {
                setBackground(R.drawable.bg_mycar_item_info_blue);
            } else {
                setBackground(R.drawable.bg_mycar_item_info);
            }
        }

        @Override public void onClick(View v) {
            // The item is looked up from the layout position when the row is tapped, not captured
            // at bind time, and indexes the base adapter's items list.
            int itemPosition = getLayoutPosition();
            ResultsModelItem item = items.get(itemPosition);
            SettingMgr.getInstance().setCurCarUid(item.getUid());
            HelperContext.getMainActivity().changeSelectedItem(Footer.Menu.CAR);
        }

        /**
         * The argument is a drawable resource id, as the calls in update pass, and goes to
         * setBackgroundResource.
         */
        public void setBackground(int color) {
            lay.setBackgroundResource(color);
        }
    }
}
