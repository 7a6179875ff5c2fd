/*
 * Builds a new factor for a seller workplace: payment method, description, estimated delivery
 * date, address, total price, and a list of goods uid and count pairs. It extends
 * ReqBasedWorkplaceDto rather than RequestDto, and overrides getIdentifyWpKey to return null.
 */
package ir.normeno.dto.request;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.request.base.ReqBasedWorkplaceDto;

import java.util.List;

public class ReqFactorAddDto extends ReqBasedWorkplaceDto {

    @SerializedName("seller_workplace_uid")
    private String seller_workplace_uid;
    @SerializedName("pay_method")
    private String pay_method;
    @SerializedName("description")
    private String description;
    @SerializedName("es_deliver_date")
    private Long es_deliver_date;
    @SerializedName("address")
    private String address;
    /**
     * The total is taken as given; nothing here computes it from items. Like es_deliver_date, it
     * is a boxed Long and may be null.
     */
    @SerializedName("sum_price")
    private Long sum_price;

    /**
     * Stored by reference, as is the caller's list.
     */
    @SerializedName("items")
    private List<modelItems> items;

    public String getSeller_workplace_uid() {
        return seller_workplace_uid;
    }

    public void setSeller_workplace_uid(String seller_workplace_uid) {
        this.seller_workplace_uid = seller_workplace_uid;
    }

    public String getPay_method() {
        return pay_method;
    }

    public void setPay_method(String pay_method) {
        this.pay_method = pay_method;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }


    public Long getEs_deliver_date() {
        return es_deliver_date;
    }

    public void setEs_deliver_date(Long es_deliver_date) {
        this.es_deliver_date = es_deliver_date;

    }

    public Long getSum_price() {
        return sum_price;
    }

    public void setSum_price(Long sum_price) {
        this.sum_price = sum_price;
    }

    public List<modelItems> getItems() {
        return items;
    }

    public void setItems(List<modelItems> items) {
        this.items = items;
    }

    /**
     * es_deliver_date comes second in the parameters although it is declared fourth, and
     * pay_method, description and address follow as three adjacent Strings that are easy to swap.
     */
    public ReqFactorAddDto(String seller_workplace_uid, Long es_deliver_date, String pay_method, String description, String address, Long sum_price, List<modelItems> items) {
        super(true);
        this.seller_workplace_uid = seller_workplace_uid;
        this.pay_method = pay_method;
        this.description = description;
        this.es_deliver_date = es_deliver_date;
        this.address = address;
        this.sum_price = sum_price;
        this.items = items;
    }

    /**
     * Each item has only a constructor and no getters, so its uid and count are reachable only
     * through Gson's reflective field access.
     */
    public static class modelItems{

        @SerializedName("uid")
        private String uid;
        @SerializedName("count")
        private Long count;

        public modelItems(String uid, Long count) {
            this.uid = uid;
            this.count = count;
        }
    }

    @Override
    protected String getIdentifyWpKey() {

        return null;
    }
}
