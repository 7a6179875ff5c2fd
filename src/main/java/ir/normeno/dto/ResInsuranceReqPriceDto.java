/*
 * Models an insurance price response: the inherited result fields and a "results" object. That
 * object holds a uid, three cover amounts, a start_desc text and a list of InsurancesModelItem
 * offers. Gson fills the fields by their @SerializedName keys, and the offer list is read through
 * getInsurances(), which never returns null. Each offer carries its own price, penalty and
 * discount figures plus a can_order flag.
 */
package ir.normeno.dto;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.base.ResultDto;

import java.util.ArrayList;
import java.util.List;

public class ResInsuranceReqPriceDto extends ResultDto {

    @SerializedName("results")
    private ResultsModelItem results;

    public ResultsModelItem getResults() {
        return results;
    }

    public void setResults(ResultsModelItem results) {
        this.results = results;
    }

    /**
     * Non-static inner class; code that builds one by hand needs an outer ResInsuranceReqPriceDto
     * instance.
     */
    public class ResultsModelItem {

        @SerializedName("uid")
        private String uid;

        /**
         * Cover amounts are boxed Long and stay null when absent; unboxing them throws
         * NullPointerException.
         */
        @SerializedName("cover_financial")
        private Long cover_financial;

        @SerializedName("cover_death")
        private Long cover_death;

        @SerializedName("cover_driver")
        private Long cover_driver;

        @SerializedName("start_desc")
        private String start_desc;

        /**
         * Declared as a plain List rather than the ResListDto wrapper used in other responses, so
         * the JSON value under "insurances" must be an array directly.
         */
        @SerializedName("insurances")
        private List<InsurancesModelItem> insurances;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public Long getCoverFinancial() {
            return cover_financial;
        }

        public void setCoverFinancial(Long cover_financial) {
            this.cover_financial = cover_financial;
        }

        public Long getCoverDeath() {
            return cover_death;
        }

        public void setCoverDeath(Long cover_death) {
            this.cover_death = cover_death;
        }

        public Long getCoverDriver() {
            return cover_driver;
        }

        public void setCoverDriver(Long cover_driver) {
            this.cover_driver = cover_driver;
        }

        public String getStartDesc() {
            return start_desc;
        }

        public void setStartDesc(String start_desc) {
            this.start_desc = start_desc;
        }

        /**
         * Substitutes a new empty ArrayList when the key was absent or null, so loops need no null
         * check. That list is not stored, so items added to it are lost and the next call returns
         * another empty list.
         */
        public List<InsurancesModelItem> getInsurances() {
            return insurances == null ? new ArrayList<>() : insurances;
        }

        public void setInsurances(List<InsurancesModelItem> insurances) {
            this.insurances = insurances;
        }

        public class InsurancesModelItem {

            @SerializedName("price")
            private Long price;

            /**
             * Primitive boolean: a missing can_order key reads as false, the same as an explicit
             * false.
             */
            @SerializedName("can_order")
            private boolean can_order;

            @SerializedName("badge")
            private String badge;

            /**
             * penalty, totalPenalty and dayPenalty are three separate values; nothing here derives
             * one from another, so each is only what the JSON gave, or null.
             */
            @SerializedName("penalty")
            private Long penalty;

            @SerializedName("discount")
            private Long discount;

            @SerializedName("satisfaction")
            private Long satisfaction;

            @SerializedName("entezarSanavat")
            private Long entezarSanavat;

            @SerializedName("totalPenalty")
            private Long totalPenalty;

            @SerializedName("dayPenalty")
            private Long dayPenalty;

            @SerializedName("icon")
            private String icon;

            @SerializedName("companyName")
            private String companyName;

            /**
             * The offer's own uid, separate from the uid on the enclosing ResultsModelItem.
             */
            @SerializedName("uid")
            private String uid;

            public String getCompanyName() {
                return companyName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public Long getTotalPenalty() {
                return totalPenalty;
            }

            public void setTotalPenalty(Long totalPenalty) {
                this.totalPenalty = totalPenalty;
            }

            public Long getSatisfaction() {
                return satisfaction;
            }

            public void setSatisfaction(Long satisfaction) {
                this.satisfaction = satisfaction;
            }

            public Long getDayPenalty() {
                return dayPenalty;
            }

            public void setDayPenalty(Long dayPenalty) {
                this.dayPenalty = dayPenalty;
            }

            public Long getPenalty() {
                return penalty;
            }

            public void setPenalty(Long penalty) {
                this.penalty = penalty;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public Long getDiscount() {
                return discount;
            }

            public void setDiscount(Long discount) {
                this.discount = discount;
            }

            public Long getEntezarSanavat() {
                return entezarSanavat;
            }

            public void setEntezarSanavat(Long entezarSanavat) {
                this.entezarSanavat = entezarSanavat;
            }

            public boolean getCanOrder() {
                return can_order;
            }

            public void setCanOrder(boolean can_order) {
                this.can_order = can_order;
            }

            public String getBadge() {
                return badge;
            }

            public void setBadge(String badge) {
                this.badge = badge;
            }

            /**
             * Boxed Long; null when "price" is missing, and a fractional JSON number fails the
             * parse.
             */
            public Long getPrice() {
                return price;
            }

            public void setPrice(Long price) {
                this.price = price;
            }
        }
    }
}
