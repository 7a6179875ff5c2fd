/*
 * Pairs a mobile number with a code, both Strings sent under the keys mobile and code. It passes
 * true to RequestDto, declares no accessors and returns null for getIdentifyKey.
 */
package ir.normeno.dto.request;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.request.base.RequestDto;

public class ReqUserMobileVerifyCodeDto extends RequestDto {
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("code")
    private String code;

    public ReqUserMobileVerifyCodeDto(String mobile, String code) {
        super(true);
        this.mobile = mobile;
        this.code = code;
    }

    @Override
    protected String getIdentifyKey() {
        return null;
    }
}
