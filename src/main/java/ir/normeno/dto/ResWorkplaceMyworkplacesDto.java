/*
 * Maps a JSON response listing workplaces onto Java objects through Gson, with the items wrapped
 * in a ResListDto under the results key and the common envelope inherited from ResultDto. Its
 * items carry the identity, contact and location fields of the other workplace responses, but they
 * have no city uid and no delivery or payment values.
 */
package ir.normeno.dto;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.base.ResListDto;
import ir.normeno.dto.base.ResultDto;

public class ResWorkplaceMyworkplacesDto extends ResultDto {

    /**
     * Gson takes the element type from this generic declaration, so the type argument must stay
     * this file's ResultsModelItem.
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
     * This is a non-static inner class, so hand-built instances need an enclosing
     * ResWorkplaceMyworkplacesDto, as in outer.new ResultsModelItem().
     */
    public class ResultsModelItem {

        @SerializedName("address")
        private String address;

        /**
         * Only the city title is mapped here, so Gson skips any city_uid key in the JSON because
         * no field carries that name.
         */
        @SerializedName("city_title")
        private String city_title;

        @SerializedName("public_tok")
        private String public_tok;

        /**
         * This is a boxed Long, so a missing rate key leaves null, and unboxing it would throw.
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

        /**
         * The accessors expose the snake_case keys in camelCase, for example city_title through
         * getCityTitle.
         */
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
    }

}
