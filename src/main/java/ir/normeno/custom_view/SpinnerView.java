/*
 * A spinner that fills itself from a server list of uid/title items and can remember the chosen
 * uid between loads. init gives it an empty string adapter. spinnerLoadData fetches the list
 * through HelperDialog, keeps the items in sp_list, shows their titles and selects the one whose
 * uid matches a given default. Adapter positions and sp_list indexes line up, so the getters map
 * the selected position back to an item. When the list is loaded through
 * spinnerLoadDataSaveSelected, reading the selected uid also stores it, and the next load
 * preselects it.
 */
package ir.normeno.custom_view;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.AppCompatSpinner;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import ir.normeno.R;
import ir.normeno.dto.base.ResUidTitleDto;
import ir.normeno.dto.base.ResUidTitleListDto;
import ir.normeno.util.CHD_Listener;
import ir.normeno.util.HelperDialog;
import ir.normeno.util.SettingMgr;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class SpinnerView extends android.support.v7.widget.AppCompatSpinner {
    /**
     * Items from the last successful load, in adapter order; null until then, so the getters rely
     * on a load having finished.
     */
    List<ResUidTitleDto.UidTitleDto> sp_list;
    private ArrayAdapter<String> spinnerAdapter;
    /**
     * Settings key for the remembered uid; only spinnerLoadDataSaveSelected sets it.
     */
    String key;

    public SpinnerView(Context context) {
        super(context);
        init();
    }

    public SpinnerView(Context context, int mode) {
        super(context, mode);
        init();
    }

    public SpinnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SpinnerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public SpinnerView(Context context, AttributeSet attrs, int defStyleAttr, int mode) {
        super(context, attrs, defStyleAttr, mode);
        init();
    }

    public SpinnerView(Context context, AttributeSet attrs, int defStyleAttr, int mode, Resources.Theme popupTheme) {
        super(context, attrs, defStyleAttr, mode, popupTheme);
        init();
    }

    private void init() {
        spinnerAdapter = new ArrayAdapter<String>(getContext(), R.layout.support_simple_spinner_dropdown_item, new ArrayList<String>());
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        setAdapter(spinnerAdapter);


    }

    public void spinnerLoadDataSaveSelected(Call<ResUidTitleListDto> caller, String key) {
        // Prefixes the key, so "city" becomes "spinner_city", and passes the uid saved under that
        // key as the default to select.
        this.key = "spinner_" + key;
        spinnerLoadData(caller, SettingMgr.getInstance().getData(this.key));
    }

    public void spinnerLoadData(Call<ResUidTitleListDto> caller, final String defaultValueUid) {
        HelperDialog.loadData(caller, new CHD_Listener<Response<ResUidTitleListDto>>() {
            @Override
            public void afterSuccess(Response<ResUidTitleListDto> response) {
                ResUidTitleListDto body = response.body();
                if (body.getResults() != null) {
                    sp_list = body.getResults().getItems();
                    // Replaces the titles rather than appending to them, so after a reload the
                    // positions still match the new sp_list.
                    spinnerAdapter.clear();
                    int i = 0;
                    for (ResUidTitleDto.UidTitleDto it : sp_list) {
                        spinnerAdapter.add(it.getTitle());
                        // Compares uids with equals, so a null default selects nothing; for
                        // example, uids a, b, c with default b select position 1.
                        if (it.getUid().equals(defaultValueUid)) {
                            setSelection(i);
                        }
                        i++;
                    }

                    spinnerAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterFailed(Response<ResUidTitleListDto> tResponse) {
            }
        });
    }


    public String getSelectedItemUid() {
        String uid = null;
        // Position -1 means nothing is selected, and the method then returns null.
        if (getSelectedItemPosition() != -1) {
            uid = sp_list.get(getSelectedItemPosition()).getUid();

            // Reading the uid is what saves it, so the remembered choice changes only when this
            // getter is called.
            if (this.key != null) {
                SettingMgr.getInstance().setData(this.key, uid);
            }

        }
        return uid;
    }

    public String getSelectedItemTitle() {
        String title = null;
        if (getSelectedItemPosition() != -1) {
            title = getItemByPosition(getSelectedItemPosition()).getTitle();
        }
        return title;
    }

    public ResUidTitleDto.UidTitleDto getItemByPosition(int i) {
        return sp_list.get(i);
    }
}
