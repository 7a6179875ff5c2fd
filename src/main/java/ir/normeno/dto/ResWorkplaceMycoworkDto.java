/*
 * Maps a JSON response that lists workplaces onto Java objects through Gson, with the items
 * wrapped in a ResListDto under the results key and the common envelope inherited from ResultDto.
 * Each item carries the identity, contact and location fields of the single-workplace response
 * plus six delivery and payment values. Application code reads the parsed items through the
 * generic ResListDto type and the camelCase accessors.
 */
package ir.normeno.dto;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.base.ResListDto;
import ir.normeno.dto.base.ResultDto;

public class ResWorkplaceMycoworkDto extends ResultDto {

    /**
     * Gson takes the element type from this generic declaration, so the type argument must stay
     * ResultsModelItem for the items to be built as this class.
     */
    @SerializedName("results")
    private ResListDto<ResultsModelItem> results;

    public ResListDto<ResultsModelItem> getResults() {
        return results;
    }

    public void setResults(ResListDto<ResultsModelItem> results) {
        this.results = results;
    }

    /**
     * This is a non-static inner class, so a hand-built instance needs an enclosing
     * ResWorkplaceMycoworkDto, as in outer.new ResultsModelItem(). It shares its simple name with
     * the nested types of the other workplace responses, so code using more than one must qualify
     * which is meant.
     */
    public class ResultsModelItem {

        @SerializedName("address")
        private String address;

        @SerializedName("city_title")
        private String city_title;

        @SerializedName("city_uid")
        private String city_uid;

        /**
         * The six delivery and payment values below are boxed Longs, and any key absent from the
         * JSON leaves null, so callers comparing them against totals must guard against null
         * before unboxing.
         */
        @SerializedName("delivery_during")
        private Long delivery_during;

        @SerializedName("delivery_price")
        private Long delivery_price;

        @SerializedName("max_pay_by_check")
        private Long max_pay_by_check;

        @SerializedName("max_pay_by_next")
        private Long max_pay_by_next;

        @SerializedName("min_factor_price")
        private Long min_factor_price;

        @SerializedName("min_free_delivery_price")
        private Long min_free_delivery_price;

        /**
         * The public_tok key surfaces through getPublicTok, and Gson matches on the annotation
         * value rather than the field name.
         */
        @SerializedName("public_tok")
        private String public_tok;

        /**
         * As with the delivery values, rate is null when its key is missing.
         */
        @SerializedName("rate")
        private Long rate;

        @SerializedName("tell")
        private String tell;

        @SerializedName("title")
        private String title;

        @SerializedName("uid")
        private String uid;

        @SerializedName("workplace_logo")
        private String workplace_logo;

        @SerializedName("workplace_type")
        private String workplace_type;

        @SerializedName("workplace_type_title")
        private String workplace_type_title;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getPublicTok() {
            return public_tok;
        }

        public void setPublicTok(String public_tok) {
            this.public_tok = public_tok;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getWorkplaceType() {
            return workplace_type;
        }

        public void setWorkplaceType(String workplace_type) {
            this.workplace_type = workplace_type;
        }

        public String getWorkplaceTypeTitle() {
            return workplace_type_title;
        }

        public void setWorkplaceTypeTitle(String workplace_type_title) {
            this.workplace_type_title = workplace_type_title;
        }

        public String getWorkplaceLogo() {
            return workplace_logo;
        }

        public void setWorkplaceLogo(String workplace_logo) {
            this.workplace_logo = workplace_logo;
        }

        public Long getRate() {
            return rate;
        }

        public void setRate(Long rate) {
            this.rate = rate;
        }

        public String getCityUid() {
            return city_uid;
        }

        public void setCityUid(String city_uid) {
            this.city_uid = city_uid;
        }

        public String getCityTitle() {
            return city_title;
        }

        public void setCityTitle(String city_title) {
            this.city_title = city_title;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getTell() {
            return tell;
        }

        public void setTell(String tell) {
            this.tell = tell;
        }

        /**
         * These accessors expose the snake_case keys in camelCase, so for example max_pay_by_check
         * is read through getMaxPayByCheck and min_free_delivery_price through
         * getMinFreeDeliveryPrice.
         */
        public Long getMaxPayByCheck() {
            return max_pay_by_check;
        }

        public void setMaxPayByCheck(Long max_pay_by_check) {
            this.max_pay_by_check = max_pay_by_check;
        }

        public Long getMaxPayByNext() {
            return max_pay_by_next;
        }

        public void setMaxPayByNext(Long max_pay_by_next) {
            this.max_pay_by_next = max_pay_by_next;
        }

        public Long getMinFactorPrice() {
            return min_factor_price;
        }

        public void setMinFactorPrice(Long min_factor_price) {
            this.min_factor_price = min_factor_price;
        }

        public Long getMinFreeDeliveryPrice() {
            return min_free_delivery_price;
        }

        public void setMinFreeDeliveryPrice(Long min_free_delivery_price) {
            this.min_free_delivery_price = min_free_delivery_price;
        }

        public Long getDeliveryPrice() {
            return delivery_price;
        }

        public void setDeliveryPrice(Long delivery_price) {
            this.delivery_price = delivery_price;
        }

        /**
         * delivery_during is exposed as getDeliveryDuring, and the code attaches no unit to it, so
         * consumers and server must agree on one.
         */
        public Long getDeliveryDuring() {
            return delivery_during;
        }

        public void setDeliveryDuring(Long delivery_during) {
            this.delivery_during = delivery_during;
        }
    }

}
