/*
 * Describes, for Gson, a response whose single "results" object carries a captcha URL and an extra
 * header string, alongside the fields inherited from ResultDto; each value is filled only through
 * its @SerializedName key and stays null when that key is absent.
 */
package ir.normeno.dto;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.base.ResultDto;

public class ResCertificationWarningCaptchaDto extends ResultDto {

    @SerializedName("results")
    private ResultsModelItem results;

    public ResultsModelItem getResults() {
        return results;
    }

    public void setResults(ResultsModelItem results) {
        this.results = results;
    }

    public class ResultsModelItem {
        @SerializedName("extra_header")
        private String extra_header;
        @SerializedName("captcha_url")
        private String captcha_url;

        public String getCaptchaUrl() {
            return captcha_url;
        }

        public void setCaptchaUrl(String captcha_url) {
            this.captcha_url = captcha_url;
        }

        public String getExtraHeader() {
            return extra_header;
        }

        public void setExtraHeader(String extra_header) {
            this.extra_header = extra_header;
        }
    }
}
