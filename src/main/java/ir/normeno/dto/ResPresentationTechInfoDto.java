/*
 * Gson shape of a presentation's technical info: a ResListDto of groups, each a title with a list
 * of key/value rows. ResCarFolderDto uses the same group shape inside its results object.
 */
package ir.normeno.dto;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.base.ResListDto;
import ir.normeno.dto.base.ResultDto;

import java.util.List;

/**
 * Technical info of a presentation, in titled groups of key/value rows.
 */
public class ResPresentationTechInfoDto extends ResultDto {

    @SerializedName("results")
    private ResListDto<ResultsModelItem> results;

    public ResListDto<ResultsModelItem> getResults() {
        return results;
    }

    public class ResultsModelItem {

        @SerializedName("title")
        private String title;

        /**
         * Null, not empty, when a group lacks the info_items key.
         */
        @SerializedName("info_items")
        private List<InfoItemsModelItem> info_items;

        public String getTitle() {
            return title;
        }

        public List<InfoItemsModelItem> getInfoItems() {
            return info_items;
        }

        public class InfoItemsModelItem {

            @SerializedName("key")
            private String key;

            @SerializedName("value")
            private String value;

            public String getKey() {
                return key;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
