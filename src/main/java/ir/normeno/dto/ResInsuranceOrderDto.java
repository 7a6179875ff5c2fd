/*
 * Models the response to placing an insurance order: the inherited result fields plus a "results"
 * object holding the order's uid and a pay_link string. Both are plain strings that Gson fills
 * from their JSON keys, and both stay null when missing, so callers must check pay_link before
 * using it.
 */
package ir.normeno.dto;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.base.ResultDto;

public class ResInsuranceOrderDto extends ResultDto {

    @SerializedName("results")
    private ResultsModelItem results;

    public ResultsModelItem getResults() {
        return results;
    }

    public void setResults(ResultsModelItem results) {
        this.results = results;
    }

    public class ResultsModelItem {

        @SerializedName("uid")
        private String uid;

        @SerializedName("pay_link")
        private String pay_link;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getPayLink() {
            return pay_link;
        }

        public void setPayLink(String pay_link) {
            this.pay_link = pay_link;
        }
    }
}
