/*
 * Sends a single state string for listing factors, and returns that same state as its workplace
 * identify key.
 */
package ir.normeno.dto.request;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.request.base.ReqBasedWorkplaceDto;

public class ReqFactorMylistDto extends ReqBasedWorkplaceDto {

    @SerializedName("state")
    private String state;

    public ReqFactorMylistDto(String state) {
        super(true);
        this.state = state;
    }

    @Override
    protected String getIdentifyWpKey() {
        return state;
    }
}
