/*
 * Gson shape of the extras menu answer: a ResListDto of entries, each with a title, a description,
 * an image, an action string and a url.
 */
package ir.normeno.dto;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.base.ResListDto;
import ir.normeno.dto.base.ResultDto;

/**
 * Entries of the extras menu; action picks the screen, url is the fallback.
 */
public class ResExtraListDto extends ResultDto {

    @SerializedName("results")
    private ResListDto<ModelItem> results;

    public ResListDto<ModelItem> getResults() {
        return results;
    }

    /**
     * Named ModelItem rather than ResultsModelItem, as in ResCarTehranDebtDto.
     */
    public class ModelItem {

        @SerializedName("title")
        private String title;

        @SerializedName("description")
        private String description;

        @SerializedName("img")
        private String img;

        /**
         * action and url are both kept as raw strings; this type does not check that either one is
         * set.
         */
        @SerializedName("action")
        private String action;

        @SerializedName("url")
        private String url;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getImg() {
            return img;
        }

        public String getAction() {
            return action;
        }

        public String getUrl() {
            return url;
        }
    }
}
