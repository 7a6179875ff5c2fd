/*
 * Request body carrying uid, sku and purchase_tok, along with the session token, app version and
 * market that super(true) loads from the settings.
 */
package ir.normeno.dto.request;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.request.base.RequestDto;

/**
 * Activates a bought price plan with the market's purchase token.
 */
public class ReqPricePlanActivateDto extends RequestDto {

    @SerializedName("uid")
    private String uid;
    @SerializedName("sku")
    private String sku;
    @SerializedName("purchase_tok")
    private String purchase_tok;

    public ReqPricePlanActivateDto(String uid, String sku, String purchase_tok) {
        super(true);
        this.uid = uid;
        this.sku = sku;
        this.purchase_tok = purchase_tok;
    }

    @Override
    protected String getIdentifyKey() {
        // A null key makes isCashable false, so this request is never answered from the cache.
        return null;
    }
}
