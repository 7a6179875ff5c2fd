/*
 * Gson fills this response model from JSON. The "results" object becomes a ResultsModelItem
 * holding the workplace's uid, title, address, tell, city title and logo. Its "features" array
 * becomes a list of FeaturesModelItem, each with an image, a title and an action string. The
 * fields have no setters, so Gson writes them by reflection and the getters only read them. Any
 * key the JSON lacks leaves its field null, so callers check for null before use.
 */
package ir.normeno.dto;

import com.google.gson.annotations.SerializedName;

import ir.normeno.dto.base.ResultDto;

import java.util.List;

/**
 * A workplace with its feature menu.
 */
public class ResWorkplaceMenuDto extends ResultDto {

    @SerializedName("results")
    private ResultsModelItem results;

    public ResultsModelItem getResults() {
        return results;
    }

    public class ResultsModelItem {

        @SerializedName("uid")
        private String uid;

        @SerializedName("title")
        private String title;

        @SerializedName("address")
        private String address;

        @SerializedName("tell")
        private String tell;

        @SerializedName("city_title")
        private String city_title;

        @SerializedName("workplace_logo")
        private String workplace_logo;

        /**
         * Null when the JSON has no "features" key, and an empty list when the server sends an
         * empty array.
         */
        @SerializedName("features")
        private List<FeaturesModelItem> features;

        public String getUid() {
            return uid;
        }

        public String getTitle() {
            return title;
        }

        public String getAddress() {
            return address;
        }

        public String getTell() {
            return tell;
        }

        public String getCityTitle() {
            return city_title;
        }

        public String getWorkplaceLogo() {
            return workplace_logo;
        }

        public List<FeaturesModelItem> getFeatures() {
            return features;
        }

        public class FeaturesModelItem {

            @SerializedName("img")
            private String img;

            @SerializedName("title")
            private String title;

            @SerializedName("action")
            private String action;

            public String getImg() {
                return img;
            }

            public String getTitle() {
                return title;
            }

            public String getAction() {
                return action;
            }
        }
    }
}
