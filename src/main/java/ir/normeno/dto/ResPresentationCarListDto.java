/*
 * Gson shape of the presentation car list: a ResListDto of cars, each with a uid, a title, years
 * and an image URL.
 */
package ir.normeno.dto;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.base.ResListDto;
import ir.normeno.dto.base.ResultDto;

/**
 * Cars that have a presentation.
 */
public class ResPresentationCarListDto extends ResultDto {

    @SerializedName("results")
    private ResListDto<ResultsModelItem> results;

    public ResListDto<ResultsModelItem> getResults() {
        return results;
    }

    public class ResultsModelItem {

        @SerializedName("uid")
        private String uid;

        @SerializedName("title")
        private String title;

        /**
         * A String kept as sent; it is not parsed into numbers here.
         */
        @SerializedName("years")
        private String years;

        /**
         * Exposed through getImgUrl.
         */
        @SerializedName("img_url")
        private String img_url;

        public String getUid() {
            return uid;
        }

        public String getTitle() {
            return title;
        }

        public String getYears() {
            return years;
        }

        public String getImgUrl() {
            return img_url;
        }
    }
}
