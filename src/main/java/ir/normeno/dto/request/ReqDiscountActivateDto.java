/*
 * Sends one discount code under the JSON key code, set only through the constructor;
 * getIdentifyKey returns null rather than the code.
 */
package ir.normeno.dto.request;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.request.base.RequestDto;

public class ReqDiscountActivateDto extends RequestDto {

    @SerializedName("code")
    private String  code;

    public ReqDiscountActivateDto(String code) {
        super(true);
        this.code = code;
    }

    @Override
    protected String getIdentifyKey() {

        return null;
    }
}
