/*
 * Adds a Long price to the uid request built by ReqUidDto. No accessor exists for price, so it
 * reaches the JSON only through Gson's field reflection; getIdentifyKey returns null.
 */
package ir.normeno.dto.request;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.request.base.ReqUidDto;

public class ReqTehranDebtPayLinkDto  extends ReqUidDto {

    @SerializedName("price")
    private Long price;

    public ReqTehranDebtPayLinkDto(String uid, Long price) {
        super(uid);
        this.price = price;
    }

    @Override
    public String getIdentifyKey() {
        return null;
    }
}
