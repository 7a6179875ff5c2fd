/*
 * Gson shape of the car folder answer: one results object that holds a list of titled groups, each
 * with its own list of key/value rows.
 */
package ir.normeno.dto;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.base.ResultDto;

import java.util.List;

/**
 * The car folder: feature groups, each with key/value rows.
 */
public class ResCarFolderDto extends ResultDto {

    /**
     * A single object here, not a ResListDto.
     */
    @SerializedName("results")
    private ResultsModelItem results;

    public ResultsModelItem getResults() {
        return results;
    }

    public class ResultsModelItem {

        @SerializedName("features")
        private List<FeaturesModelItem> features;

        public List<FeaturesModelItem> getFeatures() {
            return features;
        }

        public class FeaturesModelItem {

            @SerializedName("title")
            private String title;

            /**
             * The field keeps the JSON key info_items, and getInfoItems exposes it; either list is
             * null when its key is absent from the answer.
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
}
