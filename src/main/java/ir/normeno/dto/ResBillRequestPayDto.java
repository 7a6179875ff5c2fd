/*
 * Gson mapping for a response whose "results" object carries a pay link together with a count and
 * a summed price.
 */
package ir.normeno.dto;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.base.ResultDto;

public class ResBillRequestPayDto extends ResultDto {

    public class ResultsModelItem
    {
        @SerializedName("pay_link")
        private String pay_link;
        /**
         * Boxed Longs, so they read as null rather than 0 when the server leaves the key out.
         * Unboxing them without a check throws.
         */
        @SerializedName("count")
        private Long count;
        @SerializedName("sum_price")
        private Long sum_price;

        public Long getSumPrice() {
            return sum_price;
        }

        public void setSumPrice(Long sum_price) {
            this.sum_price = sum_price;
        }

        public Long getCount() {
            return count;
        }

        public void setCount(Long count) {
            this.count = count;
        }

        public String getPayLink() {
            return pay_link;
        }

        public void setPayLink(String pay_link) {
            this.pay_link = pay_link;
        }
    }

    @SerializedName("results")
    private ResultsModelItem results;

    public ResultsModelItem getResults() {
        return results;
    }

    public void setResults(ResultsModelItem results) {
        this.results = results;
    }
}
