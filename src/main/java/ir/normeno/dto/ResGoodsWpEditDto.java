/*
 * Models the response for one goods entry: the inherited result fields plus a single "results"
 * object holding that entry's values. Gson sets the private fields from the JSON keys in
 * @SerializedName, and the accessors exist only for callers. The keys and field types match
 * GoodsModelItem in ResGoodsWpListDto one for one. The two are still separate classes, so a change
 * to a key must be made in both.
 */
package ir.normeno.dto;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.base.ResultDto;

public class ResGoodsWpEditDto extends ResultDto {

    /**
     * A single object, not a list; an array value under "results" fails to parse into this type.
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
     * Non-static inner class; building one by hand needs an outer instance, as in dto.new
     * ResultsModelItem().
     */
    public class ResultsModelItem {

        @SerializedName("uid")
        private String uid;

        /**
         * Carries a goods_uid next to the record's own uid; both arrive as plain strings, and
         * nothing here checks or derives one from the other.
         */
        @SerializedName("goods_uid")
        private String goods_uid;

        @SerializedName("sku")
        private String sku;

        @SerializedName("title")
        private String title;

        @SerializedName("unit")
        private String unit;

        @SerializedName("description")
        private String description;

        @SerializedName("assigne_description")
        private String assigne_description;

        @SerializedName("img")
        private String img;

        @SerializedName("omde_price")
        private Long omde_price;

        @SerializedName("tak_price")
        private Long tak_price;

        /**
         * A primitive boolean, unlike the boxed Long fields. When the key is missing it reads as
         * false rather than null, so an absent value can't be told apart from an explicit false.
         */
        @SerializedName("active")
        private boolean active;

        @SerializedName("omde_min_count")
        private Long omde_min_count;

        @SerializedName("max_count")
        private Long max_count;

        @SerializedName("last_change_price_date")
        private Long last_change_price_date;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getGoodsUid() {
            return goods_uid;
        }

        public void setGoodsUid(String goods_uid) {
            this.goods_uid = goods_uid;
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

        /**
         * Boxed Long: an absent price comes back null, and unboxing it throws
         * NullPointerException.
         */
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

        public boolean getActive() {
            return active;
        }

        public void setActive(boolean active) {
            this.active = active;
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

        /**
         * Whole-number value only; a fractional or non-numeric JSON value makes Gson reject the
         * response.
         */
        public Long getLastChangePriceDate() {
            return last_change_price_date;
        }

        public void setLastChangePriceDate(Long last_change_price_date) {
            this.last_change_price_date = last_change_price_date;
        }
    }
}
