/*
 * Carries a car uid that can be filled from the current car stored in SettingMgr, and returns that
 * uid as its identify key.
 */
package ir.normeno.dto.request;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.request.base.RequestDto;
import ir.normeno.util.SettingMgr;

public class ReqCarUidDto extends RequestDto {

    @SerializedName("car_uid")
    protected String car_uid = "";

    public ReqCarUidDto(boolean loadFromSetting) {
        super(loadFromSetting);

        // With false the uid stays the empty string until setCar_uid or reloadCarUidFromSetting is
        // called.
        if (loadFromSetting) {
            reloadCarUidFromSetting();
        }
    }

    public void reloadCarUidFromSetting() {

        setCar_uid(SettingMgr.getInstance().getCurCarUid());
    }

    public String getCar_uid() {
        return car_uid;
    }

    public void setCar_uid(String car_uid) {
        this.car_uid = car_uid;
    }

    @Override
    public String getIdentifyKey() {
        return car_uid;
    }
}
