/*
 * Gson shape of one payment answer: a results object with the state string, the bank title and
 * bankrefid.
 */
package ir.normeno.dto;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.base.ResultDto;

/**
 * A payment: state PAIED, INIT or FAILED, and the bank.
 */
public class ResPayItemDto extends ResultDto {

    @SerializedName("results")
    private ResultsModelItem results;

    public ResultsModelItem getResults() {
        return results;
    }

    public class ResultsModelItem {

        /**
         * A plain string, not an enum; any value the server sends is kept, and callers compare it
         * as text.
         */
        @SerializedName("state")
        private String state;

        @SerializedName("bank_title")
        private String bank_title;

        @SerializedName("bankrefid")
        private String bankrefid;

        public String getState() {
            return state;
        }

        public String getBankTitle() {
            return bank_title;
        }

        public String getBankrefid() {
            return bankrefid;
        }
    }
}
