/*
 * Gson shape of the active companies answer: results is a ResListDto of items, each carrying a
 * uid, a title and a logo.
 */
package ir.normeno.dto;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.base.ResListDto;
import ir.normeno.dto.base.ResultDto;

/**
 * Active car companies.
 */
public class ResCarcompanyActivesDto extends ResultDto {

    @SerializedName("results")
    private ResListDto<ResultsModelItem> results;

    public ResListDto<ResultsModelItem> getResults() {
        return results;
    }

    public class ResultsModelItem {

        /**
         * Each field is filled from the JSON key of the same name and stays null when that key is
         * absent.
         */
        @SerializedName("uid")
        private String uid;

        @SerializedName("title")
        private String title;

        @SerializedName("logo")
        private String logo;

        public String getUid() {
            return uid;
        }

        public String getTitle() {
            return title;
        }

        public String getLogo() {
            return logo;
        }
    }
}
