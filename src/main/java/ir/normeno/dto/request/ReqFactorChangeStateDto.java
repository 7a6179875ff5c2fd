/*
 * Moves an existing factor, identified by uid, to a new state, together with a description, a
 * payment method and an estimated delivery date; all fields are set only through the constructor.
 */
package ir.normeno.dto.request;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.request.base.ReqBasedWorkplaceDto;

public class ReqFactorChangeStateDto extends ReqBasedWorkplaceDto {

    @SerializedName("uid")
    private String  uid;
    @SerializedName("state")
    private String state;
    @SerializedName("description")
    private String description;
    @SerializedName("pay_method")
    private String pay_method;
    @SerializedName("es_deliver_date")
    private Long es_deliver_date;

    public ReqFactorChangeStateDto(String uid, String state, String description, String pay_method, Long es_deliver_date) {
        super(true);
        this.uid = uid;
        this.state = state;
        this.description = description;
        this.pay_method = pay_method;
        this.es_deliver_date = es_deliver_date;
    }

    /**
     * Returns null rather than the uid or state.
     */
    @Override
    protected String getIdentifyWpKey() {

        return null;
    }
}
