/*
 * Maps a goods info response: on top of the ResultDto fields, a single "results" object holds text
 * fields (identifier, title, sku, unit, two descriptions, image). It also holds Long fields for
 * omde and tak prices, omde minimum count, maximum count and last_change_price_date. Gson fills
 * each field by its annotated key; the accessors only read and replace fields, with no checks
 * between them.
 */
package ir.normeno.dto;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.base.ResultDto;

public class ResGoodsGaInfoDto extends ResultDto {

    @SerializedName("results")
    private ResultsModelItem results;

    public ResultsModelItem getResults() {
        return results;
    }

    public void setResults(ResultsModelItem results) {
        this.results = results;
    }

    /**
     * Non-static inner class; direct construction needs an enclosing instance, as in dto.new
     * ResultsModelItem().
     */
    public class ResultsModelItem {
        @SerializedName("uid")
        private String uid;
        @SerializedName("title")
        private String title;
        @SerializedName("sku")
        private String sku;
        @SerializedName("unit")
        private String unit;
        @SerializedName("description")
        private String description;
        /**
         * The key is spelled assigne_description exactly, and the annotation must keep that
         * spelling for Gson to fill the field.
         */
        @SerializedName("assigne_description")
        private String assigne_description;
        @SerializedName("img")
        private String img;
        /**
         * omde_price and tak_price are independent boxed values; nothing here derives one from the
         * other or checks their order.
         */
        @SerializedName("omde_price")
        private Long omde_price;
        @SerializedName("tak_price")
        private Long tak_price;
        /**
         * Nothing enforces omde_min_count <= max_count, so a caller validating a quantity must
         * compare them itself. Either may be null: a response with only max_count leaves
         * getOmdeMinCount() null.
         */
        @SerializedName("omde_min_count")
        private Long omde_min_count;
        @SerializedName("max_count")
        private Long max_count;
        /**
         * Boxed Long like the other numbers; it is null when absent, so unboxing it into a long
         * throws NullPointerException.
         */
        @SerializedName("last_change_price_date")
        private Long last_change_price_date;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getSku() {
            return sku;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getAssigneDescription() {
            return assigne_description;
        }

        public void setAssigneDescription(String assigne_description) {
            this.assigne_description = assigne_description;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public Long getOmdePrice() {
            return omde_price;
        }

        public void setOmdePrice(Long omde_price) {
            this.omde_price = omde_price;
        }

        public Long getTakPrice() {
            return tak_price;
        }

        public void setTakPrice(Long tak_price) {
            this.tak_price = tak_price;
        }

        public Long getOmdeMinCount() {
            return omde_min_count;
        }

        public void setOmdeMinCount(Long omde_min_count) {
            this.omde_min_count = omde_min_count;
        }

        public Long getMaxCount() {
            return max_count;
        }

        public void setMaxCount(Long max_count) {
            this.max_count = max_count;
        }

        public Long getLastChangePriceDate() {
            return last_change_price_date;
        }

        public void setLastChangePriceDate(Long last_change_price_date) {
            this.last_change_price_date = last_change_price_date;
        }
    }
}
