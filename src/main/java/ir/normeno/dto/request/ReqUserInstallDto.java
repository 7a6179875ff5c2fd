/*
 * Bundles the device identifiers imei and android_id with an fcm_token value for Gson to serialize
 * under those keys. It passes true to RequestDto and returns null for getIdentifyKey.
 */
package ir.normeno.dto.request;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.request.base.RequestDto;

public class ReqUserInstallDto extends RequestDto {
    @SerializedName("imei")
    private String imei;
    @SerializedName("android_id")
    private String android_id;
    @SerializedName("fcm_token")
    private String firebase_tok;
    public ReqUserInstallDto(String imei,String android_id,String firebase_tok) {
        super(true);
        this.imei = imei;
        this.android_id = android_id;
        this.firebase_tok = firebase_tok;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    /**
     * getId and setId read and write android_id, so they change the value sent under the
     * android_id key despite the shorter accessor name.
     */
    public String getId() {
        return android_id;
    }

    public void setId(String id) {
        this.android_id = id;
    }

    public String getFirebase_tok() {
        return firebase_tok;
    }

    public void setFirebase_tok(String firebase_tok) {
        this.firebase_tok = firebase_tok;
    }

    @Override
    public String getIdentifyKey() {
        return null;
    }
}
