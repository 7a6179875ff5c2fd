/*
 * Carries only the uid to delete, under the JSON key uid; getIdentifyKey returns null rather than
 * that uid.
 */
package ir.normeno.dto.request;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.request.base.RequestDto;

public class ReqCarDeleteDto extends RequestDto {

    @SerializedName("uid")
    private String  uid;

    public ReqCarDeleteDto(String uid) {
        super(true);
        this.uid = uid;
    }

    @Override
    protected String getIdentifyKey() {

        return null;
    }
}
