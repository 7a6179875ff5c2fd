/*
 * Gson mapping for a response whose "results" object gives an expiry date both as an Integer and
 * as a preformatted string.
 */
package ir.normeno.dto;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.base.ResultDto;

public class ResCarTechInfoDto extends ResultDto {

    public class ModelItem
    {
        /**
         * Both expiry fields are read separately from the JSON. Neither is computed from the
         * other, so they can disagree or one can be null.
         */
        @SerializedName("expire_date")
        private Integer expire_date;
        @SerializedName("expire_date_string")
        private String expire_date_string;

        public String getExpire_date_string() {
            return expire_date_string;
        }

        public void setExpire_date_string(String expire_date_string) {
            this.expire_date_string = expire_date_string;
        }

        public Integer getExpire_date() {
            return expire_date;
        }

        public void setExpire_date(Integer expire_date) {
            this.expire_date = expire_date;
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
