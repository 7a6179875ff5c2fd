/*
 * Gson shape of one invoice answer: a results object with the invoice's ids, both workplaces as
 * uid/title pairs, the address, the payment method title, the state, a total and a list of items.
 * Numbers are boxed Long values, so any of them is null when its key is missing.
 */
package ir.normeno.dto;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.base.ResUidTitleDto;
import ir.normeno.dto.base.ResultDto;

import java.util.List;

/**
 * An invoice between two workplaces, with its items.
 */
public class ResFactorInfoDto extends ResultDto {

    @SerializedName("results")
    private ResultsModelItem results;

    public ResultsModelItem getResults() {
        return results;
    }

    public class ResultsModelItem {

        @SerializedName("uid")
        private String uid;

        /**
         * indicator_code is a string separate from uid; both are taken as given.
         */
        @SerializedName("indicator_code")
        private String indicator_code;

        /**
         * registerline and es_deliverline are read as Long values exactly as sent; nothing here
         * converts them.
         */
        @SerializedName("registerline")
        private Long registerline;

        @SerializedName("es_deliverline")
        private Long es_deliverline;

        /**
         * Buyer and seller share ResUidTitleDto.UidTitleDto, the same pair type that comment users
         * use.
         */
        @SerializedName("buyer_workplace")
        private ResUidTitleDto.UidTitleDto buyer_workplace;

        @SerializedName("seller_workplace")
        private ResUidTitleDto.UidTitleDto seller_workplace;

        @SerializedName("address")
        private String address;

        @SerializedName("pay_method_title")
        private String pay_method_title;

        /**
         * state and state_title come from separate keys; state_title is not derived from state
         * here.
         */
        @SerializedName("state")
        private String state;

        @SerializedName("state_title")
        private String state_title;

        /**
         * Read as sent, not computed from the items: an item with price 1000 and count 3 does not
         * change it here.
         */
        @SerializedName("sum_price")
        private Long sum_price;

        @SerializedName("factor_items")
        private List<FactorItemsModelItem> factor_items;

        public String getUid() {
            return uid;
        }

        public String getIndicatorCode() {
            return indicator_code;
        }

        public Long getRegisterline() {
            return registerline;
        }

        public Long getEsDeliverline() {
            return es_deliverline;
        }

        public ResUidTitleDto.UidTitleDto getBuyerWorkplace() {
            return buyer_workplace;
        }

        public ResUidTitleDto.UidTitleDto getSellerWorkplace() {
            return seller_workplace;
        }

        public String getAddress() {
            return address;
        }

        public String getPayMethodTitle() {
            return pay_method_title;
        }

        public String getState() {
            return state;
        }

        public String getStateTitle() {
            return state_title;
        }

        public Long getSumPrice() {
            return sum_price;
        }

        public List<FactorItemsModelItem> getFactorItems() {
            return factor_items;
        }

        /**
         * One invoice line with image, title, price, count and unit, all as sent; count is a Long,
         * so a fractional count in the JSON would fail to parse.
         */
        public class FactorItemsModelItem {

            @SerializedName("img")
            private String img;

            @SerializedName("title")
            private String title;

            @SerializedName("price")
            private Long price;

            @SerializedName("count")
            private Long count;

            @SerializedName("unit")
            private String unit;

            public String getImg() {
                return img;
            }

            public String getTitle() {
                return title;
            }

            public Long getPrice() {
                return price;
            }

            public Long getCount() {
                return count;
            }

            public String getUnit() {
                return unit;
            }
        }
    }
}
