/*
 * Maps a response whose "results" object reports a certificate number with a count and a sum, on
 * top of the ResultDto fields; Gson fills each field by its annotated key.
 */
package ir.normeno.dto;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.base.ResultDto;

public class ResCertificationWarningDto extends ResultDto {

    @SerializedName("results")
    private ResultsModelItem results;

    public ResultsModelItem getResults() {
        return results;
    }

    public void setResults(ResultsModelItem results) {
        this.results = results;
    }

    public class ResultsModelItem {
        /**
         * The certificate number is kept as a String, so it is compared as text rather than as a
         * number.
         */
        @SerializedName("certificate_no")
        private String certificate_no;
        /**
         * count and sum are boxed Long and stay null when missing, so unboxing them without a
         * check throws NullPointerException.
         */
        @SerializedName("count")
        private Long count;
        @SerializedName("sum")
        private Long sum;

        public String getCertificateNo() {
            return certificate_no;
        }

        public void setCertificateNo(String certificate_no) {
            this.certificate_no = certificate_no;
        }

        public Long getCount() {
            return count;
        }

        public void setCount(Long count) {
            this.count = count;
        }

        public Long getSum() {
            return sum;
        }

        public void setSum(Long sum) {
            this.sum = sum;
        }
    }
}
