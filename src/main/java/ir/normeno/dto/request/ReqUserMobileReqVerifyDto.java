/*
 * Sends a mobile number and a type string under the keys mobile and type. It passes true to
 * RequestDto, declares no accessors and returns null for getIdentifyKey.
 */
package ir.normeno.dto.request;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.request.base.RequestDto;

public class ReqUserMobileReqVerifyDto extends RequestDto {

    @SerializedName("mobile")
    private String mobile;
    @SerializedName("type")
    private String type;

    public ReqUserMobileReqVerifyDto(String mobile,String type) {
        super(true);
        this.mobile = mobile;
        this.type = type;
    }

    @Override
    protected String getIdentifyKey() {
        return null;
    }
}
