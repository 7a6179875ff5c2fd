/*
 * Gson mapping for a response whose "results" object holds a pay URL and a numeric profit value.
 */
package ir.normeno.dto;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.base.ResultDto;

public class ResCarTehranDebtPayLinkDto extends ResultDto {

    public class ModelItem
    {
        @SerializedName("pay_url")
        private String pay_url;
        /**
         * A boxed Long, null rather than 0 when the key is absent.
         */
        @SerializedName("profit")
        private Long profit;

        public String getPay_url() {
            return pay_url;
        }

        public void setPay_url(String pay_url) {
            this.pay_url = pay_url;
        }

        public Long getProfit() {
            return profit;
        }

        public void setProfit(Long profit) {
            this.profit = profit;
        }
    }

    @SerializedName("results")
    private ModelItem results;

    public ModelItem getResults() {
        return results;
    }

    public void setResults(ModelItem results) {
        this.results = results;
    }
}
