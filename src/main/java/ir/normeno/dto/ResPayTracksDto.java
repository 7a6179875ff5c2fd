/*
 * Models a list of payment tracking records: the inherited result fields and a "results" list.
 * Each item holds a bank reference id, a price, a payline number and three code-and-title pairs
 * for state, bank and ref. Gson builds the list elements from the field's generic type, and each
 * item is a flat record with no nested objects.
 */
package ir.normeno.dto;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.base.ResListDto;
import ir.normeno.dto.base.ResultDto;

public class ResPayTracksDto extends ResultDto {

    /**
     * Here "results" is the list itself, so its elements parse as ResultsModelItem with no inner
     * object in between.
     */
    @SerializedName("results")
    private ResListDto<ResultsModelItem> results;

    public ResListDto<ResultsModelItem> getResults() {
        return results;
    }

    public void setResults(ResListDto<ResultsModelItem> results) {
        this.results = results;
    }

    public class ResultsModelItem {

        /**
         * Kept as a String, so leading zeros or non-digit characters in the reference survive
         * parsing.
         */
        @SerializedName("bankrefid")
        private String bankrefid;

        /**
         * Boxed Long; absent means null, and a fractional JSON number fails the parse.
         */
        @SerializedName("price")
        private Long price;

        /**
         * state, bank and ref each come with a matching *_title string; the code keeps each pair
         * as two independent fields and never derives one from the other.
         */
        @SerializedName("state")
        private String state;

        @SerializedName("state_title")
        private String state_title;

        @SerializedName("bank")
        private String bank;

        @SerializedName("bank_title")
        private String bank_title;

        @SerializedName("ref")
        private String ref;

        @SerializedName("ref_title")
        private String ref_title;

        /**
         * Whole-number value, null when the key is missing.
         */
        @SerializedName("payline")
        private Long payline;

        public String getBankrefid() {
            return bankrefid;
        }

        public void setBankrefid(String bankrefid) {
            this.bankrefid = bankrefid;
        }

        public Long getPrice() {
            return price;
        }

        public void setPrice(Long price) {
            this.price = price;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getStateTitle() {
            return state_title;
        }

        public void setStateTitle(String state_title) {
            this.state_title = state_title;
        }

        public String getBank() {
            return bank;
        }

        public void setBank(String bank) {
            this.bank = bank;
        }

        public String getBankTitle() {
            return bank_title;
        }

        public void setBankTitle(String bank_title) {
            this.bank_title = bank_title;
        }

        public String getRef() {
            return ref;
        }

        public void setRef(String ref) {
            this.ref = ref;
        }

        public String getRefTitle() {
            return ref_title;
        }

        public void setRefTitle(String ref_title) {
            this.ref_title = ref_title;
        }

        public Long getPayline() {
            return payline;
        }

        public void setPayline(Long payline) {
            this.payline = payline;
        }
    }
}
