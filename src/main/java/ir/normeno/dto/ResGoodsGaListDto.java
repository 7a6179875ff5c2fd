/*
 * Models the body of a goods list response for Gson. The top-level object keeps the inherited
 * result fields and adds a "results" object. That object carries order-level price limits and a
 * "goods" list whose elements are GoodsModelItem. Gson fills the private fields directly by the
 * JSON keys in @SerializedName, so the camelCase accessors serve callers only and play no part in
 * parsing. Callers read down the chain getResults(), then getGoods(), then the items. Any level
 * can be null when its key is absent from the JSON, so each step needs a null check.
 */
package ir.normeno.dto;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.base.ResListDto;
import ir.normeno.dto.base.ResultDto;

/**
 * Gson includes superclass fields, so the keys ResultDto declares are read from the same JSON
 * object as "results".
 */
public class ResGoodsGaListDto extends ResultDto {

    /**
     * Holds a single object, not a list; a response whose "results" is a JSON array makes Gson
     * fail with an expected-object error.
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
     * Non-static inner class, so code that builds one by hand needs an outer instance, as in
     * dto.new ResultsModelItem().
     */
    public class ResultsModelItem {

        /**
         * All five amounts in this class are boxed Long, so a key missing from the JSON leaves
         * null, and unboxing that null into a long throws NullPointerException; check before doing
         * arithmetic.
         */
        @SerializedName("max_pay_by_check")
        private Long max_pay_by_check;

        @SerializedName("max_pay_by_next")
        private Long max_pay_by_next;

        @SerializedName("min_factor_price")
        private Long min_factor_price;

        @SerializedName("min_free_delivery_price")
        private Long min_free_delivery_price;

        @SerializedName("delivery_price")
        private Long delivery_price;

        /**
         * Gson reads the generic argument from this field's declared type and builds each list
         * element as a GoodsModelItem; the ResListDto wrapper comes from the base package.
         */
        @SerializedName("goods")
        private ResListDto<GoodsModelItem> goods;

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

        public ResListDto<GoodsModelItem> getGoods() {
            return goods;
        }

        public void setGoods(ResListDto<GoodsModelItem> goods) {
            this.goods = goods;
        }

        /**
         * One entry of the goods list; unlike the item types in ResGoodsWpListDto and
         * ResGoodsWpEditDto, it has no "active" or "goods_uid" key, so those values are not
         * available here.
         */
        public class GoodsModelItem {

            @SerializedName("uid")
            private String uid;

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

            /**
             * The prices and counts stay null when absent, and nothing here compares
             * omde_min_count with max_count, so any ordering between them rests on the JSON as
             * sent.
             */
            @SerializedName("omde_price")
            private Long omde_price;

            @SerializedName("tak_price")
            private Long tak_price;

            @SerializedName("omde_min_count")
            private Long omde_min_count;

            @SerializedName("max_count")
            private Long max_count;

            /**
             * Read as a whole number; a fractional or non-numeric JSON value for this key makes
             * Gson fail the whole parse.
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
}
