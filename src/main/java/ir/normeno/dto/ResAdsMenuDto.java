/*
 * Gson mapping for a response whose "results" is a ResListDto of menu entries, each with a title,
 * an image URL and an action type and destination pair.
 */
package ir.normeno.dto;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.base.ResListDto;
import ir.normeno.dto.base.ResultDto;

public class ResAdsMenuDto extends ResultDto {

    public class ResultsModelItem
    {
        @SerializedName("title")
        private String title;
        @SerializedName("img_url")
        private String img_url;
        @SerializedName("action_type")
        private String action_type;
        @SerializedName("action_dest")
        private String action_dest;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * The accessors use camelCase, while the field and the JSON key keep the underscore form.
         * Renaming an accessor does not change parsing, because Gson binds to the field.
         */
        public String getImgUrl() {
            return img_url;
        }

        public void setImgUrl(String img_url) {
            this.img_url = img_url;
        }

        public String getActionType() {
            return action_type;
        }

        public void setActionType(String action_type) {
            this.action_type = action_type;
        }

        public String getActionDest() {
            return action_dest;
        }

        public void setActionDest(String action_dest) {
            this.action_dest = action_dest;
        }
    }

    /**
     * The element type is the inner ResultsModelItem, so every entry in the wrapper has the four
     * string fields above.
     */
    @SerializedName("results")
    private ResListDto<ResultsModelItem> results;

    public ResListDto<ResultsModelItem> getResults() {
        return results;
    }

    public void setResults(ResListDto<ResultsModelItem> results) {
        this.results = results;
    }
}
