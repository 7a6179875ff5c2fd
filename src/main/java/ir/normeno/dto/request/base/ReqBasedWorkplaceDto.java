/*
 * Requests tied to the current workplace add workplace_uid, which is read from the settings only
 * when loadFromSetting is true.
 */
package ir.normeno.dto.request.base;

import com.google.gson.annotations.SerializedName;

import ir.normeno.util.SettingMgr;

/**
 * A request made for the current workplace.
 */
public abstract class ReqBasedWorkplaceDto extends RequestDto {

    @SerializedName("workplace_uid")
    protected String workplace_uid;

    public ReqBasedWorkplaceDto(boolean loadFromSetting) {
        super(loadFromSetting);
        if (loadFromSetting) {
            workplace_uid = SettingMgr.getInstance().getCurWorkplaceUid();
        }
    }

    protected abstract String getIdentifyWpKey();

    @Override
    protected String getIdentifyKey() {
        // Example: workplace "w1" and subclass key "list" give "w1_list". A null subclass key
        // makes the whole key null, so the request is not cached.
        return getIdentifyWpKey() == null ? null : workplace_uid + "_" + getIdentifyWpKey();
    }
}
