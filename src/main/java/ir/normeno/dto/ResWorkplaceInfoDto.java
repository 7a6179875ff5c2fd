/*
 * Maps a JSON response about a single workplace onto Java objects through Gson. The shared
 * envelope fields come from ResultDto, and the workplace itself sits under the results key. Gson
 * fills the private fields by their serialized names, so the getters and setters serve only
 * application code that reads or adjusts the parsed values.
 */
package ir.normeno.dto;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.base.ResultDto;

public class ResWorkplaceInfoDto extends ResultDto {

    /**
     * Holds one workplace object, not a list. If the response has no results key this stays null,
     * so callers should check isOk and null before reading it.
     */
    @SerializedName("results")
    private ResultsModelItem results;

    public ResultsModelItem getResults() {
        return results;
    }

    public void setResults(ResultsModelItem results) {
        this.results = results;
    }

    /**
     * This is a non-static inner class, so each instance is tied to an enclosing
     * ResWorkplaceInfoDto, and building one by hand needs an outer instance, as in outer.new
     * ResultsModelItem().
     */
    public class ResultsModelItem {

        @SerializedName("address")
        private String address;

        /**
         * Field names keep the JSON snake_case spelling while the accessors use camelCase, and
         * Gson matches only on the annotation value, so a field can be renamed only if its
         * annotation stays the same.
         */
        @SerializedName("city_title")
        private String city_title;

        @SerializedName("city_uid")
        private String city_uid;

        @SerializedName("public_tok")
        private String public_tok;

        /**
         * This is a boxed Long, so a missing rate key leaves null, and unboxing it into a long
         * would throw a NullPointerException.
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
    }

}
