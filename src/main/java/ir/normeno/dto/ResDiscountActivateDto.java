/*
 * Maps the Gson response of a discount activation: a single "results" object with an identifier, a
 * title, two Long values, expireline and useline, and an image URL, added to the ResultDto fields.
 * Its item type has the same fields and keys as the one in ResDiscountMylistDto, yet the two are
 * distinct classes and cannot be passed for one another.
 */
package ir.normeno.dto;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.base.ResultDto;

public class ResDiscountActivateDto extends ResultDto {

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
        @SerializedName("title")
        private String title;
        /**
         * Both Long fields are boxed; an absent key gives null, which throws NullPointerException
         * if unboxed into a long.
         */
        @SerializedName("expireline")
        private Long expireline;
        @SerializedName("useline")
        private Long useline;
        @SerializedName("img_url")
        private String img_url;

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Long getExpireline() {
            return expireline;
        }

        public void setExpireline(Long expireline) {
            this.expireline = expireline;
        }

        public Long getUseline() {
            return useline;
        }

        public void setUseline(Long useline) {
            this.useline = useline;
        }

        public String getImgUrl() {
            return img_url;
        }

        public void setImgUrl(String img_url) {
            this.img_url = img_url;
        }
    }
}
