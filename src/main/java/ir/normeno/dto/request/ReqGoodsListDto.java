/*
 * Lists goods for one seller workplace uid and returns that uid as its workplace identify key,
 * overriding with public access.
 */
package ir.normeno.dto.request;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.request.base.ReqBasedWorkplaceDto;

public class ReqGoodsListDto extends ReqBasedWorkplaceDto {

    @SerializedName("seller_workplace_uid")
    private String seller_workplace_uid;

    public ReqGoodsListDto(String seller_workplace_uid) {
        super(true);
        this.seller_workplace_uid = seller_workplace_uid;
    }

    @Override
    public String getIdentifyWpKey() {
        return seller_workplace_uid;
    }
}
