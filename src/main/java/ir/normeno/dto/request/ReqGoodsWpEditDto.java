/*
 * Edits one goods entry by uid, with a goods uid, a description text, two prices, two count limits
 * and an active flag, all set through the constructor.
 */
package ir.normeno.dto.request;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.request.base.ReqBasedWorkplaceDto;

public class ReqGoodsWpEditDto extends ReqBasedWorkplaceDto {

    @SerializedName("uid")
    private String uid ;
    @SerializedName("goods_uid")
    private String goods_uid ;
    @SerializedName("assigne_description")
    private String assigne_description ;
    /**
     * Prices and counts are boxed Longs and active is a Boolean, so any of them may be passed as
     * null.
     */
    @SerializedName("omde_price")
    private Long omde_price ;
    @SerializedName("tak_price")
    private Long tak_price ;
    @SerializedName("omde_min_count")
    private Long omde_min_count ;
    @SerializedName("max_count")
    private Long max_count ;
    @SerializedName("active")
    private Boolean active ;

    /**
     * Four Long parameters run in a row, omde_price, tak_price, omde_min_count, max_count, and a
     * swap among them still compiles.
     */
    public ReqGoodsWpEditDto(String uid, String goods_uid, String assigne_description,
                             Long omde_price, Long tak_price, Long omde_min_count,
                             Long max_count, Boolean active) {
        super(true);
        this.uid = uid;
        this.goods_uid = goods_uid;
        this.assigne_description = assigne_description;
        this.omde_price = omde_price;
        this.tak_price = tak_price;
        this.omde_min_count = omde_min_count;
        this.max_count = max_count;
        this.active = active;
    }

    /**
     * Returns null rather than the uid or goods uid.
     */
    @Override
    protected String getIdentifyWpKey() {
        return null;
    }
}
