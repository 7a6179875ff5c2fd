/*
 * Gson shape of the emergency numbers answer: a ResListDto of entries, each with an image, a
 * title, a number and a separate title for that number.
 */
package ir.normeno.dto;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.base.ResListDto;
import ir.normeno.dto.base.ResultDto;

/**
 * Emergency phone numbers.
 */
public class ResExtraEmergencyTellDto extends ResultDto {

    @SerializedName("results")
    private ResListDto<ResultsModelItem> results;

    public ResListDto<ResultsModelItem> getResults() {
        return results;
    }

    public class ResultsModelItem {

        @SerializedName("img")
        private String img;

        @SerializedName("title")
        private String title;

        /**
         * tell_title and tell come from separate keys, so either one can be null on its own.
         */
        @SerializedName("tell_title")
        private String tell_title;

        @SerializedName("tell")
        private String tell;

        public String getImg() {
            return img;
        }

        public String getTitle() {
            return title;
        }

        public String getTellTitle() {
            return tell_title;
        }

        public String getTell() {
            return tell;
        }
    }
}
