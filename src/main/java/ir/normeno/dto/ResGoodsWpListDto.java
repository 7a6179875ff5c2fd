/*
 * Models a goods list response: the inherited result fields, a "results" object, and inside it a
 * "goods" list of GoodsModelItem entries. Unlike the list in ResGoodsGaListDto, the results object
 * here holds only the list, with no price limits or delivery amounts. Gson fills private fields by
 * their @SerializedName keys. Callers walk getResults(), getGoods() and then the items, and each
 * level is null when its key is absent.
 */
package ir.normeno.dto;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.base.ResListDto;
import ir.normeno.dto.base.ResultDto;

public class ResGoodsWpListDto extends ResultDto {

    /**
     * Expects a JSON object under "results"; an array there fails the parse.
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
     * Non-static inner class; constructing one outside parsing needs an enclosing
     * ResGoodsWpListDto instance.
     */
    public class ResultsModelItem {

        /**
         * Gson takes GoodsModelItem as the element type from this field's generic declaration; the
         * list wrapper itself is ResListDto from the base package.
         */
        @SerializedName("goods")
        private ResListDto<GoodsModelItem> goods;

        public ResListDto<GoodsModelItem> getGoods() {
            return goods;
        }

        public void setGoods(ResListDto<GoodsModelItem> goods) {
            this.goods = goods;
        }

        /**
         * Has the same keys and field types as ResGoodsWpEditDto.ResultsModelItem, yet it is a
         * distinct class. An entry from this list can't be passed where the edit type is expected
         * without copying each field.
         */
        public class GoodsModelItem {

            @SerializedName("uid")
            private String uid;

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
             * Primitive boolean: a missing "active" key parses as false, while the Long fields
             * around it stay null.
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
             * Prices come back as boxed Long; unboxing one that was absent from the JSON throws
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
             * Whole-number value only; a fractional or non-numeric JSON value for this key makes
             * Gson fail the whole parse.
             */
            public Long getLastChangePriceDate() {
                return last_change_price_date;
            }

            public void setLastChangePriceDate(Long last_change_price_date) {
                this.last_change_price_date = last_change_price_date;
            }
        }
    }
}
