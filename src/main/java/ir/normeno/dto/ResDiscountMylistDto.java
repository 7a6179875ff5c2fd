/*
 * Maps a discount list response: "results" is read as a ResListDto of items, each with an
 * identifier, title, expireline, useline and image URL, on top of the ResultDto fields. The item
 * shape repeats the one in ResDiscountActivateDto key for key, so a JSON change to one endpoint's
 * items must be copied by hand into the other class if both are to stay alike.
 */
package ir.normeno.dto;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.base.ResListDto;
import ir.normeno.dto.base.ResultDto;

public class ResDiscountMylistDto extends ResultDto {

    @SerializedName("results")
    private ResListDto<ResultsModelItem> results;

    public ResListDto<ResultsModelItem> getResults() {
        return results;
    }

    public void setResults(ResListDto<ResultsModelItem> results) {
        this.results = results;
    }

    /**
     * Inner, non-static class; outside code creates one only through an enclosing instance, as in
     * dto.new ResultsModelItem().
     */
    public class ResultsModelItem {
        @SerializedName("uid")
        private String uid;
        @SerializedName("title")
        private String title;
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
