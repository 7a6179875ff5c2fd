/*
 * Edits one goods entry of a workplace. The dialog shows the entry's image, title and description
 * as text, and lets the user change four numeric values and an active switch. On record it sends
 * them to the server. The item passed in must be non-null, because onCreateBaseDialog reads it at
 * once. A reply carrying results is handed to the setOnUpdateListener and closes the dialog; any
 * other outcome leaves the dialog open.
 */
package ir.normeno.fragment.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import ir.normeno.R;
import ir.normeno.custom_view.DialogHeader;
import ir.normeno.custom_view.RippleButton;
import ir.normeno.dto.ResGoodsWpEditDto;
import ir.normeno.dto.ResGoodsWpListDto;
import ir.normeno.dto.request.ReqGoodsWpEditDto;
import ir.normeno.util.CHD_Listener;
import ir.normeno.util.HelperContext;
import ir.normeno.util.HelperDialog;
import ir.normeno.util.ImageMgr;
import ir.normeno.util.StringUtil;
import ir.normeno.web_service.ApiIntermediate;

import retrofit2.Call;
import retrofit2.Response;

public class DialogWpEditGoods extends BaseDialog {

    TextView title;
    TextView description;
    DialogHeader dialogHeader;
    ImageView img;
    Switch aSwitch;
    EditText number;
    EditText omde_price;
    EditText min_omde;
    EditText tak_price;
    /**
     * Goods entry being edited. Its uid, goods uid and assigne description are sent back unchanged
     * on save, since no view here edits them.
     */
    ResGoodsWpListDto.ResultsModelItem.GoodsModelItem item;
    RippleButton record;
    /**
     * Receives the server's updated item after a successful save; the field shares its name with
     * its interface type.
     */
    setOnUpdateListener setOnUpdateListener;

    public DialogWpEditGoods(@NonNull Context context, ResGoodsWpListDto.ResultsModelItem.GoodsModelItem item, setOnUpdateListener setOnUpdateListener) {
        super(context);
        this.item = item;
        this.setOnUpdateListener = setOnUpdateListener;
    }

    @Override
    protected void onCreateBaseDialog(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_edit_wp_goods);

        dialogHeader = (DialogHeader) findViewById(R.id.dialog_edit_wp_goods_eader);
        img = (ImageView) findViewById(R.id.dialog_edit_wp_goods_img);
        title = (TextView) findViewById(R.id.dialog_edit_wp_goods_title);
        description = (TextView) findViewById(R.id.dialog_edit_wp_goods_description);
        aSwitch = (Switch) findViewById(R.id.dialog_edit_wp_goods_switch);
        number = (EditText) findViewById(R.id.dialog_edit_wp_goods_all);
        min_omde = (EditText) findViewById(R.id.dialog_edit_wp_goods_min_total_omde);
        omde_price = (EditText) findViewById(R.id.dialog_edit_wp_goods_omde_price);
        tak_price = (EditText) findViewById(R.id.dialog_edit_wp_goods_tak_price);
        record = (RippleButton) findViewById(R.id.dialog_edit_wp_goods_record);

        setBackHeader(dialogHeader);

        ImageMgr.getInstance().loadInto(item.getImg(), img);
        title.setText(item.getTitle());
        description.setText(item.getDescription());
        // Numbers are shown as plain decimal text so that updateData can parse them back.
        number.setText(String.valueOf(item.getMaxCount()));
        min_omde.setText(String.valueOf(item.getOmdeMinCount()));
        omde_price.setText(String.valueOf(item.getOmdePrice()));
        tak_price.setText(String.valueOf(item.getTakPrice()));
        // The switch starts from the item's active flag, and its checked state at save time is
        // sent as is.
        aSwitch.setChecked(item.getActive());

        record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateData();
            }
        });
    }

    /**
     * Builds the request from the item's fixed ids and the current field values. The four longs go
     * in the order omde price, tak price, omde minimum count, max count. This order must match
     * ReqGoodsWpEditDto's constructor, because swapping two of them would still compile and send
     * values to the wrong fields.
     */
    private void updateData() {
        // An empty or non-numeric field, for example "" or "12a", or one beyond the long range, is
        // sent as null, which the server refuses.
        Call<ResGoodsWpEditDto> caller = ApiIntermediate.goodsWpEdit(new ReqGoodsWpEditDto(item.getUid(), item.getGoodsUid(), item.getAssigneDescription()
                , StringUtil.convertToLong(omde_price, true), StringUtil.convertToLong(tak_price, true), StringUtil.convertToLong(min_omde, true)
                , StringUtil.convertToLong(number, true), aSwitch.isChecked()));
        HelperDialog.loadData(HelperContext.getMainActivity(), caller, new CHD_Listener<Response<ResGoodsWpEditDto>>() {
            @Override
            public void afterSuccess(Response<ResGoodsWpEditDto> resGoodsWpEditDtoResponse) {
                ResGoodsWpEditDto body = resGoodsWpEditDtoResponse.body();
                // Only a reply with results updates the caller and closes the dialog; a reply
                // without results keeps it open with the typed values.
                if (body.getResults() != null) {
                    setOnUpdateListener.update(body.getResults());
                    DialogWpEditGoods.this.dismiss();
                }
            }

            // Failures are ignored here, so the dialog stays open for another try.
            @Override
            public void afterFailed(Response<ResGoodsWpEditDto> resGoodsWpEditDtoResponse) {

            }
        });


    }

    /**
     * Callback that receives the updated ResultsModelItem from a successful save; it is called
     * just before the dialog dismisses.
     */
    public interface setOnUpdateListener {
        void update(ResGoodsWpEditDto.ResultsModelItem uid);
    }

}
