/*
 * Gson mapping for a response whose "results" is a ResListDto of tracked bills. Each bill holds
 * its bill and pay ids, type title, price and state, plus the paid bank, track, reference and
 * time. Gson fills the fields by reflection through the @SerializedName keys. The camelCase
 * accessors only read and write those fields.
 */
package ir.normeno.dto;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.base.ResListDto;
import ir.normeno.dto.base.ResultDto;

public class ResBillTracksDto extends ResultDto {

    public class ResultsModelItem
    {
        @SerializedName("uid")
        private String uid;
        @SerializedName("bill_id")
        private String bill_id;
        @SerializedName("pay_id")
        private String pay_id;
        @SerializedName("billtype_title")
        private String billtype_title;
        /**
         * A boxed Long: an absent price stays null rather than 0.
         */
        @SerializedName("price")
        private Long price;
        @SerializedName("state")
        private String state;
        @SerializedName("state_title")
        private String state_title;
        /**
         * The paied_ spelling matches the JSON keys. Changing it in an annotation would stop Gson
         * from matching the key and leave the field null.
         */
        @SerializedName("paied_bank")
        private String paied_bank;
        @SerializedName("paied_bank_title")
        private String paied_bank_title;
        @SerializedName("paied_track")
        private String paied_track;
        @SerializedName("paied_reference")
        private String paied_reference;
        /**
         * Long rather than Integer, so a number beyond the int range still parses.
         */
        @SerializedName("paied_dateline")
        private Long paied_dateline;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getBillId() {
            return bill_id;
        }

        public void setBillId(String bill_id) {
            this.bill_id = bill_id;
        }

        public String getPayId() {
            return pay_id;
        }

        public void setPayId(String pay_id) {
            this.pay_id = pay_id;
        }

        public String getBilltypeTitle() {
            return billtype_title;
        }

        public void setBilltypeTitle(String billtype_title) {
            this.billtype_title = billtype_title;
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

        public String getPaiedBank() {
            return paied_bank;
        }

        public void setPaiedBank(String paied_bank) {
            this.paied_bank = paied_bank;
        }

        public String getPaiedBankTitle() {
            return paied_bank_title;
        }

        public void setPaiedBankTitle(String paied_bank_title) {
            this.paied_bank_title = paied_bank_title;
        }

        public String getPaiedTrack() {
            return paied_track;
        }

        public void setPaiedTrack(String paied_track) {
            this.paied_track = paied_track;
        }

        public String getPaiedReference() {
            return paied_reference;
        }

        public void setPaiedReference(String paied_reference) {
            this.paied_reference = paied_reference;
        }

        public Long getPaiedDateline() {
            return paied_dateline;
        }

        public void setPaiedDateline(Long paied_dateline) {
            this.paied_dateline = paied_dateline;
        }
    }

    /**
     * Each element of the list wrapper is deserialized into the inner ResultsModelItem above.
     */
    @SerializedName("results")
    private ResListDto<ResultsModelItem> results;

    public ResListDto<ResultsModelItem> getResults() {
        return results;
    }

    public void setResults(ResListDto<ResultsModelItem> results) {
        this.results = results;
    }
}
