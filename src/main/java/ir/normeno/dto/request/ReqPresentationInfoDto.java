/*
 * Names an item by uid and carries four boolean switches that choose which parts of its info to
 * request. It passes true to RequestDto and returns null for getIdentifyKey.
 */
package ir.normeno.dto.request;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.request.base.RequestDto;

public class ReqPresentationInfoDto extends RequestDto {
    @SerializedName("uid")
    private String uid;
    /**
     * All four flags are primitive booleans, so each key is always sent as true or false, never
     * null.
     */
    @SerializedName("load_comments")
    private boolean load_comments;
    @SerializedName("load_tech_info")
    private boolean load_tech_info;
    @SerializedName("load_description")
    private boolean load_description;
    @SerializedName("load_prices")
    private boolean load_prices;

    public ReqPresentationInfoDto(String uid, boolean load_comments, boolean load_tech_info, boolean load_description, boolean load_prices) {
        super(true);
        this.uid = uid;
        this.load_comments = load_comments;
        this.load_tech_info = load_tech_info;
        this.load_description = load_description;
        this.load_prices = load_prices;
    }

    @Override
    protected String getIdentifyKey() {
        return null;
    }
}
