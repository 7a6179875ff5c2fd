/*
 * Gson mapping for a response whose "results" object describes one toll charge. It holds the bill
 * id, pay id, a pay URL, a description and a price. The accessors are camelCase wrappers over the
 * snake_case fields Gson fills.
 */
package ir.normeno.dto;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.base.ResultDto;

public class ResCarTollDto extends ResultDto {

    public class ResultsModelItem
    {
        /**
         * bill_billid and bill_payid are strings, so any leading zeros in the JSON values are kept
         * as sent.
         */
        @SerializedName("bill_billid")
        private String bill_billid;
        @SerializedName("bill_payid")
        private String bill_payid;
        @SerializedName("pay_url")
        private String pay_url;
        @SerializedName("description")
        private String description;
        /**
         * A boxed Long: with no price key, getPrice returns null.
         */
        @SerializedName("price")
        private Long price;

        public Long getPrice() {
            return price;
        }

        public void setPrice(Long price) {
            this.price = price;
        }

        /**
         * The pay URL getter and setter are split around the description accessors; both still
         * read and write the same pay_url field.
         */
        public String getPayUrl() {
            return pay_url;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setPayUrl(String pay_url) {
            this.pay_url = pay_url;
        }

        public String getBillBillid() {
            return bill_billid;
        }

        public void setBillBillid(String bill_billid) {
            this.bill_billid = bill_billid;
        }

        public String getBillPayid() {
            return bill_payid;
        }

        public void setBillPayid(String bill_payid) {
            this.bill_payid = bill_payid;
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
